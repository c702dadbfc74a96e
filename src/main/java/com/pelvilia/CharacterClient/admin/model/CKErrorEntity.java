/*
 * Models the departments for the out-of-department error view. Each department carries its state
 * and the students listed under it, as nested beans filled from the server response.
 */
package com.pelvilia.CharacterClient.admin.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class CKErrorEntity extends BaseEntity {

    /**
     * state : 2
     * depts : [{"order":1,"deptName":"骨科","deptFlow":"2","studentList":[{"docFlow":"1","deptFlow":"2","userName":"张三","userHeadImg":"1","isBianJi":false,"state":1},{"docFlow":"1","deptFlow":"2","userName":"张三","userHeadImg":"1","isBianJi":false,"state":1},{"docFlow":"1","deptFlow":"2","userName":"张三","userHeadImg":"1","isBianJi":false,"state":1}],"state":1},{"order":2,"deptName":"神经内科","deptFlow":"1","studentList":[{"docFlow":"1","deptFlow":"2","userName":"张三","userHeadImg":"1","isBianJi":false,"state":1},{"docFlow":"1","deptFlow":"2","userName":"张三","userHeadImg":"1","isBianJi":false,"state":1}],"state":1},{"order":3,"deptName":"重症监护科","deptFlow":"1","studentList":[],"state":1}]
     */

    public List<DeptsBean> depts;

    /**
     * One department with its order, name, flow, state and student list.
     */
    public static class DeptsBean {
        /**
         * order : 1
         * deptName : 骨科
         * deptFlow : 2
         * studentList : [{"docFlow":"1","deptFlow":"2","userName":"张三","userHeadImg":"1","isBianJi":false,"state":1},{"docFlow":"1","deptFlow":"2","userName":"张三","userHeadImg":"1","isBianJi":false,"state":1},{"docFlow":"1","deptFlow":"2","userName":"张三","userHeadImg":"1","isBianJi":false,"state":1}]
         * state : 1
         */

        public int order;
        public String deptName;
        public String deptFlow;
        public int state;
        /**
         * Can be an empty list, as the third department in the sample shows, so readers must
         * handle a department with zero students.
         */
        public List<StudentListBean> studentList;

        public static class StudentListBean {
            /**
             * docFlow : 1
             * deptFlow : 2
             * userName : 张三
             * userHeadImg : 1
             * isBianJi : false
             * state : 1
             */

            public String docFlow;
            /**
             * The student's own department flow. In the sample, a student with deptFlow 2 appears
             * under a department whose deptFlow is 1, so this need not match the enclosing
             * DeptsBean.
             */
            public String deptFlow;
            public String userName;
            public String userHeadImg;
            /**
             * Holds the isBianJi flag from the response; every student in the sample has it set to
             * false.
             */
            public boolean isBianJi;
            public int state;
        }
    }
}
