/*
 * Drives the saved-news list, using one row layout per item plus a select-all checkbox, an edit
 * label and a delete button supplied by the host screen. The edit label's text is the shared mode
 * flag. When it reads 取消, each bound row shows its checkbox and a tap flips that item's checked
 * flag. Otherwise the checkbox is hidden and a tap opens the article. The select-all box and the
 * per-item flags are kept in step both ways through checkAll_None and clickCheckListen, and delete
 * removes every checked item from the list and, by id, through realmHelper.deleteLikeBean.
 */
package com.veldavo.activity.ui.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.veldavo.activity.R;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.model.db.RealmHelper;
import com.veldavo.activity.ui.news.NewsDetailActivity;
import com.veldavo.activity.ui.news.NewsImageDetailActivity;
import com.veldavo.activity.utils.wm.StatiUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewsCollectAdapter extends MultiItemRecycleViewAdapter<NewsSummary> {
    public static final int TYPE_ITEM = 0;//普通Item
    public static final int TYPE_PHOTO_ITEM = 1;//图片Item
    Context mContext;
    private List<NewsSummary> mList;
    private TextView btn_del ;
    private CheckBox checkBox,checkBoxme;
    private TextView editLl;
    private OnclickListen mOnclickListen;

    private int positionInt;
    private RealmHelper realmHelper = new RealmHelper();

    private RelativeLayout isedit_rl;

    public void setOnclickListen(OnclickListen onclickListen) {
        mOnclickListen = onclickListen;
    }

    public interface  OnclickListen{
        void setOnclick(View view, int position);
    }

    /**
     * The delete button works on the same datas list captured here, which is also mList and the
     * list handed to the base adapter, so removals show up in the displayed rows.
     */
    public NewsCollectAdapter(Context context, final CheckBox checkbox,TextView btn_del, final TextView editLl, RelativeLayout isedit_rl, final List<NewsSummary> datas) {
        super(context, datas, new MultiItemTypeSupport<NewsSummary>() {
            @Override
            public int getLayoutId(int itemType) {
                // Every item type maps to the same row layout.
                return R.layout.item_news_collect_list;
            }

            @Override
            public int getItemViewType(int position, NewsSummary msg) {
                // Every item reports TYPE_ITEM, so convert only ever sees item_news_collect_list.
                return TYPE_ITEM;
            }
        });
        this.checkBox = checkbox;
//        全选
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // By the time onClick runs, the checkbox has already toggled, so isChecked gives the
            // new state to apply to all items.
            checkAll_None(checkbox.isChecked());
            }
        });
//        删除
        this.isedit_rl = isedit_rl;
        this.btn_del=btn_del;
        btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics click event is logged before any deletion, even when nothing is
                // selected.
                StatiUtil.clickEvent(null, "A0124", "我的收藏页", null, null);
                deleteDatas(datas);
            }
        });
