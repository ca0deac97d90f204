/*
 * Holds typed references to the views of the channel_add_update layout: a title text, name and URL
 * edit fields and a button under a LinearLayout root. Both inflate overloads build the tree and
 * pass it to bind, which finds each child by id and either fills the final fields through the
 * private constructor or throws, naming the first id it could not find.
 */
package com.ralmerel.headlinewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmerel.headlinewidget.R;

/**
 * Instances come only from bind, so every public field holds a view found under the same root and
 * none is null.
 */
public final class ChannelAddUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buAddChannel;

  @NonNull
  public final TextView txtAddUpdateTitle;

  @NonNull
  public final EditText txtChannelname;

  @NonNull
  public final EditText txtChannelurl;

  private ChannelAddUpdateBinding(@NonNull LinearLayout rootView, @NonNull Button buAddChannel,
      @NonNull TextView txtAddUpdateTitle, @NonNull EditText txtChannelname,
      @NonNull EditText txtChannelurl) {
    this.rootView = rootView;
    this.buAddChannel = buAddChannel;
    this.txtAddUpdateTitle = txtAddUpdateTitle;
    this.txtChannelname = txtChannelname;
    this.txtChannelurl = txtChannelurl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view given to bind, typed as LinearLayout; after the one-argument inflate
    // it has no parent, and the caller must attach it.
    return rootView;
  }

  @NonNull
  public static ChannelAddUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelAddUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout parameters while the
    // inflater still returns the layout's own root; passing true would return the parent, and bind
    // would cast and search the wrong view. When attachToParent is true, parent must not be null
    // or addView throws.
    View root = inflater.inflate(R.layout.channel_add_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelAddUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bu_add_channel;
      Button buAddChannel = ViewBindings.findChildViewById(rootView, id);
      if (buAddChannel == null) {
        break missingId;
      }

      id = R.id.txt_add_update_title;
      TextView txtAddUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAddUpdateTitle == null) {
        break missingId;
      }

      id = R.id.txt_channelname;
      EditText txtChannelname = ViewBindings.findChildViewById(rootView, id);
      if (txtChannelname == null) {
        break missingId;
      }

      id = R.id.txt_channelurl;
      EditText txtChannelurl = ViewBindings.findChildViewById(rootView, id);
      if (txtChannelurl == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the view is not a LinearLayout, even if every
      // child id was found.
      return new ChannelAddUpdateBinding((LinearLayout) rootView, buAddChannel, txtAddUpdateTitle,
          txtChannelname, txtChannelurl);
    }
    // Lookups run in a fixed order, so if txt_channelname and txt_channelurl are both absent the
    // message names only txt_channelname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
