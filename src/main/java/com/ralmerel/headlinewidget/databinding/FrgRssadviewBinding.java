/*
 * Binds the frg_rssadview layout: a CardView root holding one NativeAdView, which bind looks up by
 * id and stores, or throws a NullPointerException naming the id when it is absent.
 */
package com.ralmerel.headlinewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.ralmerel.headlinewidget.R;

/**
 * The field is final and set only by the private constructor that bind calls, so it is never null.
 */
public final class FrgRssadviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final NativeAdView myRssAdview;

  private FrgRssadviewBinding(@NonNull CardView rootView, @NonNull NativeAdView myRssAdview) {
    this.rootView = rootView;
    this.myRssAdview = myRssAdview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView given to bind.
    return rootView;
  }

  @NonNull
  public static FrgRssadviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgRssadviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the CardView itself; the parent only
    // supplies layout parameters, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.frg_rssadview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgRssadviewBinding bind(@NonNull View rootView) {
    // With a single lookup, any break from the block reports my_rss_adview.
    int id;
    missingId: {
      id = R.id.my_rss_adview;
      NativeAdView myRssAdview = ViewBindings.findChildViewById(rootView, id);
      if (myRssAdview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new FrgRssadviewBinding((CardView) rootView, myRssAdview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
