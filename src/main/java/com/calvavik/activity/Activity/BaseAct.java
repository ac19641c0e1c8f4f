/*
 * Base activity that gives each screen shared helpers: a header-bar binder, toasts posted through
 * one main-thread Handler, a loading dialog shown at once or after a delay, bus-event
 * registration, and analytics calls on resume and pause. The paused flag, set in onPause and
 * cleared in onResume, decides whether a show request displays the dialog now or sets
 * showPendingOnResume so onResume shows it later. Delayed shows post a Runnable that checks
 * delayedShowPending under delayLock, so a hideLoading issued before the delay ends cancels the
 * show. The same Handler carries toast messages, subclass messages through handleMessage2 and
 * MessageBus events, and is unregistered from the bus in onDestroy.
 */
package com.calvavik.activity.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvavik.activity.DdgzApplication;
import com.calvavik.activity.R;
import com.calvavik.activity.interfaces.LoadingHost;
import com.calvavik.activity.interfaces.PageHost;
import com.calvavik.activity.interfaces.ToastHost;
import com.calvavik.activity.core.MessageBus;
import com.calvavik.activity.Other.ToastUtils;
import com.calvavik.activity.View.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.Set;

public class BaseAct extends FragmentActivity implements PageHost, ToastHost, LoadingHost {

    private static final String TAG = "BaseAct";
    private static int instanceCount = 0;

    private Context context;
    private LoadingDialog loadingDialog;
    /**
     * Message code for toasts on the shared handler; handleMessage2 sees it first, and a subclass
     * returning true for it suppresses the toast.
     */
    private final int toastWhat = -1000;
    /**
     * Codes accumulated across registerEventCodes calls; the set drops duplicates, so registering
     * 5 twice keeps one entry.
     */
    private Set<Integer> eventCodes = new HashSet<Integer>();
    private boolean paused = false;


    /**
     * @return 当前Activity的Context
     */
    public final Context getContext() {
        return context;
    }

    public BaseAct() {
        // Kept so anonymous listeners and dialog builders can reach the activity through
        // getContext.
        context = this;

        // Uses the application context, so it relies on DdgzApplication having set its static
        // instance in its constructor, which runs before any activity is built.
        MobclickAgent.setScenarioType(DdgzApplication.getContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    public final HeaderViews getHeaderViews() {
        // Searches the whole window, so it finds the header only after setContentView has
        // installed a layout containing it; each call builds a fresh HeaderViews and sets the back
        // listener again.
        return bindHeaderViews(getWindow().getDecorView());
    }

    public final HeaderViews bindHeaderViews(View baseView) {
        // Any failure, such as a view with the expected id but another type, or a layout without
        // the left button so the listener call hits null, returns null, so callers must check the
        // result.
        try {
            HeaderViews views = new HeaderViews();
            views.container = (RelativeLayout) baseView.findViewById(R.id.sys_header_container);
            views.leftButton = (Button) baseView.findViewById(R.id.sys_header_btn_left);
            views.leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Subclasses override canFinish to keep the screen open when the header's left
                    // button is tapped.
                    if (canFinish()) {
                        finish();
                    }
                }
            });
            // Views other than the left button are not dereferenced here, so a layout lacking them
            // leaves those fields null.
            views.leftTextButton = (Button) baseView.findViewById(R.id.sys_header_button_left);
            views.leftImage = (ImageView) baseView.findViewById(R.id.sys_header_img_left);
            views.rightButton = (Button) baseView.findViewById(R.id.sys_header_btn_right);
            views.rightImage = (ImageView) baseView.findViewById(R.id.sys_header_img_right);
            views.titleView = (TextView) baseView.findViewById(R.id.sys_header_title);
            views.dividerDot = baseView.findViewById(R.id.sys_header_dot_righr);
            return views;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void showToast(CharSequence msg) {
        // Posting through the handler moves the toast onto the main thread, so showToast can be
        // called from a worker thread; the handler callback below shows it.
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = toastWhat;
            message.obj = msg;
            message.sendToTarget();
        }
    }

    public final void showToast(int resId) {
        showToast(getString(resId));
    }

    protected LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    public LoadingDialog showLoading(int messageId, int alpha) {
        // Waits 200 ms before showing: if hideLoading runs inside that window, for example when a
        // request finishes in 120 ms, the dialog never appears.
        return showLoadingDelayed(messageId, alpha, 200);
    }

    protected LoadingDialog showLoadingDelayed(int messageId, int alpha, int delayTime) {
        // The dialog is built at once, so getLoadingDialog returns it even while its show is still
        // waiting.
        createLoadingDialog(messageId, alpha);
        if (!isPaused()) {
            synchronized (delayLock) {
                delayedShowPending = true;
            }
            handler.postDelayed(new Runnable() {
                public void run() {
                    // Checked again inside the lock so a hideLoading that cleared the flag during
                    // the delay wins; if the activity paused meanwhile, the show moves to
                    // onResume.
                    if (delayedShowPending) {
                        synchronized (delayLock) {
                            if (delayedShowPending) {
                                if (!isPaused()) {
                                    loadingDialog.show();
                                } else {
                                    showPendingOnResume = true;
                                }
                                delayedShowPending = false;
                            }
                        }
                    }
                }
            }, delayTime);
        } else {
            // While paused no timer is posted; onResume shows the dialog without the delay.
            showPendingOnResume = true;
        }
        return loadingDialog;
    }

    public LoadingDialog showLoading(int messageId) {
        // Passes alpha 0 and shows without delay, unlike the two-int overload.
        return showLoadingNow(messageId, 0);
    }

