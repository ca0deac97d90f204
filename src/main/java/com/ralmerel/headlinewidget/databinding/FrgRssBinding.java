/*
 * Gives typed access to the frg_rss layout: a RelativeLayout root with a nested RelativeLayout, a
 * RecyclerView, a Spinner and a TextView. The inflate overloads build the tree and pass it to
 * bind, which checks four ids in order and either builds the binding or throws, naming the first
 * id it could not find.
 */
package com.ralmerel.headlinewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmerel.headlinewidget.R;

public final class FrgRssBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Despite the ll prefix, this is looked up and typed as a RelativeLayout, the same class as the
   * root.
   */
  @NonNull
  public final RelativeLayout llRssSummary;

  @NonNull
  public final RecyclerView rssSummary;

  @NonNull
  public final Spinner spinnerRsslist0;

  @NonNull
  public final TextView txtChannel0;

  private FrgRssBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llRssSummary, @NonNull RecyclerView rssSummary,
      @NonNull Spinner spinnerRsslist0, @NonNull TextView txtChannel0) {
    this.rootView = rootView;
    this.llRssSummary = llRssSummary;
    this.rssSummary = rssSummary;
    this.spinnerRsslist0 = spinnerRsslist0;
    this.txtChannel0 = txtChannel0;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root RelativeLayout exactly as given to bind.
    return rootView;
  }

  @NonNull
  public static FrgRssBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgRssBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root for bind; the parent
    // still provides layout parameters. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.frg_rss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgRssBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_rss_summary;
      RelativeLayout llRssSummary = ViewBindings.findChildViewById(rootView, id);
      if (llRssSummary == null) {
        break missingId;
      }

      id = R.id.rss_summary;
      RecyclerView rssSummary = ViewBindings.findChildViewById(rootView, id);
      if (rssSummary == null) {
        break missingId;
      }

      id = R.id.spinner_rsslist0;
      Spinner spinnerRsslist0 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRsslist0 == null) {
        break missingId;
      }

      id = R.id.txt_channel0;
      TextView txtChannel0 = ViewBindings.findChildViewById(rootView, id);
      if (txtChannel0 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FrgRssBinding((RelativeLayout) rootView, llRssSummary, rssSummary, spinnerRsslist0,
          txtChannel0);
    }
    // ll_rss_summary is checked first, so a layout missing both it and txt_channel0 reports only
    // ll_rss_summary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
