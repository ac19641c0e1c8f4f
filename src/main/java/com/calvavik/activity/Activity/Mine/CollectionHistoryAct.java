/*
 * Lists saved news items of one kind, chosen by the "type" extra passed to start(): "collection"
 * reads CollectionNewsModel rows and "history" reads HistoryNewsModel rows from the shared
 * database. Each row is converted to a NewsModel in newsList, which NewsListAdapter displays.
 * Items are removed one at a time by long-press and confirm, or in bulk through an edit mode that
 * reveals a select/delete bar. Every removal deletes the database row by id and then the list
 * entry. initListView must run before initData because it is what sets type.
 */
package com.calvavik.activity.Activity.Mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.calvavik.activity.Activity.BaseAct;
import com.calvavik.activity.Model.CollectionNewsModel;
import com.calvavik.activity.Model.HistoryNewsModel;
import com.calvavik.activity.Model.NewsModel;
import com.calvavik.activity.R;
import com.calvavik.activity.View.ConfirmDialog;
import com.calvavik.activity.adapter.NewsListAdapter;
import com.calvavik.activity.manager.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @描述 收藏/历史记录
 */

public class CollectionHistoryAct extends BaseAct {
    private static final String TAG = "CollectionHistoryAct";
    @ViewInject(R.id.collection_history_ui_edit_rl)
    private RelativeLayout editLayout;
    @ViewInject(R.id.collection_history_ui_listview)
    private ListView listView;
    @ViewInject(R.id.collection_history_ui_select)
    private TextView selectAllView;
    /**
     * Owned here and handed to the adapter; every load, refresh and deletion changes this same
     * list before the adapter redraws.
     */
    private ArrayList<NewsModel> newsList = new ArrayList<>();
    private NewsListAdapter adapter;
    /**
     * A value other than "collection" or "history", including null when the extra is missing,
     * leaves the list empty and makes deletions touch no table.
     */
    private String type;//类型:收藏/历史

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collection_history_ui);
        x.view().inject(this);
        initListView();
        initData();
        registerEventCodes(new int[]{3012, 3013});
    }

    @Override
    protected boolean handleMessage2(Message msg) {
        // The select-all label doubles as the toggle state that select() reads; codes 3012 and
        // 3013 only reset the label text and leave the adapter's selection as it is.
        switch (msg.what) {
            case 3012:
                selectAllView.setText("全选");
                return true;
            case 3013:
                selectAllView.setText("全不选");
                return true;
            default:
                return super.handleMessage2(msg);
        }
    }

    private void initData() {
        getHeaderViews();
        final BaseAct.HeaderViews headerViews = getHeaderViews();
        if ("collection".equals(type)) {//收藏
            headerViews.titleView.setText("收藏");
            try {
                // Sorted by auto_id with the descending flag set, so the most recently inserted
                // rows come first; a null result from findAll counts as no rows.
                List<CollectionNewsModel> collectionEntities = DatabaseHelper.getInstance().getDb().selector(CollectionNewsModel.class).orderBy("auto_id", true).findAll();
                if (collectionEntities != null) {
                    for (CollectionNewsModel entity : collectionEntities) {
                        newsList.add(entity.toNewsModel());
                    }
                }
            } catch (DbException e) {
                // A database failure is only printed, so the screen shows whatever was added
                // before the error, possibly nothing.
                e.printStackTrace();
            }
        } else if ("history".equals(type)) {//历史
            headerViews.titleView.setText("历史");
            try {
                List<HistoryNewsModel> historyEntities = DatabaseHelper.getInstance().getDb().selector(HistoryNewsModel.class).orderBy("auto_id", true).findAll();
                if (historyEntities != null) {
                    for (HistoryNewsModel entity : historyEntities) {
                        newsList.add(entity.toNewsModel());
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        //编辑按钮
        headerViews.rightButton.setVisibility(View.VISIBLE);
        headerViews.rightButton.setText("编辑");
        // The edit bar's visibility is the edit state: when it is visible a tap hides it, relabels
        // the button and turns adapter edit mode off, and when hidden the reverse happens.
        headerViews.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editLayout.getVisibility() == View.VISIBLE) {//隐藏编辑
                    editLayout.setVisibility(View.GONE);
                    headerViews.rightButton.setText("编辑");
                    adapter.setEditMode(false);
                } else {//显示编辑
                    editLayout.setVisibility(View.VISIBLE);
                    headerViews.rightButton.setText("取消");
                    adapter.setEditMode(true);
                }
            }
        });
    }

    @Event(type = View.OnClickListener.class, value = R.id.collection_history_ui_del_rl)
    private void del(View view) {
        // Selected positions index newsList as it was before this call, so entries are only nulled
        // here; removing them in place would shift later items, e.g. with selections 1 and 3,
        // removing index 1 first would move the old item 3 to index 2.
        for (int deleteIndex : adapter.getSelectedPositions()) {
            NewsModel news = newsList.get(deleteIndex);
            try {
                if ("collection".equals(type)) {//收藏
                    DatabaseHelper.getInstance().getDb().delete(CollectionNewsModel.class, WhereBuilder.b("id", "=", Integer.valueOf(news.id)));
                } else if ("history".equals(type)) {//历史
                    DatabaseHelper.getInstance().getDb().delete(HistoryNewsModel.class, WhereBuilder.b("id", "=", Integer.valueOf(news.id)));
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            newsList.set(deleteIndex, null);
        }
        // Compaction pass: each null is removed and i steps back one so the element that slid into
        // that slot is checked too, turning [A, null, null, D] into [A, D].
        for (int i = 0; i < newsList.size(); i++) {
            if (newsList.get(i) == null) {
                newsList.remove(i);
                i--;
            }
        }
        adapter.setData(newsList);
        // Clears the selection so positions chosen before the deletion don't carry over to the
        // shorter list.
        adapter.selectAll(false);
    }

    @Event(type = View.OnClickListener.class, value = R.id.collection_history_ui_select_rl)
    private void select(View view) {
        if ("全选".equals(selectAllView.getText().toString())) {
            selectAllView.setText("全不选");
            adapter.selectAll(true);
        } else {
            selectAllView.setText("全选");
            adapter.selectAll(false);
        }
    }

    /**
     * Runs the same queries as initData without touching the header, clearing newsList first so a
     * reload never duplicates entries; the adapter already holds this list, so
     * notifyDataSetChanged is enough.
     */
    private void refreshData() {
        newsList.clear();
        if ("collection".equals(type)) {//收藏
            try {
                List<CollectionNewsModel> collectionEntities = DatabaseHelper.getInstance().getDb().selector(CollectionNewsModel.class).orderBy("auto_id", true).findAll();
                if (collectionEntities != null) {
                    for (CollectionNewsModel entity : collectionEntities) {
                        newsList.add(entity.toNewsModel());
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else if ("history".equals(type)) {//历史
            try {
                List<HistoryNewsModel> historyEntities = DatabaseHelper.getInstance().getDb().selector(HistoryNewsModel.class).orderBy("auto_id", true).findAll();
                if (historyEntities != null) {
                    for (HistoryNewsModel entity : historyEntities) {
                        newsList.add(entity.toNewsModel());
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void initListView() {
        type = getIntent().getStringExtra("type");
        adapter = new NewsListAdapter(getContext(), this);
        adapter.setData(newsList);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The position captured at the long press is used only after the user confirms; a
                // negative answer leaves both the database and the list untouched.
                new ConfirmDialog(getContext(), R.style.dialog, "是否删除？", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean t) {
                        if (t) {
                            NewsModel news = newsList.get(position);
                            try {
                                if ("collection".equals(type)) {//收藏
                                    DatabaseHelper.getInstance().getDb().delete(CollectionNewsModel.class, WhereBuilder.b("id", "=", Integer.valueOf(news.id)));
                                } else if ("history".equals(type)) {//历史
                                    DatabaseHelper.getInstance().getDb().delete(HistoryNewsModel.class, WhereBuilder.b("id", "=", Integer.valueOf(news.id)));
                                }
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            newsList.remove(position);
                            adapter.setData(newsList);
                            dialog.dismiss();
                        }
                    }
                }).setTitleText("提示").show();
                // Consumed, so the normal item click (open the article) does not follow.
                return true;
            }
        });
    }

    @Override
    public void onPause() {
        // Releases every JZVideoPlayer so no video keeps playing after this screen is paused.
        super.onPause();
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        // Reloading on each resume keeps the list in step with rows changed elsewhere; on first
        // launch it runs right after onCreate and replaces what initData loaded.
        super.onResume();
        refreshData();
    }

    public static void start(Context context, String type) {
        Intent intent = new Intent();
        intent.setClass(context, CollectionHistoryAct.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
