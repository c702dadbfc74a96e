// Stand-in for the boxing picker library's default picker screen (com.bilibili.boxing_impl, not
// served here): the imagepicker stand-in's grid, set up by the BoxingConfig from Boxing.
package com.bilibili.boxing_impl.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

/**
 * Lists the device's images (and a camera cell when the config needs one) and finishes with
 * RESULT_OK and the tapped image as an ImageMedia, read back by Boxing.getResult.
 */
public class BoxingActivity extends ImageGridActivity {

    private BoxingConfig config() {
        BoxingConfig config = (BoxingConfig) getIntent().getSerializableExtra(Boxing.EXTRA_CONFIG);
        return config != null ? config : new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG);
    }

    @Override
    protected boolean showCamera() {
        return config().isNeedCamera();
    }

    @Override
    protected void display(ImageView view, String path, int size) {
        if (config().getMediaPlaceHolderRes() != 0) {
            view.setImageResource(config().getMediaPlaceHolderRes());
        }
        if (!BoxingMediaLoader.getInstance().displayThumbnail(view, path, size, size)) {
            super.display(view, path, size);
        }
    }

    @Override
    protected void deliver(ImageItem item) {
        ArrayList<BaseMedia> result = new ArrayList<>();
        result.add(new ImageMedia(item.path));
        setResult(Activity.RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, result));
        finish();
    }
}
