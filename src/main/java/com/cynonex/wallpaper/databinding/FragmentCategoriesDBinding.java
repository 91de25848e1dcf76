/*
 * Inflates the category detail layout and keeps typed references to its FrameLayout root and four
 * views. Inflation attaches to the parent only on request and always ends in bind. bind checks the
 * bottom spinner, the main spinner, the toolbar and the wallpaper RecyclerView in that order. It
 * returns once all four exist, and otherwise throws naming the first id it cannot find. A caller
 * that needs one of these views must get it through a binding built this way, since the
 * constructor is private.
 */
package com.cynonex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.cynonex.wallpaper.R;

/**
 * Binds fragment_categories_d: one category's wallpaper grid under a toolbar, with the
 * first-page spinner and the bottom spinner shown while a later page loads.
 */
public final class FragmentCategoriesDBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView wallpaperRecyclerview;

  /**
   * All four views arrive already found and non-null, so later code can use the fields without
   * null checks.
   */
  private FragmentCategoriesDBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar bottomProgress, @NonNull ProgressBar progress,
      @NonNull MaterialToolbar toolbar, @NonNull RecyclerView wallpaperRecyclerview) {
    this.rootView = rootView;
    this.bottomProgress = bottomProgress;
    this.progress = progress;
    this.toolbar = toolbar;
    this.wallpaperRecyclerview = wallpaperRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesDBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the parent only supplies layout params;
    // the flag decides attachment next.
    View root = inflater.inflate(R.layout.fragment_categories_d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesDBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // The bottom spinner is looked up first, so if several views are missing the message names
      // this one.
      id = R.id.bottomProgress;
      ProgressBar bottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wallpaper_recyclerview;
      RecyclerView wallpaperRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperRecyclerview == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root is cast to FrameLayout.
      return new FragmentCategoriesDBinding((FrameLayout) rootView, bottomProgress, progress,
          toolbar, wallpaperRecyclerview);
    }
    // The id still holds the first lookup that failed; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
