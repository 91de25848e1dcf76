/*
 * Wraps the dialog_view layout in typed fields: a LinearLayout holding two theme rows, dark and
 * light, each made of a ConstraintLayout, a text label and a check icon. inflate builds the tree
 * and hands its root to bind, which finds all six children in order. It returns a binding only
 * when every one is present. Any absence ends the search at once and throws an exception naming
 * that view's id.
 */
package com.cynonex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.cynonex.wallpaper.R;

public final class DialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView darkMode;

  @NonNull
  public final ImageView darkModeCheckIcon;

  @NonNull
  public final ConstraintLayout darkModeTheme;

  @NonNull
  public final MaterialTextView lightMode;

  @NonNull
  public final ImageView lightModeCheckIcon;

  @NonNull
  public final ConstraintLayout lightModeTheme;

  private DialogViewBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView darkMode,
      @NonNull ImageView darkModeCheckIcon, @NonNull ConstraintLayout darkModeTheme,
      @NonNull MaterialTextView lightMode, @NonNull ImageView lightModeCheckIcon,
      @NonNull ConstraintLayout lightModeTheme) {
    this.rootView = rootView;
    this.darkMode = darkMode;
    this.darkModeCheckIcon = darkModeCheckIcon;
    this.darkModeTheme = darkModeTheme;
    this.lightMode = lightMode;
    this.lightModeCheckIcon = lightModeCheckIcon;
    this.lightModeTheme = lightModeTheme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the LinearLayout that bind casts; with attach true here,
    // the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_view, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.dark_mode;
      MaterialTextView darkMode = ViewBindings.findChildViewById(rootView, id);
      if (darkMode == null) {
        break missingId;
      }

      id = R.id.dark_mode_check_icon;
      ImageView darkModeCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (darkModeCheckIcon == null) {
        break missingId;
      }

      // Example: if both dark_mode views are found but dark_mode_theme is not, id now holds
      // R.id.dark_mode_theme and the exception names it; the light-mode lookups never run.
      id = R.id.dark_mode_theme;
      ConstraintLayout darkModeTheme = ViewBindings.findChildViewById(rootView, id);
      if (darkModeTheme == null) {
        break missingId;
      }

      id = R.id.light_mode;
      MaterialTextView lightMode = ViewBindings.findChildViewById(rootView, id);
      if (lightMode == null) {
        break missingId;
      }

      id = R.id.light_mode_check_icon;
      ImageView lightModeCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (lightModeCheckIcon == null) {
        break missingId;
      }

      id = R.id.light_mode_theme;
      ConstraintLayout lightModeTheme = ViewBindings.findChildViewById(rootView, id);
      if (lightModeTheme == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root view throws
      // ClassCastException.
      return new DialogViewBinding((LinearLayout) rootView, darkMode, darkModeCheckIcon,
          darkModeTheme, lightMode, lightModeCheckIcon, lightModeTheme);
    }
    // getResourceName turns the id left in id into its package-qualified name, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
