/*
 * Builds a MyTimePickerView from the picker library's builder and restyles its layout right after
 * construction. It finds views by child index: child 0 of the container is a panel, and child 0 of
 * that panel is the header toolbar. In dialog mode the panel is resized, and the header and the
 * panel's second child get drawable backgrounds; otherwise only the header is recolored.
 */
package com.pelvilia.CharacterClient.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.TimePickerView;
import com.pelvilia.CharacterClient.R;

public class MyTimeBuilder extends TimePickerView.Builder {
    Context context;

    public MyTimeBuilder(Context context, TimePickerView.OnTimeSelectListener listener) {
        super(context, listener);
        // The context is kept so build() can read the screen width, drawables and colors.
        this.context = context;
    }

    @Override
    @SuppressWarnings("ResourceType")
    public MyTimePickerView build() {
        MyTimePickerView myTimePickerView = new MyTimePickerView(this);
        // Depends on the view tree order of the container; a different layout would break these
        // casts and index lookups.
        ViewGroup viewGroup = (ViewGroup) myTimePickerView.getContainer();
        ViewGroup viewGroup1 = (ViewGroup) viewGroup.getChildAt(0);
        View     toolView   = viewGroup1.getChildAt(0);
        if (myTimePickerView.isDialog()) {
            ViewGroup.LayoutParams params = viewGroup1.getLayoutParams();
            int width  = context.getResources().getDisplayMetrics().widthPixels;
            // The panel is 40% of the screen width, rounded; a 1080px-wide screen gives 1080 * 0.4
            // + 0.5 = 432.5, cast to 432.
            params.width = (int) (width * 0.4 + 0.5f);
            viewGroup1.setLayoutParams(params);
            toolView.setBackgroundResource(R.drawable.shape_dialog_time_header);
            params = toolView.getLayoutParams();
            params.height = UiUtils.dp2px(50);
            toolView.setLayoutParams(params);

            View view = viewGroup1.getChildAt(1);
            view.setBackgroundResource(R.drawable.shape_dialog_time_foot);
        } else {
            toolView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        return myTimePickerView;
    }
}
