/*
 * Wraps the frg_channels_more layout: a ConstraintLayout root with a RelativeLayout title, a
 * RecyclerView, a bottom LinearLayout and add and cancel buttons. The inflate overloads create the
 * view tree and hand its root to bind. bind resolves five ids in turn and either constructs the
 * binding with every view or throws, naming the first one it could not find. Every field is final
 * and set only by the private constructor, so a returned binding always has all five views.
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
 * Fields mirror the layout's ids and are exposed directly; only the root is private and reached
 * through getRoot.
 */
public final class FrgChannelsMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buChannelmoreAdd;

  @NonNull
  public final Button buChannelmoreCancel;

  @NonNull
  public final RelativeLayout channelMoreTitle;

  @NonNull
  public final LinearLayout channelmoreBottomButtons;

  @NonNull
  public final RecyclerView recycleChannelmore;

  private FrgChannelsMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buChannelmoreAdd, @NonNull Button buChannelmoreCancel,
      @NonNull RelativeLayout channelMoreTitle,
      @NonNull LinearLayout channelmoreBottomButtons,
      @NonNull RecyclerView recycleChannelmore) {
    this.rootView = rootView;
    this.buChannelmoreAdd = buChannelmoreAdd;
    this.buChannelmoreCancel = buChannelmoreCancel;
    this.channelMoreTitle = channelMoreTitle;
    this.channelmoreBottomButtons = channelmoreBottomButtons;
    this.recycleChannelmore = recycleChannelmore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the root exactly as bind received it, narrowed to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FrgChannelsMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgChannelsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false here so the inflater returns the layout root rather than the
    // parent; the parent still provides layout parameters. The manual addView then attaches it,
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.frg_channels_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgChannelsMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bu_channelmore_add;
      Button buChannelmoreAdd = ViewBindings.findChildViewById(rootView, id);
      if (buChannelmoreAdd == null) {
        break missingId;
      }

      id = R.id.bu_channelmore_cancel;
      Button buChannelmoreCancel = ViewBindings.findChildViewById(rootView, id);
      if (buChannelmoreCancel == null) {
        break missingId;
      }

      id = R.id.channel_more_title;
      RelativeLayout channelMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelMoreTitle == null) {
        break missingId;
      }

      id = R.id.channelmore_bottom_buttons;
      LinearLayout channelmoreBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (channelmoreBottomButtons == null) {
        break missingId;
      }

      id = R.id.recycle_channelmore;
      RecyclerView recycleChannelmore = ViewBindings.findChildViewById(rootView, id);
      if (recycleChannelmore == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type raises ClassCastException
      // at this cast.
      return new FrgChannelsMoreBinding((ConstraintLayout) rootView, buChannelmoreAdd,
          buChannelmoreCancel, channelMoreTitle, channelmoreBottomButtons, recycleChannelmore);
    }
    // getResourceName turns the integer id into a package, type and entry name for the message;
    // for example, a missing cancel button yields a name ending in id/bu_channelmore_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