//        编辑
        this.editLl=editLl;
        editLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setItemValues reads this label to decide edit mode, so notifyDataSetChanged
                // rebinds every row to show or hide its checkbox.
                if (editLl.getText().toString().trim().equals("编辑")){
                    editLl.setText("取消");
                }else{
                    editLl.setText("编辑");
                }
                notifyDataSetChanged();
            }
        });
        this.mContext = context;
        this.mList = datas;
    }

    /**
     * Walks the list with an explicit iterator so checked items can be removed mid-loop. For each
     * one, indexOf is read before remove, giving its current index. Example: with A, B, C where A
     * and C are checked, A is removed at 0, and C then sits at 1, so notifyItemRemoved(1) is sent.
     * newsDatas collects only the removed items, so an empty result means nothing was checked and
     * the toast is shown.
     */
    private void deleteDatas(List<NewsSummary> datas) {
        ArrayList<NewsSummary> newsDatas=new ArrayList<>();
        for (Iterator<NewsSummary> iterator =  datas.iterator(); iterator.hasNext();) {
            final NewsSummary newssummary =iterator.next();
            if (newssummary.isChecked()){
                int position = datas.indexOf(newssummary);
                // The stored record is deleted by id before the item leaves the in-memory list.
                realmHelper.deleteLikeBean(newssummary.getId());
                iterator.remove();
                notifyItemRemoved(position);
                newsDatas.add(newssummary);
            }
        }
        if (newsDatas.size()==0){
            Toast.makeText(mContext, "您还没有选中！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void convert(ViewHolderHelper holder, final NewsSummary newsSummary) {
        positionInt = getPosition(holder);
        // Dispatches by layout id. Only the collection row layout exists here.
        switch (holder.getLayoutId()) {
            case R.layout.item_news_collect_list:
                setItemValues(holder, newsSummary,getPosition(holder));
                break;
        }
    }

    /**
     * 设置文字新闻
     */
    private void setItemValues(ViewHolderHelper holder, final NewsSummary newsSummary, final int position) {

        // This list shows only title and thumbnail; time, view count and hit logo are hidden.
        holder.setText(R.id.ddgz_item_title, newsSummary.getTitle());
        holder.setImageUrl(R.id.ddgz_item_img, newsSummary.getThumb());
        holder.getView(R.id.ddgz_item_time).setVisibility(View.GONE);
        holder.getView(R.id.ddgz_item_views).setVisibility(View.GONE);
        holder.getView(R.id.ddgz_item_hit_logo).setVisibility(View.GONE);
//        item的选中
        checkBoxme = (CheckBox) holder.getView(R.id.checkbox);
        // The checkbox is reset from the model flag on every bind because holders are recycled
        // between items.
        checkBoxme.setChecked(newsSummary.isChecked());
//        编辑选中状态
        final String editStr = editLl.getText().toString().trim();
        // isedit_rl is a page-level view, so every row bind sets its visibility for the whole
        // screen, not just this row.
        if (editStr.equals("取消")){
            isedit_rl.setVisibility(View.VISIBLE);
            checkBoxme.setVisibility(View.VISIBLE);
            if (isedit_rl.getVisibility()==View.VISIBLE){
            }

        }else{
            if (isedit_rl.getVisibility()==View.VISIBLE){
            }
            isedit_rl.setVisibility(View.GONE);
            checkBoxme.setVisibility(View.GONE);
        }

        // editStr is captured at bind time. Any label change calls notifyDataSetChanged, so rows
        // are rebound with the new mode before the next tap.
        holder.setOnClickListener(R.id.rl_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editStr.equals("取消")){
                    // Flips this item, rebinds all rows, then recomputes whether the select-all
                    // box should be on.
                    newsSummary.setChecked(!newsSummary.isChecked());
                    notifyDataSetChanged();
                    clickCheckListen();
                }else{
                    goNewsDetails(newsSummary);
                }

            }
        });
    }

    /**
     * 设置已读状态
     */
    public void setReadState(int position, boolean isReaded) {
        // position indexes mList directly, so a value outside 0..size-1 throws
        // IndexOutOfBoundsException.
        mList.get(position).setReadState(isReaded);
    }

    private void goNewsDetails(NewsSummary newsSummary) {
        Intent intent;
        String modelid = newsSummary.getModelid();
        // A modelid of exactly "3" opens NewsImageDetailActivity. Null, empty or any other value
        // opens NewsDetailActivity.
        if (!TextUtils.isEmpty(modelid) && modelid.equals("3")) {
            intent = new Intent(mContext, NewsImageDetailActivity.class);
        } else {
            intent = new Intent(mContext, NewsDetailActivity.class);
        }
        Bundle bundle = new Bundle();
        // The item travels nested: the extra "bundle" holds a Bundle whose "NewsEntity" entry is
        // the Serializable item.
        bundle.putSerializable("NewsEntity", newsSummary);
        intent.putExtra("bundle", bundle);
        intent.putExtra("isPush", false);
        intent.putExtra("isPush", false);
        mContext.startActivity(intent);
    }
    // 全选 全不选
    public void checkAll_None(boolean isSelect) {
        // 如果集合数据不空
        if (isNull()) {
            // index mirrors the foreach position so each row gets its own notifyItemChanged. A
            // null or empty list does nothing.
            int index = 0;
            for (NewsSummary news : mList) {
                //设置每一项(item)的ischeck为传递进来的全选/全不选状态
                news.setChecked(isSelect);
                //刷新每一项(item)的状态
                notifyItemChanged(index);
                index++;
            }
        }
    }
    // 判断集合数据是否不为空
    private boolean isNull() {
        // True only when mList is non-null and has at least one item.
        return (mList != null && mList.size() > 0);
    }
    //    全选
    private void clickCheckListen() {
        if (mList != null) {
            // index counts the leading checked items and reaches count only if none is unchecked.
            // Example: with three items all checked, index 3 equals count 3, so select-all turns
            // on. If the second is unchecked, the loop stops at index 1 and select-all turns off.
            // With an empty list, 0 equals 0, so select-all turns on.
            int index = 0;
            int count = mList.size(); // 得到数据集合的长度
            // 遍历得到每一项(item)的checkbox状态
            for (NewsSummary news : mList) {
                //如果有一项(item)的选框为false，那么跳出循环  设置全选按钮checkBox的状态为false
                if (!news.isChecked()) {
                    checkBox.setChecked(false);
                    break;
                }
                //如果全部为true，得到总和
                index++;
            }
            //如果每一项(item)的checkbox状态的结果总数和数据集合长度相等，则设置全选按钮checkBox的状态为true
            if (count == index) {
                checkBox.setChecked(true);
            }
        }
    }
}
