/*
 * Inflates the categories layout and keeps typed references to its FrameLayout root, the category
 * RecyclerView and the spinner. Inflation never attaches directly; it adds the root to the parent
 * only when asked, and then calls bind. bind looks up the list first and then the spinner, and
 * throws naming the first id it cannot find.
 */
package com.cynonex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynonex.wallpaper.R;

/**
 * Binds fragment_categories: the category list and its loading spinner.
 */
public final class FragmentCategoriesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView categoriesRecycler;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so every instance comes through bind with both views found.
   */
  private FragmentCategoriesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView categoriesRecycler, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.categoriesRecycler = categoriesRecycler;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so the root is never attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape the root's layout params; addView below does the
    // attaching when requested.
    View root = inflater.inflate(R.layout.fragment_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.categories_recycler;
      RecyclerView categoriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecycler == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Both views were found, so the root is cast to its FrameLayout type and wrapped.
      return new FragmentCategoriesBinding((FrameLayout) rootView, categoriesRecycler, progressBar);
    }
    // Turns the id left behind by the break into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
