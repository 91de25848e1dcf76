/*
 * Inflates the detail layout and keeps typed references to its FrameLayout root and five views:
 * the two arrows, the pager, the set-wallpaper button and the toolbar. Inflation attaches to the
 * parent only when asked and always finishes in bind. bind looks the views up as left, pager,
 * right, button, then toolbar. It stops at the first missing one and throws with that id's
 * resource name. The private constructor means a binding exists only once all five views were
 * found.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.cynonex.wallpaper.R;

/**
 * Binds fragment_detail: the wallpaper pager with its toolbar, arrows and set-wallpaper button.
 */
public final class FragmentDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView left;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView right;

  @NonNull
  public final Button setWallPaper;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Called only from bind, after all five lookups returned non-null views.
   */
  private FragmentDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView left,
      @NonNull ViewPager2 pager, @NonNull ImageView right, @NonNull Button setWallPaper,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.left = left;
    this.pager = pager;
    this.right = right;
    this.setWallPaper = setWallPaper;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent nothing is attached, and the root's layout params come from no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false gives the root the parent's layout params,
    // leaving attachment to the flag.
    View root = inflater.inflate(R.layout.fragment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      // Each step first stores the id it is about to look up, so a failed lookup leaves that id
      // for the message.
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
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

      // Reached only when all five views exist; the root is cast to FrameLayout.
      return new FragmentDetailBinding((FrameLayout) rootView, left, pager, right, setWallPaper,
          toolbar);
    }
    // Turns the id left by the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
