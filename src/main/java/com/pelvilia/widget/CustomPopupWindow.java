package com.pelvilia.widget;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * The drop-down filter popup of the older teacher and head lists: util.CustomPopupWindow with the
 * older names, getItemView for findViewById and a drop-down that fills the screen below the
 * anchor (the popup layouts close on a tap of their dimmed root).
 */
public class CustomPopupWindow extends com.pelvilia.CharacterClient.util.CustomPopupWindow {

    public CustomPopupWindow(Builder builder) {
        super(builder);
    }

    public <T extends View> T getItemView(int viewId) {
        return findViewById(viewId);
    }

    public CustomPopupWindow showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, true, xoff, yoff);
        return this;
    }

    @Override
    public CustomPopupWindow setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
        return this;
    }

    public static class Builder extends com.pelvilia.CharacterClient.util.CustomPopupWindow.Builder {

        public Builder(Activity activity) {
            super(activity);
        }

        @Override
        public Builder setContentView(int contentViewId) {
            super.setContentView(contentViewId);
            return this;
        }

        @Override
        public CustomPopupWindow builder() {
            return new CustomPopupWindow(this);
        }
    }
}
