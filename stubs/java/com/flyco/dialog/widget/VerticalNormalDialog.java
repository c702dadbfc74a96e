// Stand-in for FlycoDialog (com.flyco.dialog, not served here): an alert dialog with its buttons
// stacked, by default "取消" and "确定".
package com.flyco.dialog.widget;

import android.content.Context;

import com.flyco.dialog.widget.base.BaseAlertDialog;

public class VerticalNormalDialog extends BaseAlertDialog<VerticalNormalDialog> {
    public VerticalNormalDialog(Context context) {
        super(context, true);
    }
}
