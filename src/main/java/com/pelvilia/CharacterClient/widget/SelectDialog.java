/*
 * A bottom dialog listing plain strings. Picking one closes the dialog and forwards the ListView
 * click to the SelectDialogListener, which maps position back to its own data. The cancel text and
 * outside taps close it without a callback.
 */
package com.pelvilia.CharacterClient.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelvilia.CharacterClient.R;

import java.util.List;

/**
 * 底部选择框：列出选项，点一项即回调并关闭；"取消"只关闭
 */
public class SelectDialog extends Dialog {

    /**
     * Gets the ListView's click arguments unchanged; position indexes names.
     */
    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private final Activity activity;
    private final SelectDialogListener listener;
    /**
     * Shown in order through an ArrayAdapter with item_select_dialog, which must be a TextView at
     * its root since no text view id is given.
     */
    private final List<String> names;

    public SelectDialog(Activity activity, int themeResId, SelectDialogListener listener, List<String> names) {
        super(activity, themeResId);
        this.activity = activity;
        this.listener = listener;
        this.names = names;
        // An outside tap closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);
        ListView lvSelect = (ListView) findViewById(R.id.lv_select);
        lvSelect.setAdapter(new ArrayAdapter<>(activity, R.layout.item_select_dialog, names));
        lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // dismiss runs before the callback, so the dialog is already closing when the
                // listener acts, e.g. by opening another dialog.
                dismiss();
                listener.onItemClick(parent, view, position, id);
            }
        });
        findViewById(R.id.tv_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Full width at the bottom of the screen.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
