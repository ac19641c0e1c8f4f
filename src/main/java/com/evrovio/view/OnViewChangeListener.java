/*
 * Callback interface reporting the page position and view after a view change.
 */
package com.evrovio.view;

import android.view.View;

/**
 * 自定义的监听器，主要用于View改变时触
 * 
 * 发该事件，方便知道用户滑动到哪一个页面
 */
public interface OnViewChangeListener
{
	public void OnViewChange(int position, View view);
}
