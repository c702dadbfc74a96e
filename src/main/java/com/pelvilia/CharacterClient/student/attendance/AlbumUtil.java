/*
 * Wraps the Boxing picker: takeSingleImage opens the single-image picker, with camera, for a
 * request code, and the handle methods turn the Intent returned to onActivityResult into file
 * paths. Before the picker opens, getPath must give a non-empty Boxing cache directory; otherwise
 * only a toast is shown.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.pelvilia.CharacterClient.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumUtil {
    public static final String TAG = "AlbumUtil";

    /**
     * 单选拍照
     */
    public static void takeSingleImage(Context context, int requestCode){
        // An empty cache path means storage is unusable, so the picker is not started.
        if (TextUtils.isEmpty(getPath(context))) {
            Toast.makeText(context, "设备存储读取出错或暂不可用，请稍候重试", Toast.LENGTH_SHORT).show();
        } else {
            BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                    .withMediaPlaceHolderRes(R.mipmap.icon)
                    .needCamera(R.mipmap.icon);
            // The context is cast to Activity to start for a result, so callers must pass an
            // Activity or this throws ClassCastException.
            Boxing.of(singleImgConfig)
                    .withIntent(context, BoxingActivity.class)
                    .start((Activity) context, requestCode);
        }
    }
    /**
     * 处理单选结果
     */
    public static String handleSingleImage(Intent data){
        String path = "";
        // Any failure, such as null data or an empty result where get(0) throws, is caught and the
        // empty string is returned.
        try {
            final List<BaseMedia> medias = Boxing.getResult(data);
            BaseMedia baseMedia = medias.get(0);
            // Images give their thumbnail path; other media fall back to the raw path.
            if (baseMedia instanceof ImageMedia) {
                ImageMedia media = (ImageMedia) baseMedia;
                path = media.getThumbnailPath();
            } else {
                path = baseMedia.getPath();
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
        return path;
    }

    public static List<String> handleMultiImage(Intent data){
        List<String> list = new ArrayList<>();
        try{
            // A null Intent gives an empty list, and an exception part way through the loop keeps
            // the paths already added.
            if (data != null){
                final List<BaseMedia> medias = Boxing.getResult(data);
                for(BaseMedia baseMedia:medias){
                    String path;
                    if (baseMedia instanceof ImageMedia) {
                        ImageMedia media = (ImageMedia) baseMedia;
                        path = media.getThumbnailPath();
                    } else {
                        path = baseMedia.getPath();
                    }
                    list.add(path);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }
    /**
     * 把文件缓存到这里
     */
    public static String getPath(Context context){
        return BoxingFileHelper.getCacheDir(context);
    }
}
