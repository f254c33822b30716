/*
 * Button listener for a MainOkDialog; on a positive click it dismisses the given dialog and does
 * nothing with the stored Handler.
 */
package com.valbetro.xqj;

import android.os.Handler;

import com.valbetro.xqj.dialog.MainOkDialog;

class LoginActivityNestedDismissListener implements MainOkDialog.OnClickBottomListener {
    final MainOkDialog dialog;
    LoginActivityNestedDismissListener(Handler outer, MainOkDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }
    @Override
    public void onPositiveClick() {
        dialog.dismiss();
    }
    final Handler outer;
}
