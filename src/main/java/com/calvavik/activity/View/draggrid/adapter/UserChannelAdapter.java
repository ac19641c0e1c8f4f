package com.calvavik.activity.View.draggrid.adapter;

import android.content.Context;

import com.calvavik.activity.View.draggrid.ChannelItem;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Grid of subscribed channels. Besides the moves between grids, DragGrid reorders it: the cell
 * being dragged is left blank while it follows the finger.
 */
public class UserChannelAdapter extends OtherChannelAdapter {

    private int hidePosition = -1;

    public UserChannelAdapter(Context context, ArrayList<ChannelItem> channels) {
        super(context, channels);
    }

    /**
     * The cell at this position is left blank; -1 shows all.
     */
    public void setHidePosition(int position) {
        // -1 never matches a position; it equals the AdapterView.INVALID_POSITION that DragGrid
        // passes.
        hidePosition = position;
        notifyDataSetChanged();
    }

    /**
     * Moves the channel at from to to, shifting the ones between.
     */
    public void exchange(int from, int to) {
        // Adjacent swaps shift the channels in between: [A,B,C,D] with from 1 and to 3 gives
        // [A,C,D,B].
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(channels, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(channels, i, i - 1);
            }
        }
        // The blank follows the moved channel to its new place.
        hidePosition = to;
        notifyDataSetChanged();
    }

    @Override
    protected boolean isHidden(int position) {
        return position == hidePosition || super.isHidden(position);
    }
}
