// Stand-in for the boxing picker library (com.bilibili.boxing, not served here): how the picker
// loads images; the app's BoxingGlideLoader implements it.
package com.bilibili.boxing.loader;

import android.widget.ImageView;

public interface IBoxingMediaLoader {
    /** Shows the local image file absPath in img as a width x height thumbnail. */
    void displayThumbnail(ImageView img, String absPath, int width, int height);

    /** Shows the local image file absPath in img at up to width x height, then tells callback. */
    void displayRaw(ImageView img, String absPath, int width, int height, IBoxingCallback callback);
}
