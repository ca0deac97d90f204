/*
 * Binds one item of the frg_rssitem layout: a CardView root with a RelativeLayout, an ImageView
 * and title and description text views. inflate creates the item and bind resolves four ids in
 * turn, filling the final fields or throwing with the first id it could not find.
 */
package com.ralmerel.headlinewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmerel.headlinewidget.R;

/**
 * Each inflated item gets its own binding, and its fields point only at that item's views.
 */
public final class FrgRssitemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout rowRssitemdetails;

  @NonNull
  public final TextView rssitemDesc;

  /**
   * The only image view in the item; the other three fields are a layout and two TextViews.
   */
  @NonNull
  public final ImageView rssitemImageview;

  @NonNull
  public final TextView rssitemTitle;

  private FrgRssitemBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout rowRssitemdetails, @NonNull TextView rssitemDesc,
      @NonNull ImageView rssitemImageview, @NonNull TextView rssitemTitle) {
    this.rootView = rootView;
    this.rowRssitemdetails = rowRssitemdetails;
    this.rssitemDesc = rssitemDesc;
    this.rssitemImageview = rssitemImageview;
    this.rssitemTitle = rssitemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the item's CardView as received by bind.
    return rootView;
  }

  @NonNull
  public static FrgRssitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgRssitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // In a list the usual call is the three-argument form with attachToParent false, letting the
    // list attach the item itself; true requires a non-null parent.
    View root = inflater.inflate(R.layout.frg_rssitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgRssitemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.row_rssitemdetails;
      RelativeLayout rowRssitemdetails = ViewBindings.findChildViewById(rootView, id);
      if (rowRssitemdetails == null) {
        break missingId;
      }

      id = R.id.rssitem_desc;
      TextView rssitemDesc = ViewBindings.findChildViewById(rootView, id);
      if (rssitemDesc == null) {
        break missingId;
      }

      id = R.id.rssitem_imageview;
      ImageView rssitemImageview = ViewBindings.findChildViewById(rootView, id);
      if (rssitemImageview == null) {
        break missingId;
      }

      id = R.id.rssitem_title;
      TextView rssitemTitle = ViewBindings.findChildViewById(rootView, id);
      if (rssitemTitle == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException.
      return new FrgRssitemBinding((CardView) rootView, rowRssitemdetails, rssitemDesc,
          rssitemImageview, rssitemTitle);
    }
    // row_rssitemdetails is checked first, so an item missing both it and rssitem_title reports
    // only row_rssitemdetails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
