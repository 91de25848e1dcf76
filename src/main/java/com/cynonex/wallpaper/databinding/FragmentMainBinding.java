/*
 * Holds typed references to the views of the fragment_main layout: a DrawerLayout root, a
 * NavigationView and two included sections wrapped in their own binding classes. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each child by id in a
 * fixed order and builds the holder only once all of them are found. A missing view ends binding
 * with a NullPointerException naming that id, so a layout change that drops or renames a view
 * fails as soon as the layout is bound.
 */
package com.cynonex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.cynonex.wallpaper.R;

/**
 * Binds fragment_main. drawerSide and s bind the included drawer_header_layout and main_part,
 * each found under its include's id.
 */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final DrawerHeaderLayoutBinding drawerSide;

  @NonNull
  public final NavigationView navDrawer;

  @NonNull
  public final MainPartBinding s;

  private FragmentMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull DrawerHeaderLayoutBinding drawerSide, @NonNull NavigationView navDrawer,
      @NonNull MainPartBinding s) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.drawerSide = drawerSide;
    this.navDrawer = navDrawer;
    this.s = s;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root here. Adding the root happens below
    // and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a DrawerLayout, or the cast below throws ClassCastException before any lookup
   * runs.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // drawerLayout is the layout's own root, the same object as rootView.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.drawer_side;
      View drawerSide = ViewBindings.findChildViewById(rootView, id);
      if (drawerSide == null) {
        break missingId;
      }
      // The header is bound at once, so a view missing inside it throws from
      // DrawerHeaderLayoutBinding.bind before nav_drawer or s is checked.
      DrawerHeaderLayoutBinding binding_drawerSide = DrawerHeaderLayoutBinding.bind(drawerSide);

      // Only the first absent id is reported: with nav_drawer and s both gone, the message names
      // nav_drawer.
      id = R.id.nav_drawer;
      NavigationView navDrawer = ViewBindings.findChildViewById(rootView, id);
      if (navDrawer == null) {
        break missingId;
      }

      id = R.id.s;
      View s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }
      MainPartBinding binding_s = MainPartBinding.bind(s);

      return new FragmentMainBinding((DrawerLayout) rootView, drawerLayout, binding_drawerSide,
          navDrawer, binding_s);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
