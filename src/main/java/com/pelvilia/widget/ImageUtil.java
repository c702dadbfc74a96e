package com.pelvilia.widget;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelvilia.CharacterClient.R;

/**
 * Loads the pictures of the older clients with Glide: round head portraits and notice covers.
 * A missing or failing picture shows a plain placeholder.
 */
public class ImageUtil {

    public static void showHeadImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.old_head_placeholder)
                        .error(R.drawable.old_head_placeholder))
                .into(imageView);
    }

    public static void showTipImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url)
                .apply(RequestOptions.centerCropTransform()
                        .placeholder(R.drawable.old_image_placeholder)
                        .error(R.drawable.old_image_placeholder))
                .into(imageView);
    }
}
