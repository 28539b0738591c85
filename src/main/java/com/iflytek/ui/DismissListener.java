/*
 * Closes the given BaseDialog by dismissing it when its close callback fires.
 */
package com.iflytek.ui;

/**
 * 用于关闭一个Dialog。
 */
class DismissListener implements BaseDialog.CloseCallback {
    final BaseDialog dialog;

    DismissListener(BaseDialog dialog_) {
        this.dialog = dialog_;
    }

    @Override
    public void onClose() {
        this.dialog.dismiss();
    }

}
