/*
 * Holds typed references to the views of fragment_ringtone, a LinearLayout root with a text view
 * and a toolbar. Both inflate overloads inflate the layout and hand its root to bind. bind looks
 * up ring_message and then toolbar, and builds the holder only if both exist. RingtoneFragment
 * inflates it without a container and sets the toolbar's navigation click.
 */
package com.cynonex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.cynonex.wallpaper.R;

/**
 * Binds fragment_ringtone: the toolbar and the message.
 */
public final class FragmentRingtoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView ringMessage;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentRingtoneBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView ringMessage, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.ringMessage = ringMessage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only sizes the root's layout parameters. Attaching is separate and, when
    // requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ringtone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRingtoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.ring_message;
      MaterialTextView ringMessage = ViewBindings.findChildViewById(rootView, id);
      if (ringMessage == null) {
        break missingId;
      }

      // Reached only after ring_message was found, so when both views are absent the message names
      // ring_message.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; it runs after both lookups succeed.
      return new FragmentRingtoneBinding((LinearLayout) rootView, ringMessage, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
