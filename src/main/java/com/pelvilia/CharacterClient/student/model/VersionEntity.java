/*
 * Response data wrapping version details: an online count, a download URL, the version name and
 * code, and an update description.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

public class VersionEntity extends BaseEntity {

    public VersionData data;


    public static class VersionData {
        public String onlineCountNum;
        public String androidURL;
        public String androidVersion;
        public String updateDesc;
        /**
         * The version code is a string, so it must be parsed before it can be compared as a
         * number.
         */
        public String androidVersionCode;
    }
}
