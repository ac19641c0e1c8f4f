/*
 * Base fragment, hosted only in a BaseAct, that mirrors the activity's loading-dialog logic: a
 * show request displays the dialog now, after a delay, or on the next onResume, decided by the
 * paused flag and delayedShowPending under delayLock. Its Handler, built in the constructor, shows
 * toast messages itself, passes others to handleMessage3, and receives MessageBus events
 * registered through registerEventCodes. showToast and getContext go through the host activity, so
 * they need onAttach to have run. onDestroy unregisters the handler, drops its queued work and
 * nulls it.
 */
package com.calvavik.activity.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.calvavik.activity.DdgzApplication;
import com.calvavik.activity.interfaces.LoadingHost;
import com.calvavik.activity.interfaces.ToastHost;
import com.calvavik.activity.core.MessageBus;
import com.calvavik.activity.View.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseFragment extends Fragment implements ToastHost, LoadingHost {

    static final String TAG = "BaseFragment";

    /**
     * Set by onAttach or setActivity; getContext and showToast dereference it.
     */
    private BaseAct baseAct;

    private Handler handler;
    private Set<Integer> eventCodes = new HashSet<Integer>();
    private final int toastWhat = -1000;
    private boolean paused = false;

    public BaseFragment() {
        // The callback field is declared further down, but field initializers run before the
        // constructor body, so it is already set here.
        handler = new Handler(callback);
    }

    protected void setActivity(BaseAct act) {
        this.baseAct = act;
    }

    protected BaseAct getHostAct() {
        return baseAct;
    }



    /**
     * Removes the view from its current parent so it can be added to a new one; the platform
     * refuses to add a view that still has a parent.
     */
    protected View detachFromParent(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }



    @Override
    public void onResume() {
        paused = false;
        super.onResume();
        // A dialog requested while paused is shown once the fragment resumes.
        if (showPendingOnResume && loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        // Marks the fragment as paused before calling super, so later dialog show requests wait
        // for the resume path in onResume.
        paused = true;
        super.onPause();
        MobclickAgent.onPause(getContext());
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContext works here because onAttach, which sets baseAct, runs before onCreate.
        MobclickAgent.setScenarioType(getContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);
     }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that is not a BaseAct fails at once with IllegalStateException instead of a
            // later cast error.
            baseAct = (BaseAct) activity;
        } catch (ClassCastException e) {
            throw new IllegalStateException("这个fragment只能依附BaseAct上.");
        }
    }

    public BaseAct getBaseAct() {
        return baseAct;
    }
    protected final void registerEventCodes(int... codes) {
        if (codes != null) {
            for (int i : codes) {
                eventCodes.add(i);
            }
            // Each call re-registers the handler with the whole accumulated set; duplicate codes
            // collapse in the HashSet.
            MessageBus.getInstance().register(true, handler, eventCodes);
        }
    }

    @Override
    public Context getContext() {
        // Returns the host's context; before onAttach baseAct is null and this call throws
        // NullPointerException.
        return getBaseAct().getContext();
    }

    /**
     * Returns null after onDestroy.
     */
    protected Handler getHandler() {
        return handler;
    }

    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Unlike the activity, toast messages are handled before the subclass hook and are not
            // recorded through ToastUtils.
            if (msg.what == toastWhat) {
                if (msg.obj == null) {
                    return true;
                }
                String text = msg.obj.toString();
                Toast toast = Toast.makeText(DdgzApplication.getContext(), text, Toast.LENGTH_SHORT);
                toast.show();
                return true;
            } else {
                // Every other message, including bus events, goes to the subclass.
                return handleMessage3(msg);
            }
        }
    };
    private LoadingDialog loadingDialog;

    protected LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }
    public LoadingDialog showLoading(int messageId, int alpha) {
        // 200 ms delay; a hideLoading within it cancels the show, so fast operations never flash
        // the dialog.
        return showLoadingDelayed(messageId, alpha, 200);
    }

    protected LoadingDialog showLoadingDelayed(int messageId, int alpha, int delayTime) {
        createLoadingDialog(messageId, alpha);
        if (!isPaused()) {
            synchronized (delayLock) {
                delayedShowPending = true;
            }
            handler.postDelayed(new Runnable() {
                public void run() {
                    // Re-checked under the lock so a hideLoading that cleared the flag prevents
                    // the show; if paused by then, onResume shows it instead.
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
            // No timer while paused; onResume will show the dialog.
            showPendingOnResume = true;
        }
        return loadingDialog;
    }

    public LoadingDialog showLoading(int messageId) {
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
        // The visible dialog is dismissed before its reference is lost, since hideLoading reaches
        // only the current one.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog.Builder(getContext()).setAlpha(alpha).setMessage(message).create();
    }
    private void createLoadingDialog(int message, String mes) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog.Builder(getContext()).setText(mes).setMessage(message).create();
    }

    protected boolean isLoadingShowing() {
        return loadingDialog != null ? loadingDialog.isShowing() : false;
    }

    public void hideLoading()
    {
        // Stops onResume from showing again a dialog that was hidden while paused.
        showPendingOnResume = false;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // Cancels a delayed show; its Runnable stays queued but sees false and returns.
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
     * Does nothing once onDestroy has run, because the handler is then null.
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

    private boolean showPendingOnResume = false;
    private boolean delayedShowPending = false;
    private Object delayLock = new Object();
    private String pageName;
    /**
     * Lazily caches the runtime class's simple name, e.g. "HomeFragment" for a subclass of that
     * name.
     */
    protected String getPageName() {
        if (TextUtils.isEmpty(pageName)) {
            pageName = getClass().getSimpleName();
        }
        return pageName;
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            MessageBus.getInstance().unregister(handler);
            // A null token removes every queued Runnable and message, so delayed shows and hides
            // scheduled before destroy never run.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    public void showToast(CharSequence msg) {
        // Goes through the host activity's handler, so the toast does not depend on this
        // fragment's handler.
        baseAct.showToast(msg);
    }

    public void showToast(int msg) {
        baseAct.showToast(msg);
    }

    /**
     * Hook for subclasses; receives each non-toast message, and its return value becomes the
     * callback's result.
     */
    protected boolean handleMessage3(Message msg){
        return false;
    }


}
