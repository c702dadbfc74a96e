// Stand-in for the boxing picker library (com.bilibili.boxing, not served here): starts a picker
// activity with a BoxingConfig and reads its result.
package com.bilibili.boxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;

public class Boxing {
    /** Extra holding the BoxingConfig the picker runs with. */
    public static final String EXTRA_CONFIG = "com.bilibili.boxing.Boxing.config";
    /** Extra holding the picked media, an ArrayList of BaseMedia. */
    public static final String EXTRA_RESULT = "com.bilibili.boxing.Boxing.result";

    private final BoxingConfig config;
    private Intent intent;

    private Boxing(BoxingConfig config) {
        this.config = config;
    }

    public static Boxing of(BoxingConfig config) {
        return new Boxing(config);
    }

    /** Makes the intent that opens the picker activity cls. */
    public Boxing withIntent(Context context, Class<?> cls) {
        intent = new Intent(context, cls).putExtra(EXTRA_CONFIG, config);
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /** The media a picker returned, or null when the intent holds none. */
    @SuppressWarnings("unchecked")
    public static ArrayList<BaseMedia> getResult(Intent data) {
        return data == null ? null : (ArrayList<BaseMedia>) data.getSerializableExtra(EXTRA_RESULT);
    }
}
