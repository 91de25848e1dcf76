/*
 * Holds typed references to the views of wallpaper_item: a MaterialCardView root with two
 * ImageViews and a ProgressBar. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up favorite_icon, progress_bar and wallpaper in that order. The holder is built
 * only when all three exist; otherwise a NullPointerException names the first missing id.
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

/**
 * Binds wallpaper_item. favoriteIcon starts hidden; only the favourites list shows it.
 */
public final class WallpaperItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView wallpaper;

  private WallpaperItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView favoriteIcon,
      @NonNull ProgressBar progressBar, @NonNull ImageView wallpaper) {
    this.rootView = rootView;
    this.favoriteIcon = favoriteIcon;
    this.progressBar = progressBar;
    this.wallpaper = wallpaper;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when non-null, gives the card its layout parameters. The card is added to parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.wallpaper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a MaterialCardView. The cast runs after the three lookups, so a root of
   * another type fails with ClassCastException instead.
   */
  @NonNull
  public static WallpaperItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.favorite_icon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // When wallpaper and progress_bar are both missing, the message names progress_bar because
      // it is checked first.
      id = R.id.wallpaper;
      ImageView wallpaper = ViewBindings.findChildViewById(rootView, id);
      if (wallpaper == null) {
        break missingId;
      }

      return new WallpaperItemBinding((MaterialCardView) rootView, favoriteIcon, progressBar,
          wallpaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
