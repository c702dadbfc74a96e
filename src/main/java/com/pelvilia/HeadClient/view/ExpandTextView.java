package com.pelvilia.HeadClient.view;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows its first two lines (the rest ellipsized) until it is expanded, and all of
 * its text while expanded.
 */
public class ExpandTextView extends TextView {

    private static final int SHOU_LINES = 2;
    private boolean expand;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setShou();
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand() {
        expand = true;
        setMaxLines(Integer.MAX_VALUE);
    }

    /**
     * While collapsed, text cut at the last shown line counts one line more than is shown, so a
     * caller can tell that there is more to expand.
     */
    @Override
    public int getLineCount() {
        Layout layout = getLayout();
        int lines = super.getLineCount();
        if (!expand && lines > 0 && layout.getEllipsisCount(lines - 1) > 0) {
            return lines + 1;
        }
        return lines;
    }

    /**
     * Collapses the text back to its first lines.
     */
    public void setShou() {
        expand = false;
        setMaxLines(SHOU_LINES);
    }
}
