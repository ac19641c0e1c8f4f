package com.veldavo.activity.ui.news.event;

/**
 * A channel dragged from one place of the user's channel grid to another.
 */
public class ChannelItemMoveEvent {
    /**
     * Adapter positions for one move step. fromPosition is greater than toPosition when the
     * channel moves backwards.
     */
    private int fromPosition;
    private int toPosition;

    public ChannelItemMoveEvent(int fromPosition, int toPosition) {
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }

    public int getFromPosition() {
        return fromPosition;
    }

    public int getToPosition() {
        return toPosition;
    }
}
