/*
 * Collects shared fixed values for the app: string keys, role names, status codes, timing values
 * and single-letter flags, with nested static classes grouping entries by feature. Most fields are
 * static final with literal values, so Java inlines them into each class that reads them and a
 * changed value needs every such class rebuilt. MARK_KEY, MARK_RESULT and EXIT_TIME are plain
 * static fields instead, so any class can reassign them at runtime and later reads see the new
 * value. The class holds no instance state.
 */
package com.pelvilia.CharacterClient.config;

public class Constant {
    /* 自定义常量 */
    public static final int CORRECT_RESULT_ID = 200;
    public static final String QR_CODE_RESULT = "result";
    public static final String QR_CODE_TIME = "time";
    public static final String HEAD = "Head";

    public static final String BIAO_JI = "biaoJi";
    public static final String IS_FIRST = "isFirst";
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String ROLE_ID = "roleId";
    public static final String DEPTFLOW = "deptFlow";

    public static final String UUID = "uuid";

    /**
     * Not final, so any class can overwrite this key at runtime, and every reader after that gets
     * the new string.
     */
    public static String MARK_KEY = "mark_key";


    public static final String USER_FLOW = "userFlow";
    public static final int RESULT_CODE_FEEDBACK = 2;

    /**
     * A final compile-time true, so code guarded by it is always active until the value is changed
     * and readers are recompiled.
     */
    public static final boolean DEBUG = true;

    public final static String PAGEINDEX = "pageIndex";
    public final static String PAGESIZE = "pageSize";

    public static String MARK_RESULT = "mark_result";

    public final static String IS_READ = "IsRead";
    public final static String NO_READ = "NoRead";

    /**
     * FileProvider lookups using this authority succeed only when it matches the authority the
     * provider is registered under.
     */
    public final static String FILE_PROVIDER_AUTH = "com.pelvilia.CharacterClient.fileProvider";

    public final static String IS_FIRST_SCORE_DETAIL = "is_first_score_detail";

    /*角色*/
    public static final String STUDENT = "Student";  //学员
    /**
     * Role values are exact-case strings; the Seretary spelling below must be kept as written for
     * anything matching it.
     */
    public static final String TEACHER = "Teacher";  //带教老师
    public static final String CHARGE = "Charge";   //教学秘书
    public static final String ADMIN = "Admin";    //系统管理员
    public static final String NURSE = "Nurse";    //护士
    public static final String SERETARY = "Seretary";  //基地秘书

    public static final int Result_IMG = 222;

    public static class Exercise {  //每日一练中的标记常量
        public static final String REGIEST = "Regiest";   //签到
        public static final String CannelRegiest = "CannelRegiest";
        public static final String EVALUATE = "Evaluate";   //未评价
        public static final String SHOW_EVALUATE = "ShowEvaluate";  //已经评价
    }


    public static class Sign {
        public static final String ADDRESS = "address";
    }


    /**
     * Shared one-letter values for yes and no style fields, kept as strings rather than booleans.
     */
    public static final String Y = "Y";
    public static final String N = "N";


    public static final String INVALID_DATA = "--";

    //用户性别常量
    public static class Sex {
        public static final String MAN = "男";
        public static final String WOMAN = "女";
    }


    //实践课听课状态
    public static class Lecture {
        /**
         * THEORY and EXPERIMENT hold Chinese literals, while the other entries here are English
         * keys.
         */
        public static final String ShowLecture = "ShowLecture";
        public static final String IS_SIGN_UP = "IsSign";
        public static final String NoScan = "NoScan";
        public static final String Evaluate = "Evaluate";
        public static final String THEORY = "理论";
        public static final String EXPERIMENT = "实验";
    }

    public static final long WELCOME_DELAY_TIME = 3000;

    //考勤审核状态
    public static class AttendanceAuditState {

        /**
         * States are numeric strings, not ints, so they must be compared with equals; rest uses
         * the negative value "-1".
         */
        public static final String STATE_ABSENCE = "0";
        public static final String STATE_ATTENDANCE = "1";
        public static final String STATE_REST = "-1";

    }

    //推送相关
    public static class Push {
        public static final String PACKAGE_NAME_IYIKAO = "com.pdxx.nj.iyikao";
        public static final String FIRST_PUSH = "FirstPush";  //首次推送
        public static final String EVERY_PUSH = "EveryPush"; //每次推送
    }

    public static class ExamInfoStatue {
        /**
         * ASSESSING keeps the mixed case AssessIng, so exact matches must use it as written.
         */
        public static final String ASSESSING = "AssessIng";
        public static final String STAY_ASSESSMENT = "StayAssessment";
        public static final String WAITING = "Waiting";
        public static final String ASSESSMENT = "Assessment";
    }

    /**
     * Not final like the other timing value, so it can be reassigned at runtime; it is a long, as
     * WELCOME_DELAY_TIME is.
     */
    public static long EXIT_TIME = 1500;

}
