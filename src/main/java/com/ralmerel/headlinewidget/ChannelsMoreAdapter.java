package com.ralmerel.headlinewidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

// ADAPTER bind to 'channelsource' datastore (i.e. data set travelled between activities mtd)
// ...similar to ChannelsAdapter but its without callback methods
// ...this it mean user cannot drag,move,edit each of channels available...
public class ChannelsMoreAdapter extends RecyclerView.Adapter<ChannelsMoreAdapter.ChannelMoreViewHolder>
{

    /**
     * This list is shared with the caller, not copied, so checkbox changes land in the caller's
     * list.
     */
    private ArrayList<ChannelModel> myChannelMoreItems;
    private Context ctx;

    // 1. the CTOR
    public ChannelsMoreAdapter(Context c, ArrayList<ChannelModel> channelMoreItems) {
        this.ctx = c;
        this.myChannelMoreItems = channelMoreItems;
    }

    // 2. create objects and layout props for first time
    @NonNull
    @Override
    public ChannelMoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.frg_channelsitem, parent, false);
        return new ChannelMoreViewHolder(v);

    }

    // 3. (re)set data props
    @Override
    public void onBindViewHolder(@NonNull ChannelMoreViewHolder holder, int position) {

        final ChannelModel channelModel = myChannelMoreItems.get(position);

        // set widgets props according to data props...
        holder.tv_channelmorename.setText(channelModel.getChannelName());
        holder.tv_channelmoreurl.setText(channelModel.getChannelUrl());

        // default init status of checkbox in each list item...
        holder.cb_isenabled.setChecked(myChannelMoreItems.get(holder.getAdapterPosition()).isEnabled());

        // color row according to position...
        if ((position % 2) == 1) {
            // The plain colour set here is replaced by the drawable next. Odd rows use the first
            // drawable and even rows use channel_rows_bg2.
            holder.itemView.setBackgroundColor(ctx.getColor(R.color.channel_row_color_odd));
            holder.itemView.setBackground(
                    AppCompatResources.getDrawable(ctx,R.drawable.channel_rows_bg));
        } else {
            holder.itemView.setBackgroundColor(ctx.getColor(R.color.channel_row_color_even));
            holder.itemView.setBackground(
                    AppCompatResources.getDrawable(ctx,R.drawable.channel_rows_bg2));
        }

        // checkbox listener...
        holder.cb_isenabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position is read when the box is clicked, not when the row is bound.
                myChannelMoreItems.get(holder.getAdapterPosition()).setIsEnabled(isChecked);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; the other methods would throw on it.
        if (myChannelMoreItems != null)
            return this.myChannelMoreItems.size();
        else
            return 0;
    }

    // 4. get one item from the data set, position is 0-based...
    public ChannelModel getOneData(int pos) {
        // Throws if pos is outside 0 to size-1.
        return this.myChannelMoreItems.get(pos);
    }

    // 5. used for calculate number of channels to add...from 'more' channel dataset...
    public int numChannelsToAdd() {
        // calculates and counts how many channels enabled...
        int numChannels = 0;
        // Counts rows whose getIsEnabled is 1.
        for (int i=0; i<this.myChannelMoreItems.size();i++) {
            if (this.myChannelMoreItems.get(i).getIsEnabled() == 1)
                ++numChannels;
        }
        return numChannels;
    }

    // 7. the row view holder...
    public static class ChannelMoreViewHolder extends RecyclerView.ViewHolder {

        TextView tv_channelmorename;
        TextView tv_channelmoreurl;
        CheckBox cb_isenabled;
        RelativeLayout row_channelmoredetails;

        public ChannelMoreViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_channelmorename = itemView.findViewById(R.id.tv_channel_name);
            tv_channelmoreurl = itemView.findViewById(R.id.tv_channel_url);
            cb_isenabled = itemView.findViewById(R.id.cb_isenabled);
            row_channelmoredetails = itemView.findViewById(R.id.row_channeldetails);

        }

    }

} // end ChannelsMoreAdapter
