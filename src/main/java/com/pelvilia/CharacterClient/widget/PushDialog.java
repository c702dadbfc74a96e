/*
 * Shows an image that Glide loads from imgUrl. Tapping the image closes the dialog and hands
 * downUrl to whichever app handles ACTION_VIEW, such as a browser; the close icon only closes the
 * dialog. Both addresses are fixed at construction.
 */
package com.pelvilia.CharacterClient.widget;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelvilia.CharacterClient.R;

/**
 * 推送对话框：显示推送图片，点图片用浏览器打开下载地址，点关闭按钮关闭
 */
public class PushDialog extends Dialog {

    private final String downUrl;
    private final String imgUrl;

    public PushDialog(Context context, int themeResId, String downUrl, String imgUrl) {
        super(context, themeResId);
        this.downUrl = downUrl;
        this.imgUrl = imgUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_push);
        ImageView ivPush = (ImageView) findViewById(R.id.iv_push);
        // Glide loads in the background, so the dialog appears at once and the image fills in when
        // it arrives.
        Glide.with(getContext()).load(imgUrl).into(ivPush);
        ivPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so it is gone whether or not any app opens the
                // address.
                dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downUrl));
                // NEW_TASK lets startActivity work even when the dialog's context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                    // No browser: nothing to open the address with.
                }
            }
        });
        findViewById(R.id.iv_push_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
