/*
 * Static helpers that build Android dialogs and show them at once. They cover a progress dialog
 * that is returned so the caller can dismiss it, system AlertDialog prompts with one or two
 * buttons, an Mdialog message, and image dialogs. The image dialogs inflate R.layout.dialog_image.
 * Before showing, they pass the created dialog to setDialogWidthAndHeight, which stretches its
 * window to the display's full pixel size.
 */
package com.pelvilia.CharacterClient.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.widget.Mdialog;

import uk.co.senab.photoview.PhotoView;

public class DialogUtil {


    //创建默认的dialog
    public static Dialog createProgressDialog(Context context) {
        // An empty message makes the other overload hide the text line, which leaves only the
        // progress layout.
        return createProgressDialog(context, "");
    }

    public static Dialog createProgressDialog(Context context, String msg) {
        Dialog mProgressDialog = new Dialog(context, R.style.dialog);
        mProgressDialog.setContentView(View.inflate(context, R.layout.dialog_common_pregress,
                null));
        TextView tv = (TextView) mProgressDialog.findViewById(R.id.tv_msg);
        // GONE is used instead of empty text so that the line's space is removed from the layout.
        if (TextUtils.isEmpty(msg)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(msg);
        }

        // Both back and an outside touch cancel the dialog, so the returned reference may point to
        // a dialog the user has already closed.
        mProgressDialog.setCanceledOnTouchOutside(true);
        mProgressDialog.setCancelable(true);
        // The dialog is shown before it is returned, and the caller owns dismissal.
        mProgressDialog.show();

        return mProgressDialog;
    }

    //dialog 一个按钮提示
    public static void shoTipDialog(Context context, String title, String message,
                                    String positiveBtntxt, DialogInterface.OnClickListener listener) {
        // AlertDialog buttons close the dialog after their listener runs, so listener may be null.
        new android.app.AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positiveBtntxt,
                        listener).show();
    }

    //dialog 两个个按钮提示
    public static void shoTipDialog(Context context, String title, String message,
                                    String positiveBtntxt, String negativeBtn,
                                    DialogInterface.OnClickListener listener) {
        new android.app.AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton
                (positiveBtntxt,
                        listener).setNegativeButton(negativeBtn, new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The negative button gets an explicit dismiss, while the positive button gets the
                // caller's listener.
                dialog.dismiss();
            }
        }).show();
    }

    public static void shoTipDialog(Context context, String title, String message,
                                    String positiveBtntxt, String negativeBtn,
                                    DialogInterface.OnClickListener positive, DialogInterface.OnClickListener navite) {
        // The caller supplies both listeners, for prompts that must react to either choice.
        new android.app.AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton
                (positiveBtntxt,
                        positive).setNegativeButton(negativeBtn, navite).show();
    }

    public static void showDialog(Context context, String msg) {
        new Mdialog(context, msg).show();
    }

    /**
     * 展示自定义Dialog
     *
     * @param context
     * @param path
     */
    public static void CostumerDialog(final Activity context, String path) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_image, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        PhotoView img = (PhotoView) view.findViewById(R.id.iv_photo);
        // Glide.with(activity) ties the load to the activity's lifecycle. A failed load shows
        // ic_placeholder instead.
        Glide.with(context)
                .load(path)
                .apply(new RequestOptions()
                        .error(R.drawable.ic_placeholder))
                .into(img);
        builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setView(view);
        //点击dialog外的地方dialog消失
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        // The size is applied after create, when the dialog has a window, and before show.
        setDialogWidthAndHeight(dialog, context);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 设置Dialog宽高
     *
     * @param alertDialog
     * @param context
     */
    public static void setDialogWidthAndHeight(Dialog alertDialog, Activity context) {

        // Example: a 1080 x 1920 display sets the dialog window to 1080 x 1920, so it fills the
        // screen.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics(); //取得窗口属性
        wm.getDefaultDisplay().getMetrics(dm);
        int scrollWidth = dm.widthPixels;  //窗口宽度
        int scrollHeigh = dm.heightPixels; //窗口高度
        float density = dm.density; //屏幕密度 0.75 / 1.0 / 1.5
        int densityDpi = dm.densityDpi; //屏幕密度DPI 120 / 160 / 240
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) alertDialog
                .getWindow()
                .getAttributes();
        // The window's own pixel size: it is already in pixels.
        lp.width = scrollWidth;
        lp.height = scrollHeigh;
        alertDialog.getWindow().setAttributes(lp);
    }

    public static void LoadingDialog(Activity context, String path) {
        // Uses the same layout and full-screen sizing as CostumerDialog, but no image is loaded
        // into it and it has no button. Back or an outside touch closes it.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_image, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        //点击dialog外的地方dialog消失
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        setDialogWidthAndHeight(dialog, context);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

}
