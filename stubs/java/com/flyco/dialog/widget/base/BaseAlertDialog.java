// Stand-in for FlycoDialog (com.flyco.dialog, not served here): the alert dialog its NormalDialog
// and VerticalNormalDialog share, built in code.
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

/**
 * An optional title, the content and 1 to 3 buttons, side by side or stacked. The setters return
 * the dialog's own type and take effect when the dialog is first shown; button i runs the i-th
 * listener given to setOnBtnClickL, or dismisses the dialog when it has none.
 */
public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends Dialog {
    private final boolean stacked;
    private String title;
    private String content = "";
    private int style;
    private float titleTextSize = 20;
    private float contentTextSize = 17;
    private int btnNum = 2;
    private String[] btnTexts = {"取消", "确定", ""};
    private int[] btnTextColors = {};
    private OnBtnClickL[] listeners = {};

    protected BaseAlertDialog(Context context, boolean stacked) {
        super(context);
        this.stacked = stacked;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T title(String title) {
        this.title = title;
        return self();
    }

    public T content(String content) {
        this.content = content;
        return self();
    }

    /** 1 centres the content; any other value aligns it to the start. */
    public T style(int style) {
        this.style = style;
        return self();
    }

    /** In sp. */
    public T titleTextSize(float size) {
        titleTextSize = size;
        return self();
    }

    /** In sp. */
    public T contentTextSize(float size) {
        contentTextSize = size;
        return self();
    }

    /** 1 to 3. */
    public T btnNum(int num) {
        // A count outside 1 to 3 is clamped here, to 1 or 3, where FlycoDialog throws an
        // IllegalStateException instead.
        btnNum = Math.max(1, Math.min(3, num));
        return self();
    }

    public T btnText(String... texts) {
        System.arraycopy(texts, 0, btnTexts, 0, Math.min(texts.length, btnTexts.length));
        return self();
    }

    public T btnTextColor(int... colors) {
        btnTextColors = colors;
        return self();
    }

    /** The dialog closes without an animation; the argument is ignored. */
    public T dismissAnim(Object animation) {
        return self();
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        this.listeners = listeners;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = text(title, titleTextSize, padding);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            root.addView(titleView);
        }
        TextView contentView = text(content, contentTextSize, padding);
        contentView.setGravity(style == 1 ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
        root.addView(contentView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(stacked ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        for (int i = 0; i < btnNum; i++) {
            final int index = i;
            Button button = new Button(context);
            button.setText(btnTexts[i]);
            if (i < btnTextColors.length) {
                button.setTextColor(btnTextColors[i]);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < listeners.length && listeners[index] != null) {
                        listeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            buttons.addView(button, stacked ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        setContentView(root);
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView text(String text, float size, int padding) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
