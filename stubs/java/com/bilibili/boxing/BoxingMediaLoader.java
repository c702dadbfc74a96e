// Stand-in for the boxing picker library (com.bilibili.boxing, not served here): holds the loader
// the picker shows its thumbnails with.
package com.bilibili.boxing;

import android.widget.ImageView;

import com.bilibili.boxing.loader.IBoxingMediaLoader;

public class BoxingMediaLoader {
    private static final BoxingMediaLoader INSTANCE = new BoxingMediaLoader();

    private IBoxingMediaLoader loader;

    public static BoxingMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(IBoxingMediaLoader loader) {
        this.loader = loader;
    }

    /** Shows the thumbnail through the loader; returns false when no loader is set. */
    public boolean displayThumbnail(ImageView img, String absPath, int width, int height) {
        if (loader == null) {
            return false;
        }
        loader.displayThumbnail(img, absPath, width, height);
        return true;
    }
}
