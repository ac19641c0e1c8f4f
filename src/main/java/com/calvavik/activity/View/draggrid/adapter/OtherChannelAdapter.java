/*
 * A BaseAdapter for a grid of channel names over a list the caller owns. getView builds or reuses
 * a bordered TextView cell, then sets its name and visibility. A move between grids is staged:
 * setRemovePosition marks the source index and remove() drops it later, while addItem appends here
 * and setVisible(false) keeps the new last cell blank. isHidden is the hook that subclasses extend
 * to blank more cells.
 */
package com.calvavik.activity.View.draggrid.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvavik.activity.R;
import com.calvavik.activity.View.draggrid.ChannelItem;

import java.util.ArrayList;

/**
 * Grid of channels not subscribed. It works on the list it is given, so the caller's list always
 * holds what the grid shows. Each cell is a TextView with id text_item.
 */
public class OtherChannelAdapter extends BaseAdapter {

    protected Context context;
    protected ArrayList<ChannelItem> channels;
    // 移动动画进行中时,新加入的最后一项先不显示
    private boolean visible = true;
    /**
     * -1 means nothing is marked; remove() resets it to -1 after every call.
     */
    private int removePosition = -1;

    public OtherChannelAdapter(Context context, ArrayList<ChannelItem> channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return getChannel(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id changes whenever items move.
        return position;
    }

    public ChannelItem getChannel(int position) {
        return channels.get(position);
    }

    /**
     * Does not call notifyDataSetChanged; the change appears at the next refresh, such as the one
     * addItem or remove() makes.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void addItem(ChannelItem channel) {
        channels.add(channel);
        notifyDataSetChanged();
    }

    /**
     * Marks the position remove() takes out when the move animation ends.
     */
    public void setRemovePosition(int position) {
        removePosition = position;
    }

    public void remove() {
        // A position that is unmarked or out of range removes nothing, but the mark is still
        // cleared and the grid refreshed.
        if (removePosition >= 0 && removePosition < channels.size()) {
            channels.remove(removePosition);
        }
        removePosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every cell comes from the branch below, so a recycled view can be cast directly.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(context);
            // The fixed id lets callers find the text view within a cell.
            cell.setId(R.id.text_item);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            cell.setTextColor(0xFF333333);
            cell.setSingleLine(true);
            float density = context.getResources().getDisplayMetrics().density;
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            // At least 1 px: density 0.75 truncates to 0 and is raised to 1.
            background.setStroke(Math.max(1, (int) density), 0xFFDDDDDD);
            background.setCornerRadius(4 * density);
            cell.setBackgroundDrawable(background);
            // 36 dp tall, e.g. 108 px at density 3.
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (36 * density)));
        }
        cell.setText(getChannel(position).name);
        cell.setVisibility(isHidden(position) ? View.INVISIBLE : View.VISIBLE);
        return cell;
    }

    /**
     * Hides only the last cell, and only while visible is false.
     */
    protected boolean isHidden(int position) {
        return !visible && position == channels.size() - 1;
    }
}
