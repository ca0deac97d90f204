/*
 * Exposes the views of the frg_info layout, whose root is a ScrollView containing two image views
 * and seven text views. The inflate overloads create the tree and call bind, which resolves nine
 * ids one at a time and either builds the binding through the private constructor or throws a
 * NullPointerException that names the first id it could not find. All fields are final, so the set
 * of views is fixed once bind returns.
 */
package com.ralmerel.headlinewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmerel.headlinewidget.R;

/**
 * Only bind creates instances, so a caller holding one can read any field without a null check.
 */
public final class FrgInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView infoAppicon;

  @NonNull
  public final TextView infoContact;

  @NonNull
  public final TextView infoEmail;

  /**
   * Unlike infoHelp2 to infoHelp4, which are TextViews, this one is an ImageView; bind looks it up
   * with that type.
   */
  @NonNull
  public final ImageView infoHelp1;

  @NonNull
  public final TextView infoHelp2;

  @NonNull
  public final TextView infoHelp3;

  @NonNull
  public final TextView infoHelp4;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final TextView infoWhatis;

  private FrgInfoBinding(@NonNull ScrollView rootView, @NonNull ImageView infoAppicon,
      @NonNull TextView infoContact, @NonNull TextView infoEmail, @NonNull ImageView infoHelp1,
      @NonNull TextView infoHelp2, @NonNull TextView infoHelp3, @NonNull TextView infoHelp4,
      @NonNull TextView infoTitle, @NonNull TextView infoWhatis) {
    this.rootView = rootView;
    this.infoAppicon = infoAppicon;
    this.infoContact = infoContact;
    this.infoEmail = infoEmail;
    this.infoHelp1 = infoHelp1;
    this.infoHelp2 = infoHelp2;
    this.infoHelp3 = infoHelp3;
    this.infoHelp4 = infoHelp4;
    this.infoTitle = infoTitle;
    this.infoWhatis = infoWhatis;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView root passed to bind, unchanged.
    return rootView;
  }

  @NonNull
  public static FrgInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout parameters; with attachToRoot false the inflater
    // returns the ScrollView itself, which bind needs as its root. Attaching is done afterwards
    // with addView, and a null parent then throws.
    View root = inflater.inflate(R.layout.frg_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.info_appicon;
      ImageView infoAppicon = ViewBindings.findChildViewById(rootView, id);
      if (infoAppicon == null) {
        break missingId;
      }

      id = R.id.info_contact;
      TextView infoContact = ViewBindings.findChildViewById(rootView, id);
      if (infoContact == null) {
        break missingId;
      }

      id = R.id.info_email;
      TextView infoEmail = ViewBindings.findChildViewById(rootView, id);
      if (infoEmail == null) {
        break missingId;
      }

      id = R.id.info_help1;
      ImageView infoHelp1 = ViewBindings.findChildViewById(rootView, id);
      if (infoHelp1 == null) {
        break missingId;
      }

      id = R.id.info_help2;
      TextView infoHelp2 = ViewBindings.findChildViewById(rootView, id);
      if (infoHelp2 == null) {
        break missingId;
      }

      id = R.id.info_help3;
      TextView infoHelp3 = ViewBindings.findChildViewById(rootView, id);
      if (infoHelp3 == null) {
        break missingId;
      }

      id = R.id.info_help4;
      TextView infoHelp4 = ViewBindings.findChildViewById(rootView, id);
      if (infoHelp4 == null) {
        break missingId;
      }

      id = R.id.info_title;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.info_whatis;
      TextView infoWhatis = ViewBindings.findChildViewById(rootView, id);
      if (infoWhatis == null) {
        break missingId;
      }

      // The cast succeeds only when the root is a ScrollView; another root type gives
      // ClassCastException.
      return new FrgInfoBinding((ScrollView) rootView, infoAppicon, infoContact, infoEmail,
          infoHelp1, infoHelp2, infoHelp3, infoHelp4, infoTitle, infoWhatis);
    }
    // Checks follow the field order from info_appicon to info_whatis, so a layout lacking both
    // info_help2 and info_title reports info_help2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
