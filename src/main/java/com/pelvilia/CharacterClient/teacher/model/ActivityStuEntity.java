package com.pelvilia.CharacterClient.teacher.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * Students registered for (typeId Y) or signed in to (typeId N) a teaching activity.
 */
public class ActivityStuEntity extends BaseEntity {

    public List<DatasBean> datas;

    public static class DatasBean {

        public String userName;
        public String sessionNumber;
        public String speName;
        public String regiestTime;
        public String siginTime;
        public String siginTime2;
        /**
         * Local only: whether the row shows its sign-in times.
         */
        public boolean isExpand;
    }
}
