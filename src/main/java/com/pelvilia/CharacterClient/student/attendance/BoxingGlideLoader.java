/*
 * Lets Boxing draw its picker thumbnails through Glide: each absolute path becomes a file URI, is
 * center-cropped and sized to the requested width and height, and fades in over the previous
 * drawable.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.widget.ImageView;

import com.bilibili.boxing.loader.IBoxingCallback;
import com.bilibili.boxing.loader.IBoxingMediaLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/**
 * 使用 Glide 加载 Boxing 的缩略图
 */
public class BoxingGlideLoader implements IBoxingMediaLoader {



    public BoxingGlideLoader() {
    }

    @Override
    public void displayThumbnail(ImageView img, String absPath, int width, int height) {

        // Glide is given a URI, so the absolute path is prefixed with the file scheme.
        String path = "file://" + absPath;
        // An IllegalArgumentException from the Glide chain is swallowed, so the view is just left
        // as it was.
        try {
            // 设置淡入淡出效果
            DrawableCrossFadeFactory factory =
                    new DrawableCrossFadeFactory.Builder()
                            .setCrossFadeEnabled(true)
                            .build();

            RequestOptions requestOption = new RequestOptions()
                    .centerCrop()
                    .override(width, height);
            Glide.with(img.getContext())
                    .load(path)
                    .apply(requestOption)
                    .transition(DrawableTransitionOptions.with(factory))
                    .into(img);
        } catch (IllegalArgumentException ignore) {
        }
    }

    @Override
    public void displayRaw(final ImageView img, String absPath, int width, int height, final IBoxingCallback callback) {

    }
}
