// Stand-in for the boxing picker library (com.bilibili.boxing, not served here): one picked media
// file.
package com.bilibili.boxing.model.entity;

import java.io.Serializable;

public class BaseMedia implements Serializable {
    private final String path;

    public BaseMedia(String path) {
        this.path = path;
    }

    /** Local file path. */
    public String getPath() {
        return path;
    }
}
