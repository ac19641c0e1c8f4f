/*
 * Adapter for one channel grid, backed by its own mDatas list. Callers fill it with replaceAll,
 * move items with add and removeAt, and hear about clicks through OnItemClickListener. Once
 * attached to a RecyclerView, it installs an ItemTouchHelper whose callback reorders mDatas in
 * place on each drag step and posts that step on RxBus. Channels flagged fixed can't be dragged,
 * dropped onto or clicked.
 */
package com.veldavo.activity.ui.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaydenxiao.common.baserx.RxBus;
import com.veldavo.activity.R;
import com.veldavo.activity.entity.CategoriesBean;
import com.veldavo.activity.ui.news.event.ChannelItemMoveEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 频道格子：点击移到另一组，长按拖动排序（固定频道不动），拖动后发出 "CHANNEL_SWAP"
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.Holder> {
    private final Context mContext;
    private final int mLayoutId;
    /**
     * The list is final and only changed in place; getAll hands out this same instance.
     */
    private final ArrayList<CategoriesBean> mDatas = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ChannelAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A new ItemTouchHelper is made on each attach, with drag on and swipe off.
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Fixed items return no flags, so a drag can't start on them.
                if (isFixed(viewHolder.getAdapterPosition())) {
                    return 0;
                }
                // Drag runs in all four directions, because the items sit in a grid.
                int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(drag, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                int fromPosition = from.getAdapterPosition();
                int toPosition = to.getAdapterPosition();
                // Refusing a fixed target keeps fixed channels where they are.
                if (isFixed(toPosition)) {
                    return false;
                }
                // Rotating the sublist shifts the items in between by one. Moving 1 to 3 in
                // [A,B,C,D] rotates [B,C,D] by -1 to give [A,C,D,B]. Moving 3 to 1 rotates it by 1
                // to give [A,D,B,C].
                if (fromPosition < toPosition) {
                    Collections.rotate(mDatas.subList(fromPosition, toPosition + 1), -1);
                } else {
                    Collections.rotate(mDatas.subList(toPosition, fromPosition + 1), 1);
                }
                // onMove fires on each step of a drag, so one long drag can post several
                // CHANNEL_SWAP events.
                notifyItemMoved(fromPosition, toPosition);
                RxBus.getInstance().post("CHANNEL_SWAP", new ChannelItemMoveEvent(fromPosition, toPosition));
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(recyclerView);
    }

    private boolean isFixed(int position) {
        // The bounds check makes NO_POSITION (-1) or an out-of-range index count as not fixed,
        // instead of throwing.
        return position >= 0 && position < mDatas.size() && Boolean.TRUE.equals(mDatas.get(position).getNewsChannelFixed());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.text.setText(mDatas.get(position).getCatname());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because drags may have moved the item since
                // binding. -1 means the item is already leaving, so the click is dropped.
                int p = holder.getAdapterPosition();
                if (mOnItemClickListener != null && p >= 0 && !isFixed(p)) {
                    mOnItemClickListener.onItemClick(v, p);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void replaceAll(List<CategoriesBean> list) {
        mDatas.clear();
        // A null list just empties the grid.
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public CategoriesBean get(int position) {
        return mDatas.get(position);
    }

    public void add(CategoriesBean bean) {
        mDatas.add(bean);
        // The new item is appended, so it is announced at the last index.
        notifyItemInserted(mDatas.size() - 1);
    }

    public void removeAt(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    public List<CategoriesBean> getAll() {
        // Changes callers make to the returned list bypass the notify calls.
        return mDatas;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text_item);
        }
    }
}
