package com.aspsine.irecyclerview.universaladapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youth.banner.Banner;

/**
 * Stand-in for the universal adapter's ViewHolderHelper in the project's copy of IRecyclerView:
 * the row view inflated from one layout, its child views by id, and the setters the adapters
 * call (images load through Glide, as in the module). getBanner, getImageid, getLinearLayId,
 * getRelativeId, getTextid and setTextColorRead/UnRead are the project's own additions.
 */
public class ViewHolderHelper extends RecyclerView.ViewHolder {

    private static final int COLOR_READ = Color.parseColor("#999999");
    private static final int COLOR_UNREAD = Color.parseColor("#333333");

    private final SparseArray<View> views = new SparseArray<View>();
    private final Context context;
    private final int layoutId;

    public ViewHolderHelper(Context context, View itemView, int layoutId) {
        super(itemView);
        this.context = context;
        this.layoutId = layoutId;
    }

    public static ViewHolderHelper get(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolderHelper(context, itemView, layoutId);
    }

    public int getLayoutId() {
        return layoutId;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public Banner getBanner(int viewId) {
        return getView(viewId);
    }

    public ImageView getImageid(int viewId) {
        return getView(viewId);
    }

    public LinearLayout getLinearLayId(int viewId) {
        return getView(viewId);
    }

    public RelativeLayout getRelativeId(int viewId) {
        return getView(viewId);
    }

    public TextView getTextid(int viewId) {
        return getView(viewId);
    }

    public ViewHolderHelper setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    /** Greys the title of a row already read. */
    public void setTextColorRead(int viewId, Context context) {
        TextView tv = getView(viewId);
        tv.setTextColor(COLOR_READ);
    }

    public void setTextColorUnRead(int viewId, Context context) {
        TextView tv = getView(viewId);
        tv.setTextColor(COLOR_UNREAD);
    }

    public ViewHolderHelper setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
        return this;
    }

    public ViewHolderHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}
