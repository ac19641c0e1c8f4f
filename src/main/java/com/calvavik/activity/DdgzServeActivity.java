/*
 * Shows a fixed screen by inflating activity_ddgz_serve, with no behaviour beyond setting the
 * layout.
 */
package com.calvavik.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * 服务页面
 */
public class DdgzServeActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ddgz_serve);
	}
}
