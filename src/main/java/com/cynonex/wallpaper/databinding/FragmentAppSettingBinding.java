/*
 * Inflates the settings layout and keeps typed references to its root, the theme row and the
 * toolbar. Both inflate forms inflate without attaching, attach only on request, and then hand the
 * root to bind. bind looks the views up in a fixed order and throws an exception naming the first
 * one it cannot find.
 */
package com.cynonex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.cynonex.wallpaper.R;

/**
 * Binds fragment_app_setting: the toolbar and the theme row.
 */
public final class FragmentAppSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout toggleTheme;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so an instance comes only from bind, once every view has been found.
   */
  private FragmentAppSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout toggleTheme, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toggleTheme = toggleTheme;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent nothing is attached, and the inflater has no parent to build the root's
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but not attaching lets it shape the root's layout params, while the flag
    // alone decides whether addView runs.
    View root = inflater.inflate(R.layout.fragment_app_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.toggle_theme;
      ConstraintLayout toggleTheme = ViewBindings.findChildViewById(rootView, id);
      if (toggleTheme == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout.
      return new FragmentAppSettingBinding((LinearLayout) rootView, toggleTheme, toolbar);
    }
    // The id becomes its full resource name, such as com.cynonex.wallpaper:id/toolbar, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
