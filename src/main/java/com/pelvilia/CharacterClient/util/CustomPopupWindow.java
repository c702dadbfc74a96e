/*
 * Wraps an Android PopupWindow whose settings are gathered by the nested Builder and applied once
 * in the constructor. The constructor inflates the chosen layout, so setContentView must be called
 * before builder(). When activity dimming is on, the activity window is kept in dimWindow, and
 * both show methods and the dismiss listeners change that window's alpha through it. When dimming
 * is off, dimWindow stays null and the alpha calls do nothing. Callers reach child views through
 * findViewById and chain the show and listener methods, which return this.
 */
package com.pelvilia.CharacterClient.util;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class CustomPopupWindow {

    /**
     * 布局
     */
    private View contentView;
    private PopupWindow mPopupWindow;
    /**
     * This field is non-null only when Builder.setActivityDim(true) was used, and it is the switch
     * that setWindowAlpha checks.
     */
    private Window dimWindow;

    public CustomPopupWindow(Builder builder) {
        //获取Builder中的值
        final Window window;
        final Activity activity = builder.activity;
        contentView = View.inflate(activity, builder.contentViewId, null);
        mPopupWindow = new PopupWindow(contentView,
                builder.width,
                builder.height,
                builder.focused);
        //点击空白处时，隐藏掉pop窗口
        mPopupWindow.setOutsideTouchable(builder.outSideCancel);
        //添加弹出、弹入的动画
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setAnimationStyle(builder.animStyle);
        // The activity is dimmed to 0.7 alpha each time the popup is shown, and this dismiss
        // listener restores it to 1.0. A later setOnDismissListener call keeps that restore.
        if (builder.isActivityDim) {
            window = activity.getWindow();
            dimWindow = window;
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.alpha = 1.0f;
                    window.setAttributes(lp);
                }
            });
        }
    }

    /**
     * PopupWindow.dismiss runs the installed dismiss listener, and that listener is what lifts the
     * dim.
     */
    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 通过View的ID查找布局中的View，
     * 这样也方便了  部分控件的点击事件
     *
     * @param viewid
     */
    public <T extends View> T findViewById(int viewid) {
        if (mPopupWindow != null) {
            // Searches only inside the inflated content view. The result type is chosen by the
            // caller's assignment.
            return contentView.findViewById(viewid);
        }
        return null;
    }

    /**
     * 在指定布局文件下，
     * 以什么方式
     *
     * @param parent  在哪个布局下
     * @param gravity 以什么方位
     * @param x       x轴的偏移量
     * @param y       y 轴的偏移量
     */
    public CustomPopupWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (mPopupWindow != null) {
            // The dim is applied before showing, so the popup appears over an activity that is
            // already dimmed.
            setWindowAlpha(0.7f);
            mPopupWindow.showAtLocation(parent, gravity, x, y);
            return this;
        }
        return null;
    }

    /**
     * 在哪个控件之下显示  pop框
     *
     * @param anchor          控件
     * @param isHeightExactly 是否让高度填满控件下方的屏幕
     * @param xoff            x轴偏移量
     * @param yoff            y轴 偏移量
     */
    public CustomPopupWindow showAsDropDown(View anchor, boolean isHeightExactly, int xoff, int yoff) {
        setWindowAlpha(0.7f);
        // Below API 24 the fill-height request is ignored and the popup keeps its configured
        // height.
        if (isHeightExactly && Build.VERSION.SDK_INT >= 24) {
            // 获取锚点控件的位置信息
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // 获取屏幕的高度
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            // 设置布局高度
            mPopupWindow.setHeight(screenHeight - visibleFrame.bottom);
            mPopupWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            mPopupWindow.showAsDropDown(anchor, xoff, yoff);
        }
        return this;
    }

    /**
     * 判断 pop 窗口是否正在显示
     */
    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /**
     * pop 窗口消失监听
     *
     * @param onDismissListener
     */
    public CustomPopupWindow setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        if (mPopupWindow != null) {
            final PopupWindow.OnDismissListener listener = onDismissListener;
            // PopupWindow holds only one dismiss listener, so this replaces the constructor's
            // listener. The wrapper first restores alpha 1.0 and then calls the caller's listener.
            // Passing null still restores the alpha.
            mPopupWindow.setOnDismissListener(dimWindow == null ? listener : new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                    if (listener != null) {
                        listener.onDismiss();
                    }
                }
            });
            return this;
        }
        return null;
    }

    private void setWindowAlpha(float alpha) {
        if (dimWindow != null) {
            WindowManager.LayoutParams lp = dimWindow.getAttributes();
            lp.alpha = alpha;
            dimWindow.setAttributes(lp);
        }
    }

    public static class Builder {

        private int contentViewId;
        private int width;
        private int height;
        private boolean focused;
        private boolean outSideCancel;
        private int animStyle;
        private boolean isActivityDim;
        private Activity activity;

        /**
         * Defaults are wrap-content width and height, focusable, and dismissed by an outside
         * touch. Dimming is off, and the content layout id and animation style stay 0 until they
         * are set.
         */
        public Builder(Activity activity) {
            width = LinearLayout.LayoutParams.WRAP_CONTENT;
            height = LinearLayout.LayoutParams.WRAP_CONTENT;
            outSideCancel = true;
            focused = true;
            this.activity = activity;
        }

        public Builder setContentView(int contentViewId) {
            this.contentViewId = contentViewId;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setFocused(boolean isFocus) {
            this.focused = isFocus;
            return this;
        }

        public Builder setOutSideCancel(boolean isOutSideCancel) {
            this.outSideCancel = isOutSideCancel;
            return this;
        }

        public Builder setAnimationStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        public Builder setActivityDim(boolean isActivityDim) {
            this.isActivityDim = isActivityDim;
            return this;
        }

        /**
         * Each call builds a new popup, with its own inflated view, from the current settings.
         */
        public CustomPopupWindow builder() {
            return new CustomPopupWindow(this);
        }
    }
}
