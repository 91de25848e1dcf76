/*
 * Wraps the favorite_fragment_part layout in typed fields: a CoordinatorLayout whose required
 * children are an app bar, a toolbar, an icon, a RecyclerView and a LinearLayout. inflate builds
 * the tree and hands its root to bind, which looks the five views up in order. It returns a
 * binding only if all are present, and otherwise throws with the first missing id's name.
 */
package com.cynonex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cynonex.wallpaper.R;

public final class FavoriteFragmentPartBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * An ImageView, unlike DrawerHeaderLayoutBinding's favoriteIcon, a ConstraintLayout; both look
   * up R.id.favorite_icon, each within its own root.
   */
  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final RecyclerView favoriteRecyclerView;

  /**
   * Required like the list above it; bind throws if the layout drops it.
   */
  @NonNull
  public final LinearLayout noFavorite;

  @NonNull
  public final MaterialToolbar toolbar;

  private FavoriteFragmentPartBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView favoriteIcon,
      @NonNull RecyclerView favoriteRecyclerView, @NonNull LinearLayout noFavorite,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.favoriteIcon = favoriteIcon;
    this.favoriteRecyclerView = favoriteRecyclerView;
    this.noFavorite = noFavorite;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteFragmentPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteFragmentPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the CoordinatorLayout that bind casts; with attach true the inflater
    // would return parent instead.
    View root = inflater.inflate(R.layout.favorite_fragment_part, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteFragmentPartBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.favorite_icon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.favorite_recycler_view;
      RecyclerView favoriteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_favorite;
      LinearLayout noFavorite = ViewBindings.findChildViewById(rootView, id);
      if (noFavorite == null) {
        break missingId;
      }

      // Example: a layout with every view but toolbar passes four lookups and then leaves id as
      // R.id.toolbar, so the thrown message names toolbar.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FavoriteFragmentPartBinding((CoordinatorLayout) rootView, appBar, favoriteIcon,
          favoriteRecyclerView, noFavorite, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
