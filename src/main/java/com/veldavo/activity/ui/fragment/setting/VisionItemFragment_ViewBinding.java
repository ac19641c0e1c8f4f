/*
 * Binds irc and loadedTip from the inflated view to the fragment's fields, throwing if either id
 * is missing or has the wrong type. unbind clears both fields and the target.
 */
package com.veldavo.activity.ui.fragment.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.veldavo.activity.R;
import com.jaydenxiao.common.commonwidget.LoadingTip;

public class VisionItemFragment_ViewBinding<T extends VisionItemFragment> implements Unbinder {
    protected T target;

    @UiThread
    public VisionItemFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
        target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.irc = null;
        target.loadedTip = null;

        this.target = null;
    }
}
