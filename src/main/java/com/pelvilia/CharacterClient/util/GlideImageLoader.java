/*
 * Lets the image picker show local files through Glide. displayImage turns the path into a file
 * Uri and loads it resized to the requested width and height and center-cropped, with the same
 * placeholder shown while loading and on error.
 */
package com.pelvilia.CharacterClient.util;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.loader.ImageLoader;
import com.pelvilia.CharacterClient.R;

import java.io.File;

/**
 * 图片选择器用 Glide 显示本地图片
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .apply(new RequestOptions().override(width, height).centerCrop()
                        .placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder))
                .into(imageView);
    }

    /**
     * Glide manages its own memory cache; nothing extra is held here.
     */
    @Override
    public void clearMemoryCache() {
    }
}
