/*
 * Wraps the categories_item layout, a MaterialCardView holding a progress bar and an image, in
 * typed fields. inflate builds the tree from the layout and passes its root to bind. bind looks up
 * each child in turn and returns a binding only when both are found; otherwise it throws with the
 * name of the first missing id.
 */
package com.cynonex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.cynonex.wallpaper.R;

public final class CategoriesItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView wallpaper;

  private CategoriesItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ProgressBar progressBar, @NonNull ImageView wallpaper) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.wallpaper = wallpaper;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the card as root even when a parent is given; parent then only supplies
    // layout params.
    View root = inflater.inflate(R.layout.categories_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoriesItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Lookups run in field order, so if both views are missing the message names progress_bar,
      // since the block exits before wallpaper is tried.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.wallpaper;
      ImageView wallpaper = ViewBindings.findChildViewById(rootView, id);
      if (wallpaper == null) {
        break missingId;
      }

      return new CategoriesItemBinding((MaterialCardView) rootView, progressBar, wallpaper);
    }
    // Resolves the numeric id left in id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
