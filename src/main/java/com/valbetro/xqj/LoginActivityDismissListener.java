/*
 * Button listener for a MainOkDialog; on a positive click it only dismisses the dialog it was
 * built with and does not close the activity.
 */
package com.valbetro.xqj;

import com.valbetro.xqj.dialog.MainOkDialog;

class LoginActivityDismissListener implements MainOkDialog.OnClickBottomListener {
    final LoginActivity activity;
    final MainOkDialog dialog;
    LoginActivityDismissListener(LoginActivity activity, MainOkDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onPositiveClick() {
        dialog.dismiss();
    }
}
