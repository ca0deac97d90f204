/*
 * Gives typed access to the frg_channels layout: a ConstraintLayout root holding a RecyclerView, a
 * RelativeLayout header, a bottom LinearLayout and four buttons. Either inflate overload builds
 * the tree and passes its root to bind. bind checks seven ids in a fixed order and passes all the
 * views to the private constructor, or throws a NullPointerException naming the first id it could
 * not find. Callers use the public fields for listeners and adapters and put getRoot on screen.
 */
package com.ralmerel.headlinewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmerel.headlinewidget.R;

/**
 * The only way to get an instance is through bind, so each field is set once and never null.
 */
public final class FrgChannelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Though named like a text view, this field is typed and looked up as a RelativeLayout; a layout
   * change to another view type breaks the lookup.
   */
  @NonNull
  public final RelativeLayout appTxtTitle;

  @NonNull
  public final Button buAddChannel;

  @NonNull
  public final Button buAddChannelMore;

  @NonNull
  public final Button buAddChannelQrcode;

  @NonNull
  public final Button buSaveChannel;

  @NonNull
  public final LinearLayout channelBottomButtons;

  @NonNull
  public final RecyclerView recycleChannel;

  private FrgChannelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout appTxtTitle, @NonNull Button buAddChannel,
      @NonNull Button buAddChannelMore, @NonNull Button buAddChannelQrcode,
      @NonNull Button buSaveChannel, @NonNull LinearLayout channelBottomButtons,
      @NonNull RecyclerView recycleChannel) {
    this.rootView = rootView;
    this.appTxtTitle = appTxtTitle;
    this.buAddChannel = buAddChannel;
    this.buAddChannelMore = buAddChannelMore;
    this.buAddChannelQrcode = buAddChannelQrcode;
    this.buSaveChannel = buSaveChannel;
    this.channelBottomButtons = channelBottomButtons;
    this.recycleChannel = recycleChannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view given to bind, cast to ConstraintLayout; a Fragment would return it
    // from onCreateView.
    return rootView;
  }

  @NonNull
  public static FrgChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so layout parameters come from the parent but
    // the returned view is the layout root; attaching happens afterwards and only when asked. A
    // null parent combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.frg_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgChannelsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The id variable always holds the lookup being tried, so on a break it names the view that
    // failed.
    missingId: {
      id = R.id.app_txt_title;
      RelativeLayout appTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTxtTitle == null) {
        break missingId;
      }

      id = R.id.bu_add_channel;
      Button buAddChannel = ViewBindings.findChildViewById(rootView, id);
      if (buAddChannel == null) {
        break missingId;
      }

      id = R.id.bu_add_channel_more;
      Button buAddChannelMore = ViewBindings.findChildViewById(rootView, id);
      if (buAddChannelMore == null) {
        break missingId;
      }

      id = R.id.bu_add_channel_qrcode;
      Button buAddChannelQrcode = ViewBindings.findChildViewById(rootView, id);
      if (buAddChannelQrcode == null) {
        break missingId;
      }

      id = R.id.bu_save_channel;
      Button buSaveChannel = ViewBindings.findChildViewById(rootView, id);
      if (buSaveChannel == null) {
        break missingId;
      }

      id = R.id.channel_bottom_buttons;
      LinearLayout channelBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (channelBottomButtons == null) {
        break missingId;
      }

      id = R.id.recycle_channel;
      RecyclerView recycleChannel = ViewBindings.findChildViewById(rootView, id);
      if (recycleChannel == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a ConstraintLayout; otherwise
      // ClassCastException is thrown even though all seven children were found.
      return new FrgChannelsBinding((ConstraintLayout) rootView, appTxtTitle, buAddChannel,
          buAddChannelMore, buAddChannelQrcode, buSaveChannel, channelBottomButtons,
          recycleChannel);
    }
    // Because app_txt_title is checked first, a layout missing both it and recycle_channel reports
    // only app_txt_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
