/*
 * Wraps the drawer_header_layout in typed fields: a header logo plus seven entries (disclaimer,
 * favorite, more apps, privacy policy, rate us, setting and share). Each entry comes as a
 * ConstraintLayout container and a ShapeableImageView icon. inflate builds the tree and passes its
 * root to bind, which finds all fifteen children in a fixed order and builds the binding only if
 * every lookup succeeds. The first lookup that returns null stops the search and the method
 * throws, naming that id, so a partly filled binding is never returned.
 */
package com.cynonex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.cynonex.wallpaper.R;

public final class DrawerHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container of the disclaimer entry; its icon is held separately in disclaimerImageIcon, so the
   * container and the image can be reached apart.
   */
  @NonNull
  public final ConstraintLayout disclaimerIcon;

  @NonNull
  public final ShapeableImageView disclaimerImageIcon;

  @NonNull
  public final ConstraintLayout favoriteIcon;

  @NonNull
  public final ShapeableImageView favoriteImageIcon;

  /**
   * The only child view here without a container partner.
   */
  @NonNull
  public final ShapeableImageView headerLogo;

  @NonNull
  public final ConstraintLayout moreAppIcon;

  @NonNull
  public final ShapeableImageView moreAppImageIcon;

  @NonNull
  public final ConstraintLayout privacyPolicyIcon;

  @NonNull
  public final ShapeableImageView privacyPolicyImageIcon;

  @NonNull
  public final ConstraintLayout rateUsIcon;

  @NonNull
  public final ShapeableImageView rateUsImageIcon;

  @NonNull
  public final ConstraintLayout settingIcon;

  @NonNull
  public final ShapeableImageView settingImageIcon;

  @NonNull
  public final ConstraintLayout shareIcon;

  @NonNull
  public final ShapeableImageView shareImageIcon;

  /**
   * Sixteen arguments in one fixed order, which bind follows exactly. Since most share a type,
   * swapping two would still compile but bind the wrong views.
   */
  private DrawerHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout disclaimerIcon, @NonNull ShapeableImageView disclaimerImageIcon,
      @NonNull ConstraintLayout favoriteIcon, @NonNull ShapeableImageView favoriteImageIcon,
      @NonNull ShapeableImageView headerLogo, @NonNull ConstraintLayout moreAppIcon,
      @NonNull ShapeableImageView moreAppImageIcon, @NonNull ConstraintLayout privacyPolicyIcon,
      @NonNull ShapeableImageView privacyPolicyImageIcon, @NonNull ConstraintLayout rateUsIcon,
      @NonNull ShapeableImageView rateUsImageIcon, @NonNull ConstraintLayout settingIcon,
      @NonNull ShapeableImageView settingImageIcon, @NonNull ConstraintLayout shareIcon,
      @NonNull ShapeableImageView shareImageIcon) {
    // Fields are final and set once, so a binding keeps the same view objects for its whole life.
    this.rootView = rootView;
    this.disclaimerIcon = disclaimerIcon;
    this.disclaimerImageIcon = disclaimerImageIcon;
    this.favoriteIcon = favoriteIcon;
    this.favoriteImageIcon = favoriteImageIcon;
    this.headerLogo = headerLogo;
    this.moreAppIcon = moreAppIcon;
    this.moreAppImageIcon = moreAppImageIcon;
    this.privacyPolicyIcon = privacyPolicyIcon;
    this.privacyPolicyImageIcon = privacyPolicyImageIcon;
    this.rateUsIcon = rateUsIcon;
    this.rateUsImageIcon = rateUsImageIcon;
    this.settingIcon = settingIcon;
    this.settingImageIcon = settingImageIcon;
    this.shareIcon = shareIcon;
    this.shareImageIcon = shareImageIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static DrawerHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout root that bind casts, not the parent;
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.drawer_header_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, because addView is called directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerHeaderLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Lookups follow the field order, pairing each container with its icon; the order only
      // decides which id is reported when several are missing.
      id = R.id.disclaimer_icon;
      ConstraintLayout disclaimerIcon = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerIcon == null) {
        break missingId;
      }

      id = R.id.disclaimer_image_icon;
      ShapeableImageView disclaimerImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerImageIcon == null) {
        break missingId;
      }

      id = R.id.favorite_icon;
      ConstraintLayout favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.favorite_image_icon;
      ShapeableImageView favoriteImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImageIcon == null) {
        break missingId;
      }

      // Example: if only header_logo is absent, the four lookups above succeed and id holds
      // R.id.header_logo when the break runs, so the exception names it; the ten later lookups are
      // skipped.
      id = R.id.header_logo;
      ShapeableImageView headerLogo = ViewBindings.findChildViewById(rootView, id);
      if (headerLogo == null) {
        break missingId;
      }

      id = R.id.more_app_icon;
      ConstraintLayout moreAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreAppIcon == null) {
        break missingId;
      }

      id = R.id.more_app_image_icon;
      ShapeableImageView moreAppImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreAppImageIcon == null) {
        break missingId;
      }

      id = R.id.privacy_policy_icon;
      ConstraintLayout privacyPolicyIcon = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyIcon == null) {
        break missingId;
      }

      id = R.id.privacy_policy_image_icon;
      ShapeableImageView privacyPolicyImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyImageIcon == null) {
        break missingId;
      }

      id = R.id.rate_us_icon;
      ConstraintLayout rateUsIcon = ViewBindings.findChildViewById(rootView, id);
      if (rateUsIcon == null) {
        break missingId;
      }

      id = R.id.rate_us_image_icon;
      ShapeableImageView rateUsImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (rateUsImageIcon == null) {
        break missingId;
      }

      id = R.id.setting_icon;
      ConstraintLayout settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.setting_image_icon;
      ShapeableImageView settingImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingImageIcon == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ConstraintLayout shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_image_icon;
      ShapeableImageView shareImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareImageIcon == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups return views; the root cast assumes a
      // ConstraintLayout root.
      return new DrawerHeaderLayoutBinding((ConstraintLayout) rootView, disclaimerIcon,
          disclaimerImageIcon, favoriteIcon, favoriteImageIcon, headerLogo, moreAppIcon,
          moreAppImageIcon, privacyPolicyIcon, privacyPolicyImageIcon, rateUsIcon, rateUsImageIcon,
          settingIcon, settingImageIcon, shareIcon, shareImageIcon);
    }
    // id still holds the last id tried, which is the missing one, because each assignment comes
    // before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
