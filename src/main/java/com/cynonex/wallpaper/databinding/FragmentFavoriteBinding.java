/*
 * Inflates the favourites layout and keeps its FrameLayout root and the binding of the included
 * part. Inflation attaches to the parent only on request and then calls bind. bind looks up the
 * include by its id and binds the found view with FavoriteFragmentPartBinding.bind. If the include
 * is missing it throws naming that id. Callers reach the favourites views through the nested
 * favoriteFragmentPart field.
 */
package com.cynonex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynonex.wallpaper.R;

/**
 * Binds fragment_favorite, whose views all live in the included favorite_fragment_part.
 */
public final class FragmentFavoriteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FavoriteFragmentPartBinding favoriteFragmentPart;

  /**
   * Private, so instances come only from bind after the included part was found and bound.
   */
  private FragmentFavoriteBinding(@NonNull FrameLayout rootView,
      @NonNull FavoriteFragmentPartBinding favoriteFragmentPart) {
    this.rootView = rootView;
    this.favoriteFragmentPart = favoriteFragmentPart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the flag below.
    View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // The include's id replaces the id of the included root.
      id = R.id.favorite_fragment_part;
      // Only the include's root is found here as a plain View; the views inside it are found by
      // the nested binding.
      View favoriteFragmentPart = ViewBindings.findChildViewById(rootView, id);
      if (favoriteFragmentPart == null) {
        break missingId;
      }
      // Runs only after the include was found, and its result becomes the nested field.
      FavoriteFragmentPartBinding binding_favoriteFragmentPart =
          FavoriteFragmentPartBinding.bind(favoriteFragmentPart);

      return new FragmentFavoriteBinding((FrameLayout) rootView, binding_favoriteFragmentPart);
    }
    // Only the include lookup can reach this, so the message names favorite_fragment_part.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
