/*
 * Connects ItemTouchHelper gestures on the channel list to the list's adapter: rows may be dragged
 * vertically and swiped either way horizontally. A drag is reported when it starts in
 * onSelectedChanged, for each row crossed in onMove, and on release in clearView; a swipe ends in
 * onSwiped. The casts require every row in the list to be a ChannelsAdapter.ChannelViewHolder.
 */
package com.ralmerel.headlinewidget;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a channel row be dragged up or down and swiped away, and hands each of those to the
 * adapter's contract.
 */
public class RecyclerRowMoveCallback extends ItemTouchHelper.Callback {

    public interface RecyclerViewRowTouchHelperContract {
        void onRowMoved(int from, int to);

        void onRowSelected(ChannelsAdapter.ChannelViewHolder myViewHolder);

        void onRowClear(ChannelsAdapter.ChannelViewHolder myViewHolder);

        void onRowSwiped(ChannelsAdapter.ChannelViewHolder myViewHolder, int position);
    }

    private final RecyclerViewRowTouchHelperContract mAdapter;

    public RecyclerRowMoveCallback(RecyclerViewRowTouchHelperContract adapter, Context context) {
        mAdapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // UP and DOWN enable dragging, while START and END enable swiping. START and END follow
        // the layout direction, so swiping works the same in right-to-left layouts.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        mAdapter.onRowMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move happened, so the drag continues from the
        // target's position. The adapter is expected to reorder its data in onRowMoved.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onRowSwiped((ChannelsAdapter.ChannelViewHolder) viewHolder, viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // Only the start of a drag is reported. On release, viewHolder is null with
            // ACTION_STATE_IDLE, and this check also keeps that null out of the cast.
            mAdapter.onRowSelected((ChannelsAdapter.ChannelViewHolder) viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Runs after a drag or swipe ends, once the helper has reset the row's view.
        mAdapter.onRowClear((ChannelsAdapter.ChannelViewHolder) viewHolder);
    }
}