    public LoadingDialog showLoadingNow(int messageId, int alpha) {
        createLoadingDialog(messageId, alpha);
        if (!isPaused()) {
            loadingDialog.show();
        } else {
            showPendingOnResume = true;
        }
        return loadingDialog;
    }

    /**
     * A prompt is the loading dialog with a result icon and text; callers hide it with
     * hideLoadingDelayed.
     */
    public LoadingDialog showPrompt(int iconId, String mes) {
        return showLoading(iconId, mes);
    }

    public LoadingDialog showLoading(int messageId, String mes) {
        createLoadingDialog(messageId, mes);
        if (!isPaused()) {
            loadingDialog.show();
        } else {
            showPendingOnResume = true;
        }
        return loadingDialog;
    }

    private void createLoadingDialog(int message, int alpha) {
        // The visible dialog is dismissed before its reference is replaced, because hideLoading
        // can reach only the current one.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog.Builder(getContext()).setAlpha(alpha).setMessage(message).create();
    }

    private void createLoadingDialog(int message, String mes) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Like the alpha variant, but sets a text string and does not set alpha.
        loadingDialog = new LoadingDialog.Builder(getContext()).setText(mes).setMessage(message).create();
    }

    protected boolean isLoadingShowing() {
        return loadingDialog != null ? loadingDialog.isShowing() : false;
    }
    public void hideLoading() {
        // Clearing this keeps a later onResume from showing a dialog that was hidden while paused.
        showPendingOnResume = false;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cancels a delayed show still waiting: the posted Runnable stays queued but finds the
        // flag false and does nothing.
        if (delayedShowPending) {
            synchronized (delayLock) {
                delayedShowPending = false;
            }
        }
    }

    public void hideLoadingDelayed() {
        hideLoadingDelayed(1500);
    }

    /**
     * Starts the target with a plain explicit Intent and no extras; the signature accepts only
     * BaseAct subclasses.
     */
    public void openActivity(Class<? extends BaseAct> activity) {
        Intent intent = new Intent(BaseAct.this.getContext(), activity);
        startActivity(intent);
    }

    /**
     * Example: after showPrompt, hideLoadingDelayed() leaves the prompt up for 1500 ms, then
     * hideLoading dismisses it on the handler's thread.
     */
    public void hideLoadingDelayed(int delayTime) {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    hideLoading();
                }
            }, delayTime);
        }
    }

    public boolean isPaused() {
        return paused;
    }

    private boolean showPendingOnResume = false;
    private boolean delayedShowPending = false;
    private Object delayLock = new Object();
    private String pageName;
    /**
     * Created with the activity, so it is bound to the main thread's looper.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            // The subclass gets first look at every message, including toasts and bus events; when
            // it returns true the callback returns false and the Handler falls through to its own
            // handleMessage, which this Handler leaves as the default.
            if (BaseAct.this.handleMessage2(msg)) {
                return false;
            } else {
                if (msg.what == toastWhat) {
                    if (msg.obj == null) {
                        return true;
                    }
                    String text = msg.obj.toString();
                    // Built with the application context rather than the activity; ToastUtils then
                    // records it as the last toast.
                    Toast toast = Toast.makeText(DdgzApplication.getContext(), text, Toast.LENGTH_SHORT);
                    toast.show();
                    ToastUtils.setLastToast(toast);
                    return true;
                }
                return false;
            }
        }
    });

    public String getPageName() {
        return getDefaultPageName();
    }

    protected String getDefaultPageName() {
        // Computed lazily from the runtime class, so a subclass named MainAct reports "MainAct";
        // pageName is assigned nowhere else in this class.
        if (TextUtils.isEmpty(pageName)) {
            pageName = this.getClass().getSimpleName();
        }
        return pageName;
    }

    /**
     * Hook for subclasses; return true to claim a message before the built-in toast handling.
     */
    protected boolean handleMessage2(Message msg) {
        return false;
    }

    /**
     * Each call re-registers the handler with the whole set, e.g. calls with (1, 2) then (3) pass
     * {1, 2, 3} on the second call; null varargs does nothing.
     */
    protected final void registerEventCodes(int... codes) {
        if (codes != null) {
            for (int i : codes) {
                eventCodes.add(i);
            }
            MessageBus.getInstance().register(true, handler, eventCodes);
        }
    }







    /**
     * Holder filled by bindHeaderViews; fields stay null for views the layout lacks.
     */
    public static class HeaderViews {

        // 顶部条
        public RelativeLayout container;// 容器
        public Button leftButton;// 左边按钮
        public Button leftTextButton;
        public ImageView leftImage;// 左边图片
        public Button rightButton;// 右边按钮
        public ImageView rightImage;// 右边图片
        public TextView titleView;// 标题
        public View dividerDot;// 右侧圆点

        public HeaderViews() {

        }
    }

    @Override
    protected void onResume() {
        // Cleared first, then any dialog requested while paused is shown now.
        paused = false;
        super.onResume();
        if (showPendingOnResume && loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        MobclickAgent.onResume(getContext());
    }

    @Override
    protected void onPause() {
        // Set first so dialog requests from here on wait for onResume.
        paused = true;
        super.onPause();
        MobclickAgent.onPause(getContext());
    }
    @Override
    protected void onDestroy() {
        // A finished screen no longer receives bus events.
        MessageBus.getInstance().unregister(handler);
        super.onDestroy();
    }

    /**
     * Return false to make the header's left button ignore taps.
     */
    protected boolean canFinish() {
        return true;
    }

}
