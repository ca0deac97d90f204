/*
 * Binds a list of ChannelModel entries to RecyclerView rows that show a name, a url and an enabled
 * checkbox. Ticking a box, editing a row in a dialog, dragging a row or swiping it away all change
 * that same list in place. The list is the object passed to the constructor, and getAllData hands
 * it back unchanged, so a caller that later saves it sees every edit made here. Listeners read the
 * row index from the holder when the event fires, so one set at bind time still reaches the row's
 * current entry after later moves. Drag and swipe arrive through the RecyclerRowMoveCallback
 * contract methods at the end.
 */
package com.ralmerel.headlinewidget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

public class ChannelsAdapter extends RecyclerView.Adapter<ChannelsAdapter.ChannelViewHolder>
        implements RecyclerRowMoveCallback.RecyclerViewRowTouchHelperContract
{

    /**
     * The list shared with the caller; it may be null, and getItemCount then reports zero rows.
     */
    private ArrayList<ChannelModel> myChannelItems;
    private Context ctx;

    // 1. the CTOR
    public ChannelsAdapter(Context c, ArrayList<ChannelModel> channelItems) {
        this.ctx = c;
        this.myChannelItems = channelItems;
    }

    // 2. create objects and layout props for first time
    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to itself when it lays it out.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.frg_channelsitem, parent, false);
        return new ChannelViewHolder(v);

    }

    // 3. (re)set data props
    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {

        // This is the index at bind time; the listeners below call holder.getAdapterPosition
        // instead, because the row may move after binding.
        final ChannelModel channelModel = myChannelItems.get(position);

        // set widgets props according to data props...
        holder.tv_channelname.setText(channelModel.getChannelName());
        holder.tv_channelurl.setText(channelModel.getChannelUrl());

        // default init status of checkbox in each list item...
        holder.cb_isenabled.setChecked(myChannelItems.get(holder.getAdapterPosition()).isEnabled());

        // color row according to position...
        if ((position % 2) == 1) {
            // Odd rows (1, 3, 5…) get the odd colour and the first drawable, and even rows (0, 2…)
            // get the even ones; the drawable set right after the colour becomes the final
            // background.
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
                // The index is read when the box changes, so after a drag the flag is written to
                // the entry this row now shows.
                myChannelItems.get(holder.getAdapterPosition()).setIsEnabled(isChecked);
             }
        });

        // rowlist clicked (tap edit channel)...
        holder.row_channeldetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap builds a new dialog from the shared add/update layout; the title and
                // button text are overwritten below to show update mode.
                final Dialog updateDialog = new Dialog(ctx);
                updateDialog.setContentView(R.layout.channel_add_update);

                final EditText txt_channelName = updateDialog.findViewById(R.id.txt_channelname);
                final EditText txt_channelUrl = updateDialog.findViewById(R.id.txt_channelurl);
                final Button button = updateDialog.findViewById(R.id.bu_add_channel);
                final TextView textView = updateDialog.findViewById(R.id.txt_add_update_title);

                // dialog properties for update case...
                textView.setText("Update Channel");
                button.setText("Update");

                // set channel name and url into edittext for update...
                txt_channelName.setText(myChannelItems.get(holder.getAdapterPosition()).getChannelName());
                // The fields start with the entry's current values, so an unchanged save writes
                // the same name and url back.
                txt_channelUrl.setText(myChannelItems.get(holder.getAdapterPosition()).getChannelUrl());

                // then post edit var values into adapter data set...
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // All three checks run even after one fails, so several toasts can show
                        // together; an empty url stays "" and so also fails the prefix check.
                        boolean checkFields = true;

                        String channelName = "";
                        String channelUrl = "";

                        if (!txt_channelName.getText().toString().trim().equals("")) {
                            channelName = txt_channelName.getText().toString().trim();
                        } else {
                            Toast.makeText(ctx, "Channel name cannot be empty", Toast.LENGTH_LONG).show();
                            checkFields = false;
                        }

                        if (!txt_channelUrl.getText().toString().trim().equals("")) {
                            channelUrl = txt_channelUrl.getText().toString().trim();
                        }else {
                            Toast.makeText(ctx, "Channel url cannot be empty", Toast.LENGTH_LONG).show();
                            checkFields = false;
                        }

                        if (!channelUrl.startsWith("http://") && !channelUrl.startsWith("https://")) {
                            Toast.makeText(ctx, "URL must start with http:// or https://", Toast.LENGTH_LONG).show();
                            checkFields = false;
                        }

                        // do edit if success...
                        if (checkFields) {
                            // The entry is replaced by a new ChannelModel built with 1 as its
                            // third argument, so its previous enabled value is not passed on.
                            myChannelItems.set(holder.getAdapterPosition(), new ChannelModel(channelName, channelUrl, 1));
                            notifyItemChanged(holder.getAdapterPosition());

                            // On any failed check the dialog stays open with the typed text, so
                            // the user can correct it.
                            updateDialog.dismiss();
                        }

                    } // end onclick
                });

                updateDialog.show();

            } // end onclick
        });

    }

    @Override
    public int getItemCount() {
        if (this.myChannelItems == null)
            return 0;
        else
            return this.myChannelItems.size();
    }

    // 4. used for savePreferences...
    public ArrayList<ChannelModel> getAllData() {
        // Returns the live list, not a copy, so later drags, swipes or edits change what the
        // caller holds.
        return this.myChannelItems;
    }

    // 5. used when a channel is added by user...
    public void addOneData(ChannelModel channelModel) {
        // Only appends; the caller must send the matching notify call so the new row is drawn.
        this.myChannelItems.add(channelModel);
    }

    // 6. used for calculate number of channels to add from 'more' dataset...
    public int numChannelsToAdd() {
        // calculates and counts how many channels enabled...
        int numChannels = 0;
        // Counts entries whose getIsEnabled() returns 1; for example, flags 1, 0, 1 give 2.
        for (int i=0; i<this.myChannelItems.size();i++) {
            if (this.myChannelItems.get(i).getIsEnabled() == 1)
                ++numChannels;
        }

        return numChannels;
    }

    // 7. used when user redo/reset data in add/more...
    public void resetAllData() {
        // Clears the shared list in place, so anyone else holding this list also sees it empty.
        this.myChannelItems.clear();
    }

    // 8. the row view holder...
    public static class ChannelViewHolder extends RecyclerView.ViewHolder {

        TextView tv_channelname;
        TextView tv_channelurl;
        CheckBox cb_isenabled;
        RelativeLayout row_channeldetails;

        public ChannelViewHolder(@NonNull View itemView) {
            super(itemView);

            // The widgets are looked up once per inflated row, so binding never searches the view
            // tree again.
            tv_channelname = itemView.findViewById(R.id.tv_channel_name);
            tv_channelurl = itemView.findViewById(R.id.tv_channel_url);
            cb_isenabled = itemView.findViewById(R.id.cb_isenabled);
            row_channeldetails = itemView.findViewById(R.id.row_channeldetails);

        }

    }

    // 9. some methods for listener callback...
    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        // Moves the item by adjacent swaps so the items in between each shift one step; from 1 to
        // 3 on A,B,C,D swaps (1,2) then (2,3), giving A,C,D,B.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(myChannelItems, i, i + 1);
            }
        } else {
            // Moving upward works the same way: from 3 to 1 on A,B,C,D swaps (3,2) then (2,1),
            // giving A,D,B,C.
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(myChannelItems, i, i - 1);
            }
        }
        // The list has already moved step by step, so RecyclerView is told about the single net
        // move only.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onRowSelected(ChannelViewHolder myViewHolder) {
        // Gray marks the row while it is held; onRowClear then sets plain white, which replaces
        // the row's drawable until the row is bound again.
        myViewHolder.itemView.setBackgroundColor(Color.GRAY);
    }

    @Override
    public void onRowClear(ChannelViewHolder myViewHolder) {
        myViewHolder.itemView.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onRowSwiped(ChannelViewHolder myViewHolder, int position) {
        // The entry leaves the shared list at once, and stays gone from storage only once the
        // caller saves the list.
        myChannelItems.remove(position);
        notifyItemRemoved(position);
    }

} // end ChannelsAdapter
