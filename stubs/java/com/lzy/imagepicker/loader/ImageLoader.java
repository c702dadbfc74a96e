// Stand-in for the imagepicker library (com.lzy.imagepicker, not served here): how the picker
// loads its thumbnails; the app's GlideImageLoader implements it.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    /** Shows the local image file at path in imageView, decoded for width x height pixels. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
