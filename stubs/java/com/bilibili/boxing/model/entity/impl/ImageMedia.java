// Stand-in for the boxing picker library (com.bilibili.boxing, not served here): one picked image.
package com.bilibili.boxing.model.entity.impl;

import com.bilibili.boxing.model.entity.BaseMedia;

public class ImageMedia extends BaseMedia {
    public ImageMedia(String path) {
        super(path);
    }

    /** No thumbnails are made here, so this is the image file itself. */
    public String getThumbnailPath() {
        return getPath();
    }
}
