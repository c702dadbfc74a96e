// Stand-in for the imagepicker library (com.lzy.imagepicker, not served here): one picked image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    /** Local file path. */
    public String path;
    /** File size in bytes. */
    public long size;
    public int width;
    public int height;
    /** Time the image was added to the device's media store, in milliseconds. */
    public long addTime;
}
