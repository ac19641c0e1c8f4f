/*
 * Debug screen for common UI pieces, with one button for each: text in an injected log TextView,
 * BaseAct's loading view, a toast, a ConfirmDialog, an item list dialog from KeyboardUtils, and a
 * horizontal ProgressDialog. The handlers share nothing except the injected TextView and the
 * BaseAct helpers.
 */
package com.calvavik.activity.Debug;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvavik.activity.Activity.BaseAct;
import com.calvavik.activity.R;
import com.calvavik.activity.Utils.KeyboardUtils;
import com.calvavik.activity.View.ConfirmDialog;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TestViewAct extends BaseAct {
    private static final String TAG = TestViewAct.class.getSimpleName();
    @ViewInject(R.id.textview1)
    private TextView logView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_view_ui);
        x.view().inject(this);

        final HeaderViews ui = getHeaderViews();
        ui.rightButton.setVisibility(View.VISIBLE);
        ui.titleView.setText("test view");
    }

    @Event(value = R.id.button1, type = View.OnClickListener.class)
    private void click1(View view) {
        logView.setText("loglogloglogloglogloglog");
    }

    @Event(value = R.id.button2, type = View.OnClickListener.class)
    private void click2(View view) {
        // Paired at once with BaseAct's hideLoadingDelayed, so this button needs no separate step
        // to hide the loading view.
        showLoading(R.drawable.progress_indeterminate_white, "加载中...");
        hideLoadingDelayed();
    }

    @Event(value = R.id.button3, type = View.OnClickListener.class)
    private void click3(View view) {
        showToast("完成");
    }

    @Event(value = R.id.button4, type = View.OnClickListener.class)
    private void click4(View view) {
        new ConfirmDialog(getContext(),R.style.dialog, "您确定删除此信息？",
                new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onResult(Dialog dialog, boolean confirm) {
                        // The dialog is dismissed here only on confirm; any other result does
                        // nothing in this listener.
                        if (confirm) {
                            showToast("点击确定");
                            dialog.dismiss();
                        }
                    }
                }).withTitle("提示").show();
    }

    @Event(value = R.id.button5, type = View.OnClickListener.class)
    private void click5(View view) {
        String[] strlst = {"1111","2222"};
        // The item listener is empty, so choosing an entry has no effect beyond what the dialog
        // itself does.
        KeyboardUtils.showItemsDialog(getContext(),"操作",strlst,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }) ;
    }

    @Event(value = R.id.button6, type = View.OnClickListener.class)
    private void click6(View view) {
        ProgressDialog pd;
        pd = new ProgressDialog(getContext());
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // With back and outside touches both disabled, the positive button is the only exit
        // offered on this screen, and its listener is empty.
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.setIcon(R.drawable.ic_launcher);
        pd.setTitle("更新");
        pd.setMax(100);
        pd.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
            }
        });
        pd.setMessage("下载中...");
        pd.show();
        // Set after show, this puts the bar at 99 out of a maximum of 100, and nothing advances it
        // further.
        pd.setProgress(99);
    }

    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, TestViewAct.class);
        context.startActivity(starter);
    }
}
