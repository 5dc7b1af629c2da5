package com.base.pinealagland.ui;

/**
 * Answers of CommonDialog.create; override the ones wanted.
 */
public class DialogCallback {

    public void onConfirm(String input) {
    }

    public void onCancel() {
    }
}
