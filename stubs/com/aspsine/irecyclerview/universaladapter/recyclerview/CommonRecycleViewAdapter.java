package com.aspsine.irecyclerview.universaladapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.bean.PageBean;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the universal adapter's CommonRecycleViewAdapter: rows of one layout over the list
 * it was given (kept, not copied, so replaceAll and addAll change the caller's list too).
 */
public abstract class CommonRecycleViewAdapter<T> extends RecyclerView.Adapter<ViewHolderHelper> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected OnItemClickListener mOnItemClickListener;
    private final PageBean pageBean = new PageBean();

    public CommonRecycleViewAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public abstract void convert(ViewHolderHelper helper, T t);

    @Override
    public ViewHolderHelper onCreateViewHolder(final ViewGroup parent, int viewType) {
        final ViewHolderHelper holder = ViewHolderHelper.get(mContext, parent, mLayoutId);
        setListener(parent, holder);
        return holder;
    }

    protected void setListener(final ViewGroup parent, final ViewHolderHelper holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onClick(View v) {
                int position = dataIndex(holder);
                if (mOnItemClickListener != null && position >= 0 && position < mDatas.size()) {
                    mOnItemClickListener.onItemClick(parent, v, mDatas.get(position), position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolderHelper holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /** The holder's position in the list view's adapter (behind IRecyclerView's two header rows). */
    protected int getPosition(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition();
    }

    private int dataIndex(RecyclerView.ViewHolder holder) {
        RecyclerView.Adapter outer = holder.itemView.getParent() instanceof RecyclerView
                ? ((RecyclerView) holder.itemView.getParent()).getAdapter() : this;
        return outer == this ? holder.getAdapterPosition() : holder.getAdapterPosition() - 2;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public PageBean getPageBean() {
        return pageBean;
    }

    public T get(int position) {
        return mDatas.get(position);
    }

    public int getSize() {
        return mDatas.size();
    }

    public void addAll(List<T> elements) {
        int start = mDatas.size();
        mDatas.addAll(elements);
        notifyItemRangeInserted(start, elements.size());
    }

    public void replaceAll(List<T> elements) {
        if (elements != mDatas) {
            mDatas.clear();
            mDatas.addAll(elements);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
