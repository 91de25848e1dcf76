/*
 * Holds typed references to the views of fragment_view: a FrameLayout root with an ImageView and a
 * ProgressBar. bind looks up full_wallpaper and then progress_bar, and throws a
 * NullPointerException naming the first id it cannot find. ViewFragment inflates it with its
 * container and passes both views to loadWithProgress, which keeps the bar visible until the image
 * loads or fails.
 */
package com.cynonex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynonex.wallpaper.R;

/**
 * Binds fragment_view, one page of the detail pager.
 */
public final class FragmentViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView fullWallpaper;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView fullWallpaper,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.fullWallpaper = fullWallpaper;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, decides the root's layout parameters. The root is added to parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.full_wallpaper;
      ImageView fullWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (fullWallpaper == null) {
        break missingId;
      }

      // When both views are absent, the message names full_wallpaper, the earlier lookup.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentViewBinding((FrameLayout) rootView, fullWallpaper, progressBar);
    }
    // getResourceName gives the package:type/name form of the id, which the message shows instead
    // of the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
