/*
 * Binds NewsModel items to rows of one layout, and the item type decides which image views show
 * and what label leads the info line. Selection is a set of indexes into the item list. In edit
 * mode a row tap, routed through the list's item-click listener, toggles an index and posts 3013
 * or 3012 on MessageBus. Outside edit mode the tap calls the item's onClick with the screen.
 */
package com.calvavik.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvavik.activity.Activity.BaseAct;
import com.calvavik.activity.Model.NewsModel;
import com.calvavik.activity.R;
import com.calvavik.activity.Utils.ImageLoader;
import com.calvavik.activity.Utils.KeyboardUtils;
import com.calvavik.activity.Utils.StringUtils;
import com.calvavik.activity.core.MessageBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * News rows laid out by NewsModel.getType(). A tap opens the item (NewsModel.onClick); in edit mode
 * it ticks the row instead, and 3013 (all ticked) or 3012 (not all) is posted.
 */
public class NewsListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Context context;
    /**列表所在的界面*/
    private BaseAct act;
    private ArrayList<NewsModel> newsList = new ArrayList<NewsModel>();
    private boolean editMode = false;
    /**
     * Holds indexes into newsList, not list positions; onItemClick removes the header offset
     * before it stores an index.
     */
    private Set<Integer> selected = new HashSet<Integer>();

    public NewsListAdapter(Context context, BaseAct act) {
        this.context = context;
        this.act = act;
    }

    /**
     * The adapter shows this list itself, so later changes to it show after notifyDataSetChanged.
     */
    public void setData(ArrayList<NewsModel> list) {
        newsList = list;
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            // Leaving edit mode drops every tick, so entering it again starts with none.
            selected.clear();
        }
        notifyDataSetChanged();
    }

    public int[] getSelectedPositions() {
        ArrayList<Integer> positions = new ArrayList<Integer>();
        // Walks the indexes in order, so the result is ascending and leaves out any stored index
        // at or past the list size: with selected {4, 1} and 3 items the result is [1].
        for (int i = 0; i < newsList.size(); i++) {
            if (selected.contains(i)) {
                positions.add(i);
            }
        }
        int[] result = new int[positions.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = positions.get(i);
        }
        return result;
    }

    public void selectAll(boolean all) {
        // Cleared first, so selectAll(false) leaves nothing ticked and selectAll(true) ticks
        // exactly indexes 0 to size - 1.
        selected.clear();
        if (all) {
            for (int i = 0; i < newsList.size(); i++) {
                selected.add(i);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 行点击交给列表本身, 这样列表的长按等仍然有效
        ((AdapterView<?>) parent).setOnItemClickListener(this);

        ViewHolder holder;
        // Rows are recycled: a row is inflated only when none is handed back, and its ViewHolder
        // is kept in the row's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.news_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewsModel news = newsList.get(position);

        holder.check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.check.setChecked(selected.contains(position));
        // An item with an empty title shows its typename instead.
        holder.title.setText(StringUtils.isEmpty(news.title) ? news.typename : news.title);
        // All image areas are hidden first because a recycled row keeps the previous item's
        // visibility; the switch then shows only the areas this type uses.
        holder.thumb.setVisibility(View.GONE);
        holder.pics.setVisibility(View.GONE);
        holder.big.setVisibility(View.GONE);

        // The item's own thumb comes first, and the category thumb is the fallback.
        String thumb = StringUtils.isEmpty(news.thumb) ? news.category_thumb : news.thumb;
        String label = "";
        switch (news.getType()) {
            case PIC_TEXT:
                show(holder.thumb, thumb);
                break;
            case PICS:
                holder.pics.setVisibility(View.VISIBLE);
                show(holder.pic1, news.imageurls1);
                show(holder.pic2, news.imageurls2);
                show(holder.pic3, news.imageurls3);
                break;
            case PIC_LIST:
                label = "图集";
                // Three pictures show only when the third URL is set; otherwise the single big
                // image shows.
                if (!StringUtils.isEmpty(news.imageurls3)) {
                    holder.pics.setVisibility(View.VISIBLE);
                    show(holder.pic1, news.imageurls1);
                    show(holder.pic2, news.imageurls2);
                    show(holder.pic3, news.imageurls3);
                } else {
                    show(holder.big, thumb);
                }
                break;
            case TOPIC:
                label = "专题";
                // Unlike the other types, a topic prefers the category thumb and falls back to the
                // item's own thumb.
                show(holder.big, StringUtils.isEmpty(news.category_thumb) ? news.thumb : news.category_thumb);
                break;
            case VIDEO_INNER:
            case VIDEO_OUTER:
                label = "视频";
                show(holder.big, thumb);
                break;
            case LEGAL:
                label = "维权";
                break;
            default:
                show(holder.thumb, thumb);
                break;
        }

        // Parts are joined by two spaces only between non-empty parts. A video from source X with
        // no time reads as its label, two spaces, then X; an item with no label and no time gives
        // just X.
        StringBuilder info = new StringBuilder(label);
        if (!StringUtils.isEmpty(news.copyfrom)) {
            info.append(info.length() > 0 ? "  " : "").append(news.copyfrom);
        }
        if (news.inputtime > 0) {
            info.append(info.length() > 0 ? "  " : "").append(KeyboardUtils.formatTime(String.valueOf(news.inputtime)));
        }
        holder.info.setText(info);
        return convertView;
    }

    /**
     * Shows the picture, or hides the view when there is none.
     */
    private void show(ImageView view, String url) {
        // An empty URL hides the view, so a recycled view does not keep the previous item's
        // picture.
        if (StringUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        ImageLoader.display(view, url);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts the list's header rows
        int index = parent instanceof ListView ? position - ((ListView) parent).getHeaderViewsCount() : position;
        // Taps on header or footer rows fall outside the items and are ignored.
        if (index < 0 || index >= newsList.size()) {
            return;
        }
        if (!editMode) {
            newsList.get(index).onClick(act);
            return;
        }
        // Toggles the tick: Set.remove on the boxed Integer removes by value and returns false
        // when the index was not ticked, so the index is then added.
        if (!selected.remove(index)) {
            selected.add(index);
        }
        notifyDataSetChanged();
        // Posts 3013 only when every item is ticked, and 3012 otherwise, including after an
        // untick.
        MessageBus.getInstance().post(selected.size() == newsList.size() ? 3013 : 3012);
    }

    /**
     * Caches the row's child views so that getView skips findViewById on recycled rows.
     */
    static class ViewHolder {
        CheckBox check;
        TextView title;
        ImageView thumb;
        View pics;
        ImageView pic1, pic2, pic3;
        ImageView big;
        TextView info;

        ViewHolder(View view) {
            check = (CheckBox) view.findViewById(R.id.news_list_item_cb);
            title = (TextView) view.findViewById(R.id.news_list_item_title);
            thumb = (ImageView) view.findViewById(R.id.news_list_item_thumb);
            pics = view.findViewById(R.id.news_list_item_pics);
            pic1 = (ImageView) view.findViewById(R.id.news_list_item_pic1);
            pic2 = (ImageView) view.findViewById(R.id.news_list_item_pic2);
            pic3 = (ImageView) view.findViewById(R.id.news_list_item_pic3);
            big = (ImageView) view.findViewById(R.id.news_list_item_big);
            info = (TextView) view.findViewById(R.id.news_list_item_info);
        }
    }
}
