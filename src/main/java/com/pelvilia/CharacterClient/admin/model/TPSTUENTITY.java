/*
 * Lists students with a reason, session number, graduation year and training type, in the datas
 * shape shown by the sample response.
 */
package com.pelvilia.CharacterClient.admin.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class TPSTUENTITY extends BaseEntity {

    /**
     * datas : [{"userName":"adc","userHeadImg":"2","trainingSpeName":"2","reason":"2","sessionNumber":"1","graduationYear":"1","trainingTypeName":"1"}]
     */

    public List<DatasBean> datas;

    public static class DatasBean {

        public String userName;
        public String userHeadImg;
        public String trainingSpeName;
        /**
         * A free-text reason. The otherwise matching bean in YQXYEntity names this field
         * delayreason instead.
         */
        public String reason;
        public String sessionNumber;
        public String graduationYear;
        public String trainingTypeName;
    }
}
