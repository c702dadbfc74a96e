package com.pelvilia.CharacterClient.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 图片工具：Glide 加载网络图片，Luban 压缩选中的图片，图片转 Base64 上传
 */
public class ImageLoadUtil {

    /**
     * Loads url into imageView; placeholderRes shows while loading and when the load fails.
     */
    public static void showImage(Activity activity, String url, ImageView imageView, int placeholderRes) {
        Glide.with(activity)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    /**
     * Compresses the picked image into the app's cache directory; the listener gets onStart, then
     * onSuccess with the compressed file or onError.
     */
    public static void toCompress(Context context, ImageItem imageItem, OnCompressListener listener) {
        List<String> paths = new ArrayList<>();
        paths.add(imageItem.path);
        Luban.with(context)
                .load(paths)
                .ignoreBy(100)                      // 小于100KB的图片不压缩
                .setTargetDir(context.getCacheDir().getAbsolutePath())
                .setCompressListener(listener)
                .launch();
    }

    /**
     * The image file as Base64 of its JPEG form (quality 80), for the uploadFileData parameter;
     * "" when the file cannot be decoded.
     */
    public static String bitmapToString(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
