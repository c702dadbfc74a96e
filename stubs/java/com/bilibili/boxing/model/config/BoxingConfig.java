// Stand-in for the boxing picker library (com.bilibili.boxing, not served here): what a picker
// started through Boxing shows.
package com.bilibili.boxing.model.config;

import java.io.Serializable;

public class BoxingConfig implements Serializable {
    public enum Mode {
        SINGLE_IMG
    }

    private int placeHolderRes;
    private boolean needCamera;

    /** Only single-image picking exists here. */
    public BoxingConfig(Mode mode) {
    }

    /** Drawable shown in a cell until its image is loaded; 0 for none. */
    public BoxingConfig withMediaPlaceHolderRes(int res) {
        placeHolderRes = res;
        return this;
    }

    public int getMediaPlaceHolderRes() {
        return placeHolderRes;
    }

    /** Lets the picker take a photo with the camera; the resource is the camera cell's icon. */
    public BoxingConfig needCamera(int cameraRes) {
        needCamera = true;
        return this;
    }

    public boolean isNeedCamera() {
        return needCamera;
    }
}
