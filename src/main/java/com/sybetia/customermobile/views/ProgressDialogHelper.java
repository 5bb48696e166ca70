package com.sybetia.customermobile.views;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shows a modal spinner while a request runs. dismiss does nothing when it is not showing.
 */
public class ProgressDialogHelper {
    private final ProgressDialog dialog;

    public ProgressDialogHelper(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
