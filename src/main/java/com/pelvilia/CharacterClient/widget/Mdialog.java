/*
 * A message dialog in the R.style.dialog theme. The text is kept from the constructor and put into
 * the layout in onCreate, which runs when the dialog is first shown.
 */
package com.pelvilia.CharacterClient.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;

/**
 * 提示框：一段文字和一个"确定"按钮
 */
public class Mdialog extends Dialog {

    /**
     * Held until onCreate because the TextView does not exist before setContentView.
     */
    private final String message;

    public Mdialog(Context context, String message) {
        super(context, R.style.dialog);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mdialog);
        ((TextView) findViewById(R.id.tv_mdialog_msg)).setText(message);
        findViewById(R.id.bt_mdialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only closes the dialog; no result is passed back to the caller.
                dismiss();
            }
        });
    }
}
