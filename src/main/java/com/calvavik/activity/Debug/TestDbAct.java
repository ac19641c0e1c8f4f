/*
 * Debug screen that exercises xUtils database calls on UserRecord through the DatabaseHelper
 * singleton: a bulk insert, full and filtered queries, a ranged delete and three styles of update.
 * Insert and delete end with refreshList, which reads every row back and prints the rows into the
 * injected TextView; the query and update buttons leave the view alone. Each handler catches the
 * exception and only prints its stack trace, so a failed call leaves the screen unchanged.
 */
package com.calvavik.activity.Debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvavik.activity.Activity.BaseAct;
import com.calvavik.activity.R;
import com.calvavik.activity.Utils.LogUtils;
import com.calvavik.activity.manager.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TestDbAct extends BaseAct {
    private static final String TAG = TestDbAct.class.getSimpleName();
    @ViewInject(R.id.textview1)
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_db_ui);
        x.view().inject(this);

        final HeaderViews ui = getHeaderViews();
        ui.rightButton.setVisibility(View.VISIBLE);
        ui.titleView.setText("test Db");
    }

    @Event(value = R.id.button1, type = View.OnClickListener.class)
    private void oncl1(View view) {
        // The start and end log lines bracket the whole batch, so their timestamps give the time
        // to build and save 500 records plus the refresh.
        LogUtils.debug(TAG, "start");

        List<UserRecord> list = new ArrayList<>();

        // Builds 500 records with userId 0 to 499 and otherwise identical fields; the whole list
        // goes to a single save call.
        for (int i = 0; i < 500; i++) {

            UserRecord record = new UserRecord();
            record.setUserId(i);
            record.setName("张三");
            record.setAge(11);
            record.setSex(false);
            list.add(record);
        }

        try {
            DatabaseHelper.getInstance().getDb().save(list);
        } catch (DbException e) {
            e.printStackTrace();
        }
        refreshList();

        LogUtils.debug(TAG, "end");
    }

    @Event(value = R.id.button2, type = View.OnClickListener.class)
    private void oncl2(View view) {
        try {
            // The result is discarded, so this only shows whether a full-table read succeeds or
            // logs an exception.
            DatabaseHelper.getInstance().getDb().findAll(UserRecord.class);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    @Event(value = R.id.button3, type = View.OnClickListener.class)
    private void oncl3(View view) {
        try {

            UserRecord record = DatabaseHelper.getInstance().getDb().findFirst(UserRecord.class);
            // Conditions for id greater than 2 and less than 4, so for integer ids only id 3
            // matches. The loop body is empty and the first record above is not used, so this only
            // runs the queries.
            List<UserRecord> results = DatabaseHelper.getInstance().getDb().selector(UserRecord.class)
                    .where("id", ">", 2).and("id", "<", 4).findAll();
            for (UserRecord user : results) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Event(value = R.id.button4, type = View.OnClickListener.class)
    private void oncl4(View view) {
        // 删除id在1300与1400之间的记录
        try {
            // Conditions added with and all apply together; for integer ids, rows 1301 to 1399
            // match.
            WhereBuilder wb = WhereBuilder.b();
            wb.and("id", ">", 1300);
            wb.and("id", "<", 1400);
            DatabaseHelper.getInstance().getDb().delete(UserRecord.class, wb);

            // Refreshes only after the delete succeeds; on DbException the displayed list stays as
            // it was.
            refreshList();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Event(value = R.id.button5, type = View.OnClickListener.class)
    private void oncl5(View view) {

        try {
            // Requires at least one row. With an empty table, record is null and nothing is
            // updated.
            UserRecord record = DatabaseHelper.getInstance().getDb().findFirst(UserRecord.class);
            if (record == null) {
                return;
            }
            //修改数据库数据
            record.setName("zhansan2");
            // Writes only the name column of this record's row.
            DatabaseHelper.getInstance().getDb().update(record, "name");

            // 按条件更新记录，将id等于该记录userId的name改为"zhansan3"
            WhereBuilder wb = WhereBuilder.b();
            // Matches the id column against the record's userId value, not against the record's
            // own id.
            wb.and("id", "=", record.getUserId());
            KeyValue kv = new KeyValue("name", "zhansan3");

            DatabaseHelper.getInstance().getDb().update(UserRecord.class, wb, kv);

            // 数据表中不存在此项数据就会创建，否则更新
            record.setName("zhansan4");
            // Runs after both updates, so when it succeeds the row's name ends as zhansan4.
            DatabaseHelper.getInstance().getDb().saveOrUpdate(record);
        } catch (DbException e) {
            e.printStackTrace();
        }


    }

    /**
     * Rebuilds the whole text on each call by appending one toString line per row. A null result
     * shows "null", while an empty table leaves the view blank.
     */
    private void refreshList() {
        List<UserRecord> queryResult = null;
        try {
            queryResult = DatabaseHelper.getInstance().getDb().findAll(UserRecord.class);

            if (queryResult != null) {
                String text = "";
                for (int i = 0; i < queryResult.size(); i++) {
                    text += queryResult.get(i).toString();
                    text += "\n";
                }
                textView.setText(text);
            } else {
                textView.setText("null");
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, TestDbAct.class);
        context.startActivity(starter);
    }
}
