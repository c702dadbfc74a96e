/*
 * Models the anomaly response as a list of departments, each with its name and its students. The
 * server's fields are read-only. Only a student's state and bianJi have setters, so the screen can
 * mark selection and edit mode on the same objects it displays.
 */
package com.pelvilia.AdminClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

import java.util.List;

/**
 * The trainees with rotation anomalies, by department (/admin/errorStudentList).
 */
public class CKERRORDATA extends BaseData {

    private List<DeptsBean> depts;

    public List<DeptsBean> getDepts() {
        return depts;
    }

    public static class DeptsBean {

        private String deptName;
        private List<StudentListBean> studentList;

        public String getDeptName() {
            return deptName;
        }

        public List<StudentListBean> getStudentList() {
            return studentList;
        }

        /**
         * state and bianJi belong to the screen: whether the trainee is ticked, and whether the
         * list is in edit mode.
         */
        public static class StudentListBean {

            private String docFlow;
            private String userName;
            private String userHeadImg;
            /**
             * This is public as well as having accessors, so it can be changed without setState.
             * It starts at 0.
             */
            public int state;
            /**
             * Starts false, so a newly parsed list is not in edit mode unless the response sets
             * this.
             */
            private boolean bianJi;

            public String getDocFlow() {
                return docFlow;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserHeadImg() {
                return userHeadImg;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public boolean isBianJi() {
                return bianJi;
            }

            public void setBianJi(boolean bianJi) {
                this.bianJi = bianJi;
            }
        }
    }
}
