/*
 * Wraps a ProgressDialog with a wait message in a DialogFragment so the host can show and dismiss
 * it; touches outside the dialog do not close it.
 */
package com.evrovio.util;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;

/**
 * 等待对话框, shown while an account request runs.
 */
public class LoadingDialog extends DialogFragment {

	public LoadingDialog() {
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setMessage("请稍候...");
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
