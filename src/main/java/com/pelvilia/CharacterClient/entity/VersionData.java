/*
 * Wraps one VersionEntity on top of BaseData, holding an Android version string, a download URL
 * and an update description.
 */
package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

public class VersionData extends BaseData {

    private VersionEntity data;

    public VersionEntity getData() {
        return data;
    }

    public void setData(VersionEntity data) {
        this.data = data;
    }

    /**
     * VersionEntity is a non-static inner class, so each instance needs an enclosing VersionData,
     * as in data.new VersionEntity(), and cannot be created on its own.
     */
    public class VersionEntity {
        /**
         * androidVersion is a plain string, so comparing versions needs parsing: as text, "1.10"
         * sorts before "1.9".
         */
        private String androidVersion;
        private String androidURL;
        private String updateDesc;

        public String getAndroidVersion() {
            return androidVersion;
        }

        public void setAndroidVersion(String androidVersion) {
            this.androidVersion = androidVersion;
        }

        public String getAndroidURL() {
            return androidURL;
        }

        public void setAndroidURL(String androidURL) {
            this.androidURL = androidURL;
        }

        public String getUpdateDesc() {
            return updateDesc;
        }

        public void setUpdateDesc(String updateDesc) {
            this.updateDesc = updateDesc;
        }
    }
}
