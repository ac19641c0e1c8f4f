/*
 * Binds news items to template_special_item, setting the title text and loading the thumbnail into
 * a Fresco SimpleDraweeView from the thumb URL string. NewsSpecialAdapter uses it for each
 * section's list, and the click handling comes from the base adapter's item listener.
 */
package com.veldavo.activity.ui.news.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.LayoutRes;

import com.facebook.drawee.view.SimpleDraweeView;
import com.veldavo.activity.R;
import com.veldavo.activity.entity.NewsSummary;
import com.jaydenxiao.common.baseadapter.BaseViewHolder;
import com.jaydenxiao.common.baseadapter.SimpleAdapter;

import java.util.List;

public class SpecialItemAdapter extends SimpleAdapter<NewsSummary> {
    private Context mContext;

    /**
     * Layout-only constructor; mContext stays unset and no data is attached.
     */
    public SpecialItemAdapter(Context context, @LayoutRes int layoutResId) {
        super(context, layoutResId);
    }


    public SpecialItemAdapter(Context context, List<NewsSummary> datas) {
        super(context, R.layout.template_special_item, datas);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, NewsSummary item) {
        viewHoder.getTextView(R.id.ddgz_item_title).setText(item.getTitle());
        SimpleDraweeView draweeView= (SimpleDraweeView) viewHoder.getView(R.id.drawee_view);
        // getThumb is parsed as a URI, and Fresco fetches and shows the image.
        draweeView.setImageURI(Uri.parse(item.getThumb()));
    }
}
