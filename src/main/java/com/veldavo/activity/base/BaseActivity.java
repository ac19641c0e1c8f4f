/*
 * Activity base for MVP screens. onCreate registers the activity with AppManager, sets the layout
 * from getLayout and binds views. It then creates the presenter and model from the subclass's
 * generic arguments and calls initPresenter and initView. onPause reports the time on the page
 * when pageInfo is set. onDestroy releases presenter and Rx subscriptions and view bindings, and
 * unregisters the activity.
 */
package com.veldavo.activity.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.calbedor.tasdk.entity.TRSOperationInfo;
import com.calbedor.tasdk.main.TAController;
import com.jaydenxiao.common.baserx.RxManager;
import com.veldavo.activity.base.appmanager.AppManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基类 Activity：布局、绑定控件、创建 Presenter/Model，离开页面时上报停留时长
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity {
    public T mPresenter;
    public E mModel;
    public Context mContext;
    public RxManager mRxManager;
    /**
     * 页面统计信息，子类在 onResume 中设置
     */
    protected TRSOperationInfo pageInfo;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRxManager = new RxManager();
        AppManager.getAppManager().addActivity(this);
        // The content view must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(getLayout());
        unbinder = ButterKnife.bind(this);
        mContext = this;
        // Null when the subclass passes no concrete class or the class cannot be built with a
        // no-argument constructor; this class checks for null before each use.
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        // Runs after the presenter has its context, so subclasses can wire presenter, view and
        // model here.
        initPresenter();
        initView();
    }

    public abstract int getLayout();

    public abstract void initPresenter();

    public abstract void initView();

    public abstract void showLoading(String msg);

    public abstract void stopLoading();

    public abstract void showErrorTip(String msg);

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, String key, String value) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Subclasses set pageInfo in onResume; while it is null nothing is reported.
        if (pageInfo != null) {
            TAController.recordGeneralWithDuration(pageInfo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mRxManager.clear();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Also removed by AppManager.finishActivity; removing an activity no longer in the stack
        // does nothing.
        AppManager.getAppManager().removeActivity(this);
    }
}
