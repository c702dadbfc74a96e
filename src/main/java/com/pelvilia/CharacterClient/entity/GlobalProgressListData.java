/*
 * Pairs two independent lists on top of BaseData: uploaded image entries and progress entries.
 */
package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

public class GlobalProgressListData extends BaseData {

    /**
     * Nothing here links the two lists by index or size, and either may be null or empty on its
     * own.
     */
    private List<UploadImageEntity> images;
    private List<GlobalProgressEntity> progresses;

    public List<UploadImageEntity> getImages() {
        return images;
    }

    public void setImages(List<UploadImageEntity> images) {
        this.images = images;
    }

    public List<GlobalProgressEntity> getProgresses() {
        return progresses;
    }

    public void setProgresses(List<GlobalProgressEntity> progresses) {
        this.progresses = progresses;
    }
}
