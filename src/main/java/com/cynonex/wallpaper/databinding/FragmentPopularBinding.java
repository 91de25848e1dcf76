/*
 * Holds typed references to the views of fragment_popular: a FrameLayout root containing a
 * RecyclerView and two ProgressBars. Each inflate overload inflates the layout and passes its root
 * to bind. bind finds the children by id and returns the holder only when all three exist;
 * otherwise it throws a NullPointerException naming the first missing id.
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

import com.cynonex.wallpaper.R;

/**
 * Binds fragment_popular: the wallpaper grid, the first-page spinner and the bottom spinner
 * shown while a later page loads.
 */
public final class FragmentPopularBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView wallpaperRecyclerview;

  private FragmentPopularBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar bottomProgress,
      @NonNull ProgressBar progress, @NonNull RecyclerView wallpaperRecyclerview) {
    this.rootView = rootView;
    this.bottomProgress = bottomProgress;
    this.progress = progress;
    this.wallpaperRecyclerview = wallpaperRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only decides the root's layout parameters here. The root is added to it below and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's FrameLayout root. The cast runs only after all three lookups
   * succeed, so a wrong root type fails with ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public static FragmentPopularBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // With progress and wallpaper_recyclerview both absent, the message names progress, the
      // earlier lookup.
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

      id = R.id.wallpaper_recyclerview;
      RecyclerView wallpaperRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperRecyclerview == null) {
        break missingId;
      }

      return new FragmentPopularBinding((FrameLayout) rootView, bottomProgress, progress,
          wallpaperRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
