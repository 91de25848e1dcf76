/*
 * Inflates the local image layout and keeps typed references to its FrameLayout root, the image
 * view, the set-wallpaper button and the toolbar. Inflation attaches to the parent only when asked
 * and then calls bind. bind looks up the image, the button and the toolbar in that order and
 * throws naming the first id it cannot find. The private constructor means a binding exists only
 * with all three views present.
 */
package com.cynonex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.cynonex.wallpaper.R;

/**
 * Binds fragment_local_image: the picked image, its toolbar and the set-wallpaper button.
 */
public final class FragmentLocalImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button setWallPaper;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Reached only from bind, after the image, button and toolbar lookups all returned views.
   */
  private FragmentLocalImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull Button setWallPaper, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.image = image;
    this.setWallPaper = setWallPaper;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and its layout params come from no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent can supply layout params while the flag alone
    // triggers addView.
    View root = inflater.inflate(R.layout.fragment_local_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // The image is looked up first, so when several views are missing the message names the
      // image.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.set_wall_paper;
      Button setWallPaper = ViewBindings.findChildViewById(rootView, id);
      if (setWallPaper == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All three views exist at this point; the root is cast to FrameLayout.
      return new FragmentLocalImageBinding((FrameLayout) rootView, image, setWallPaper, toolbar);
    }
    // The id of the failed lookup becomes a resource name such as com.cynonex.wallpaper:id/image
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
