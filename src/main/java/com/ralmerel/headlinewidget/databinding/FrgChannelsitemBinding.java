/*
 * Binds one row of the channel list, the frg_channelsitem layout: a CardView root holding an
 * enabled checkbox, a RelativeLayout and name and URL text views. inflate builds a row and passes
 * its root to bind, which checks four ids in order and fills the final fields or throws, naming
 * the first id that is missing.
 */
package com.ralmerel.headlinewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmerel.headlinewidget.R;

/**
 * A binding is made per inflated row, and its fields refer only to that row's views, so one
 * instance cannot be reused for another row.
 */
public final class FrgChannelsitemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox cbIsenabled;

  @NonNull
  public final RelativeLayout rowChanneldetails;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvChannelUrl;

  private FrgChannelsitemBinding(@NonNull CardView rootView, @NonNull CheckBox cbIsenabled,
      @NonNull RelativeLayout rowChanneldetails, @NonNull TextView tvChannelName,
      @NonNull TextView tvChannelUrl) {
    this.rootView = rootView;
    this.cbIsenabled = cbIsenabled;
    this.rowChanneldetails = rowChanneldetails;
    this.tvChannelName = tvChannelName;
    this.tvChannelUrl = tvChannelUrl;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView that bind received; a list adapter would typically wrap this in its
    // view holder.
    return rootView;
  }

  @NonNull
  public static FrgChannelsitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgChannelsitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For list rows the three-argument form with attachToParent false is the usual call, since the
    // list attaches rows itself; the parent only supplies layout parameters. With true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.frg_channelsitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgChannelsitemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cb_isenabled;
      CheckBox cbIsenabled = ViewBindings.findChildViewById(rootView, id);
      if (cbIsenabled == null) {
        break missingId;
      }

      id = R.id.row_channeldetails;
      RelativeLayout rowChanneldetails = ViewBindings.findChildViewById(rootView, id);
      if (rowChanneldetails == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_channel_url;
      TextView tvChannelUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelUrl == null) {
        break missingId;
      }

      // Throws ClassCastException if the row root is not a CardView, even when every child was
      // found.
      return new FrgChannelsitemBinding((CardView) rootView, cbIsenabled, rowChanneldetails,
          tvChannelName, tvChannelUrl);
    }
    // With cb_isenabled checked first, a row missing both the checkbox and tv_channel_url reports
    // only cb_isenabled.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
