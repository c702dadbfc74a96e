/*
 * Collects the server endpoints of a residency-training client as string constants, grouped by the
 * role that calls them. BASEURL is read once from the baseurl system property when the class
 * initializes. Every constant built as BASEURL plus a path is fixed from that value, so the
 * property must be set before the class is first used, and a later assignment to BASEURL moves
 * none of them. The nested interfaces hold paths for department heads, teachers, students,
 * administrators and city-level staff; most are bare paths starting with "/" that are not joined
 * to any base here. onServer moves an absolute URL onto the host of the baseurl setting, and
 * StudentUrl uses it for its one absolute entry.
 */
package com.pelvilia.CharacterClient.config;

/**
 * Holds only static members and no instance state, so every field and nested interface is read
 * through the class name.
 */
public class HttpConfig {
    /**
     * Static initializers run in source order, so this must stay above every field that
     * concatenates it; a field moved above it would see null and build "null/..." strings. It is
     * public and not final, so it can be reassigned, but the derived constants below were already
     * computed from the value read here. Without the property, the default is used.
     */
    public static String BASEURL = System.getProperty("baseurl", "https://api.residency.example/pdapp/res/pelvilia");
    /**
     * Kept distinct from REQUEST_ADD (1 versus 2), so an int compared against both matches at most
     * one.
     */
    public static final int RESULT_REFRESH = 1;

    /**
     * Points a hard-coded absolute URL at the server of the {@code baseurl} setting, keeping its
     * path; without the setting the URL is returned as it is.
     */
    public static String onServer(String url) {
        // Reads the property afresh rather than BASEURL. Only the system property redirects the
        // URL, not an assignment to the field, and when the property is absent the default BASEURL
        // host is not applied either.
        String base = System.getProperty("baseurl");
        if (base == null) return url;
        return base.substring(0, base.indexOf('/', base.indexOf("//") + 2))
                + url.substring(url.indexOf('/', url.indexOf("//") + 2));
    }

    public static final int REQUEST_ADD = 2;
    /**
     * Bare path with no BASEURL prefix. As a compile-time constant, its value is copied into any
     * code that reads it, so reading it does not initialize this class; the same holds for the
     * other plain literals here.
     */
    public static final String AUTHENPHONE = "/authenPhone";
    public static final String AUTHENVERIFYCODE = "/authenVerifyCode";
    /**
     * Not interchangeable with AUTHENPHONE: the names differ only by an underscore, but the paths
     * are "/authenPhone2" and "/authenPhone".
     */
    public static final String AUTHEN_PHONE = "/authenPhone2";//身份验证新接口
    public static final String CHECK_BLACK = "/checkBlack";

    /*检查手机是否经过验证*/
    public static final String CHECKPPHONEISVERIFY = "/checkPhoneIsVerify";
    public static final String CHECKVERIFYCODE = "/checkVerifyCode";
    /**
     * A fixed host name, not taken from the baseurl setting, so it stays the same when that
     * setting points the BASEURL constants at another server.
     */
    public static final String HOST = "api.residency.example";
    public static final String PASSWDNEW = "/passwdNew";
    public static final String REGISTER_NEW = "/registerNew";

    /**
     * 住培管理端--进入主页
     */
    public static final String ASSE_APPLICATION_MAIN = BASEURL + "/asseApplicationMain";

    /**
     * 住培新开--进入主页
     */
    public static final String MAIN_NEW = BASEURL + "/mainNew";


    /**
     * Each BASEURL-built constant is joined at class initialization. Because BASEURL is not final,
     * these are not compile-time constants, and reading any of them from another class initializes
     * HttpConfig and triggers the property read.
     */
    public static final String SAVE_DOC_REGISTE_MANUA = BASEURL + "/saveDocRegisteManua";

    public static final String SAVE_TEM_REGISTE_MANUA = BASEURL + "/saveTemRegisteManua";

    public static final String ASSE_APPLY = BASEURL + "/asseApply";

    public static final String RE_ASSE_APPLY = BASEURL + "/reAsseApply";



    public static final String SIGN_UP = BASEURL + "/signUp";

    public static final String SAVE_SIGN_UP = BASEURL + "/saveSignUp";

    /**
     * 住培专业动态主页
     */
    public static final String MAIN = BASEURL + "/main";
    public static final String UPLOAD_APPLICATION_FILE = BASEURL + "/uploadApplicationFile";
    /**
     *主要功能：删除招录名额
     */
    public static final String DEL_DOCTOR_RECRUIT = BASEURL + "/delDoctorRecruit";

    /**
     * 取消报名信息
     */
    public static final String DETAIL_REGISTER =BASEURL + "/detailRegister";

    /** 住培动态－－获取住培信息
     */
    public static final String DOCTOR_INFO=BASEURL + "/doctorInfo";

    /** 进入主页
     */
    public static final String DOCTOR_MAIN=BASEURL + "/doctorMain";
    /** 学员报送资格校验（sessionNumber、doctorFlow -> isPass） */
    public static final String VALIDATE = BASEURL + "/validate";

    /**
     * 介绍
     */
    public static final String DOCTOR_PLAN=BASEURL + "/doctorPlan";

    /**
     * 介绍
     */
    public static final String DOCTOR_PLAN_INFO=BASEURL + "/doctorPlanInfo";

    /**
     * 主要功能报名和取消报名
     */
    public static final String DOCTOR_REGISTER=BASEURL + "/doctorRegister";


    /** 主要功能:报表
     */
    public static final String DOCTOR_SEND_LIST=BASEURL + "/doctorSendList";
    /*
     *取消报名事件
     */
    public static final String DO_REGISTER=BASEURL + "/doRegister";


    /** 获取招录名额
     */
    public static final String EDIT_DOCTOR_RECRUIT=BASEURL + "/editDoctorRecruit";

    /**
     *编辑招录名额
     */
    public static final String EDIT_DOCTOR_RECRUIT_NEW=BASEURL + "/editDoctorRecruitNew";

    /**
     *编辑招录名额新
     */
    public static final String EDIT_DOCTOR_RECRUIT_NEW_TWO=BASEURL + "/editDoctorRecruitNew2";

    /**
     * 取消报名获取本人信息
     */
    public static final String GET_DOCTOR_RECRUIT=BASEURL + "/getDoctorRecruit";

    /**
     * 保存基础数据信息
     */
    public static final String SAVE_DOCTOR_INFO=BASEURL + "/saveDoctorInfo";
    /**
     * 保存简历
     */
    public static final String SAVE_GRADUATION_INFO=BASEURL + "/saveGraduationInfo";
    /**
     * 保存招录名额
     */
    public static final String SAVE_RES_DOCTOR_RECRUIT=BASEURL + "/saveResDoctorRecruit";

    /**
     * 保存招录名额新
     */
    public static final String SAVE_RES_DOCTOR_RECRUIT_NEW=BASEURL + "/saveResDoctorRecruitNew";

    /**
     * 查询医院
     */
    public static final String SEARCH_ORG_LIST_NEW=BASEURL + "/searchOrgListNew";

    /**
     * 查询专业
     */
    public static final String SEARCH_RES_ORG_SPE_LIST_NEW=BASEURL + "/searchResOrgSpeListNew";


    /**
     *计划信息
     */
    public static final String SHOW_PLAN_SPE_DESC=BASEURL + "/showPlanSpeDesc";


    /**
     *提交
     */
    public static final String SUBMIT_RES_DOCTOR_RECRUIT=BASEURL + "/submitResDoctorRecruit";
    /**
     * 添加用户文件
     */
    public static final String UPLOAD_DOCTOR_FILE=BASEURL + "/uploadDoctorFile";


    /***住院目标核对情况
     */
    public static final String CHECK_OUT_TIME=BASEURL + "/checkOutTime";


    /**
     *进入学生出科考核结果评估
     */
    public static final String EVALUATION =BASEURL + "/evaluation";

    /**
     *保存
     */
    public static final String GRADE =BASEURL + "/grade";

    /** 保存
     * 保存出科考核结果
     */
    public static final String SAVE_GRADE_TWO=BASEURL + "/saveGradeTwo";


    /**
     *  进入主页
     */
    public static final String GRADE_DEPT_LIST_TWO=BASEURL + "/gradeDeptListTwo";




    /**
     * Interface fields are implicitly public, static and final, so this acts as a constant
     * namespace. Every path here starts with "/kzr/" and none carries BASEURL, so a base has to be
     * joined on before a request.
     */
    public interface HeadUrl {
        /**
         * Many names here, such as EFFECTIVE_RESULT, DOPS, MINI_CEX and ACTIVITY_EVAL, also appear
         * in TeacherUrl with the same suffix under "/teacher/". Static on-demand imports of both
         * interfaces make those simple names ambiguous, so qualify them by interface.
         */
        String EFFECTIVE_RESULT = "/kzr/effectiveResult";
        String DEPT_GRADE = "/kzr/deptGrade";

        String DEPT_GRADE_LIST = "/kzr/deptGradeList";
        String SAVE_ACTIVITY = "/kzr/saveActivity";

        String GRADE_DETAIL = "/kzr/gradeDetail";
        String TEACHER_GRADE_LIST = "/kzr/teacherGradeList";
        String INDEX = "/kzr/index";
        String DEPT_LIST = "/kzr/deptList";
        /**
         * The name does not follow its path: the path ends in "saveRegistryForm", the same segment
         * that TeacherUrl's SAVE_REGISTRY_FORM and SUBMIT use under "/teacher/".
         */
        String KZR_SUBMIT ="/kzr/saveRegistryForm";


        String DOPS = "/kzr/DOPS";

        String MINI_CEX = "/kzr/mini_cex";
        //底部指纹打卡
        String ATTENDLIST = "/kzr/attendList";
        //临时外出申请
        String TEMPORARY_OUT_SEARCH = "/kzr/temporaryOutSearch";
        String TEMPORARY_OUT_AUDIT_SEARCH = "/kzr/temporaryOutAuditSearch";

        String TEMPORARY_OUT_AUDIT = "/kzr/temporaryOutAudit";
        String AFTER_USER_LIST = "/kzr/afterUserList";
        String AFTER_AUDIT_LIST = "/kzr/afterAuditList";

        String KZR_CKFORM = "/kzr/afterEvaluation";
        String USER_LIST = "/kzr/userList";
        String STUDENT_LIST = "/kzr/studentList";
        String VIEW_IMAGE = "/kzr/viewImage";
        String RES_REC_LIST = "/kzr/resRecList";
        String RES_REC_DETAIL = "/kzr/resRecDeatil";
        String RESMANAGE = "/kzr/resManage";
        String FUNC_LIST = "/kzr/funcList";
        String EVAL_STUDENT_LIST = "/kzr/evalStudentList";
        String ACTIVITYLIST = "/kzr/activityList";
        String ADDACTIVITY = "/kzr/addActivity";
        String SHOW_MONTH_EVAL = "/kzr/showMonthEval";
        String SHOWACTIVITY = "/kzr/showActivity";
        String VIEWACTIVITYIMAGE = "/kzr/viewActivityImage";
        String INPROCESSINFO = "/kzr/inProcessInfo";
        String ACTIVITY_EVAL_LIST = "/kzr/activityEvalList";
        String ACTIVITY_EVAL = "/kzr/activityEval";
        String ACTIVITY_DEL = "/kzr/delActivity";
        String ACTIVITYLIST_STU = "/kzr/activityStuList";
        String ADDACTIVITYIMAGE = "/kzr/addActivityImage";
        String DELETEACTIVITYIMAGE = "/kzr/deleteActivityImage";
        String DEPT_TEACHER_DOC_LIST = "/kzr/deptTeacherDocList";

        String DEPT_TEACHER_USERS = "/kzr/deptTeacherUsers";
        String DEPT_USERS = "/kzr/deptUsers";

        //系统推送
        String GET_SYS_NOTICE = "/kzr/getSysNotice";
        String SYS_NOTICE_DETAIL = "/kzr/sysNoticeDetail";
    }

    /**
     * Most paths start with "/teacher/", but AUDIT_LEAVE, SHOWLEAVE and LEAVEAUDITLIST sit under
     * "/leave/". The role prefix is written into each literal, so the interface name alone does
     * not tell which server path group an entry uses.
     */
    public interface TeacherUrl {
        String EFFECTIVE_RESULT = "/teacher/effectiveResult";
        String SAVE_MONTH_EVAL = "/teacher/saveMonthEval";
        String SHOW_MONTH_EVAL = "/teacher/showMonthEval";

        String ADDACTIVITYIMAGE = "/teacher/addActivityImage";
        String DELETEACTIVITYIMAGE = "/teacher/deleteActivityImage";

        String TEACHER_INDEX = "/teacher/index";
        String AUDIT_LEAVE ="/leave/auditLeave";
        String SHOWLEAVE ="/leave/showLeave";
        String STUDENTSLIST ="/teacher/studentList";
        String BATCH_ATTEND_AUDIT = "/teacher/batchAttendAudit";
        String MODIFY_ATTENDANCE = "/teacher/modifyAttendance";
        String USERLIST ="/teacher/userList";
        String AUDITONE ="/teacher/oneAudit";
        String ALLREVIEW ="/teacher/batchAudit";
        String LEAVEAUDITLIST ="/leave/leaveAuditList";
        String DAY_ATTEND_LIST = "/teacher/dayAttendList";
        String FIVEDATANOAUDIT = "/teacher/fiveDataNoAudit";
        String RESRECLIST = "/teacher/resRecList";
        String RECDETAIL = "/teacher/resRecDeatil";
        String SKILL_NO_AUDIT = "/teacher/skillNoAudit";
        String ACTIVITY_LIST = "/teacher/activityList";
        String DOPS = "/teacher/DOPS";
        String MINI_CEX = "/teacher/mini_cex";
        String MONTH_EVAI_LIST = "/teacher/monthEvalList";
        String CKFORM = "/teacher/afterEvaluation";
        String SAVE_REGISTRY_FORM = "/teacher/saveRegistryForm";
        /**
         * Holds the same path as SAVE_REGISTRY_FORM, so both names reach one endpoint; changing
         * one literal without the other splits them.
         */
        String SUBMIT = "/teacher/saveRegistryForm";


        String ADDACTIVITY = "/teacher/addActivity";
        String SAVE_ACTIVITY = "/teacher/saveActivity";
        String GET_SYS_NOTICE = "/teacher/getSysNotice";
        String SYS_NOTICE_DETAIL = "/teacher/sysNoticeDetail";
        String ACTIVITYLIST_STU = "/teacher/activityStuList";
        String SHOWACTIVITY = "/teacher/showActivity";
        String VIEWACTIVITYIMAGE = "/teacher/viewActivityImage";
        String ACTIVITY_EVAL_LIST = "/teacher/activityEvalList";
        String ACTIVITY_EVAL = "/teacher/activityEval";
        String ACTIVITY_DEL = "/teacher/delActivity";
    }

    /**
     * Mixes bare paths such as "/login" with paths under "/student/", each prefix written into its
     * literal. APP_PUSH_EXAM is the one non-constant field. Reading it initializes the interface
     * and runs onServer, while reading a literal field does not, because the compiler inlines
     * those values.
     */
    public interface StudentUrl {
        //登陆
        String LOGIN = "/login";

        String CANCEL_LECTURE_REGIST = "/lectureCannelRegist";


        /**
         * Several names here differ from their paths: MODEIFYPWD is "/changePass", SCAN is
         * "/qrCode" and FEEDBACK is "/suggestions". Trace an endpoint by its literal, not its
         * name.
         */
        String MODEIFYPWD = "/changePass";
        String ROTATIONLIST = "/rotationList";
        String CATEGORYPROGRESS = "/categoryProgress";
        String GLOBALPROGRESS = "/globalProgress";
        String INPUTLIST = "/inputList";
        String ADDDATA = "/addData";
        String VIEWDATA = "/viewData";
        String DELDATA = "/delData";
        String MODDATA = "/modData";
        String DATALIST = "/dataList";
        String DEPTLIST = "/deptList";
        String GRADE_DEPT_LIST = "/gradeDeptList";
        String SCORE_LIST = "/scoreList";
        String USER_CENTER = "/userCenter";
        String DELOPINIONS = "/delOpinions";
        String SCAN = "/qrCode";
        String SUBDEPTHEADSEL = "/subDeptHeadSel";
        String SUBDEPTSEL = "/subDeptSel";
        String SUBDEPTTEACHERSEL = "/subDeptTeacherSel";
        String ADDSUBDEPT = "/addSubDept";
        String VIEWERRORDETAIL = "/viewErrorDetail";
        String MODSUBDEPT = "/modSubDept";
        String SHOW_CERTIFICATE = "/showCertificate";
        String VIEWERROR = "/viewError";
        String DELSUBDEPT = "/deleteSubDept";
        String SAVEOPINIONS = "/saveOpinions";
        String CANCEL_JOIN_ACTIVITY = "/cannelRegiest";
        String SUBDEPTLIST = "/subDeptList";
        String ALL_AFTER_DEPT = "/allAfterDept";
        String ADDCASEIMAGE = "/addCaseImage";
        String VIEWIMG = "/viewImage";
        String INPROCESSINFOLIST = "/inProcessInfoList";
        String INPROCESSINFO = "/inProcessInfo";
        String ADDIMAGE = "/addImage";
        String DELETEIMAGE = "/deleteImage";
        String TOYEARTEST = "/toYearTest";
        String SAVEGRADE = "/saveGrade";
        String VIEWGRADE = "/viewGrade";
        String FEEDBACK = "/suggestions";
        String  VERSION = "/version";
        //最新讲座
        String GET_NEW_LECTURES = "/getNewLectures";
        //历史讲座
        String GET_HISTORY_LECTURES = "/getHistoryLectures";
        //参加讲座
        String LECTURE_REGIST = "/lectureRegist";
        //综合技能考核
        String OSCA = "/osca";
        //满意度评价列表
        String SHOW_DOC_EVAL = "/showDocEval";
        String EVALUATE = "/evaluate";
        String SAVE_EVALUATE = "/saveEvaluate";
        //查看评价详情
        String SHOW_FILWS = "/student/showFilws";
        //到站排队
        String LINE_UP = "/lineUp";
        String STATION_ROOMS = "/stationRooms";

        /**
         * An absolute URL, unlike the bare paths around it in this interface. Its path does not
         * start with BASEURL's "/pdapp/res/pelvilia", so changing BASEURL does not move this
         * endpoint.
         */
        String APP_PUSH_EXAM = onServer("https://api.residency.example/pdapp/res/appPushExam/getCfg");


        String JOIN_ACTIVITY = "/joinActivity";
        String FIND_ACTIVITY_LIST = "/findActivityList";


        /**
         * The leave-or-appeal group shares the "/student/" prefix and the LeaveOrAppeal suffix
         * across list, save, add, show, delete and revoke. The server path group is set by the
         * literal, not by the SHENMSU_QINGJIA name prefix.
         */
        String  SHENMSU_QINGJIA_LIST = "/student/leaveAndAppealList";
        String  SHENMSU_QINGJIA_SAVE = "/student/saveLeaveOrAppeal";
        String  SHENMSU_QINGJIA_ADD = "/student/addLeaveOrAppeal";
        String SHENMSU_QINGJIA_DETAIL = "/student/showLeaveOrAppeal";
        //删除申请
        String SHENMSU_QINGJIA_DETAIL_DEL = "/student/delLeaveOrAppeal";
        String SHENMSU_QINGJIA_DETAIL_REVOKE = "/student/revokeLeaveOrAppeal";


        String SHENMSU_QINGJIA_DICT = "/student/leaveAndAppealDict";
        //删除照片
        String SHENMSU_QINGJIA_DEL_IMAGE = "/student/delImage";
        /**
         * "/student/addImage" differs from ADDIMAGE's "/addImage", and DELETE_IMAGE's
         * "/student/deleteImage" differs from DELETEIMAGE's "/deleteImage". The near-identical
         * names point at separate paths.
         */
        String SHENMSU_QINGJIA_ADD_IMAGE = "/student/addImage";

        //指纹考勤
        String SAVE_SIGN_IN = "/saveSignIn";
        String STUDENT_SIGN_IN = "/studentSignIn";

        String JOIN_GRADUATION = "/toGraduationTest";
        //请假audit
        String LEAVE_VERIFY_LIST = "/student/leaveVerifyList";
        String DOCTOR_LEAVE_VERIFY_LIST = "/student/doctorleaveVerifyList";
        String DOCTOR_LEAVE_VERIFY_MAIN = "/student/doctorleaveVerifyMain";
        String SAVE_EVAL_INFO = "/saveEvalInfo";
        String ADD_LEAVE = "/student/addLeave";
        String ADD_LEAVE_IMAGE = "/student/addLeaveImage";
        String BACK_LEAVE = "/student/backLeave";
        String CANCEL_LEAVE = "/student/cancelLeave";
        String INTERVAL_DAYS = "/student/intervalDays";
        String SAVE_ADD_LEAVE = "/student/saveAddLeave";
        String SAVE_IEAVE_INFO = "/student/saveIeaveInfo";
        String DELETE_IMAGE = "/student/deleteImage";
        String VIEWACTIVITYIMAGE = "/student/viewActivityImage";
        String SEARCH_AUDIT = "/student/searchAudit";
        String SAVE_OUT_LOCK = "/saveOutLock";

        String SAVE_READ_NOTICE = "/saveReadNotice";
        //公告通知
        String NOTICES = "/getZhupeiNotices";
        String NOTICES_DETAILS = "/zpNoticeDetail";
        String RES_ERROR_NOTICES = "/resErrorNotices";
        //理论考试
        String YEARTEST = "/theoreticalExam";
        //参加理论考试
        String JOIN_EXAM = "/joinExam";
        String TEMPORARY_OUT_FAMILY = "/temporaryOutFamily";

    }

    /**
     * Every path here starts with "/admin/" and none carries BASEURL.
     */
    public interface AdminUrl {
        /*科室列表*/
        String ADMINDEPTLIST = "/admin/deptList";
        /*科室信息*/
        String DEPTSTUDETAIL = "/admin/deptStuDetail";
        String ADMINSTULIST = "/admin/studentList";
        String SAVESCHERRORNOTICE = "/admin/saveSchErrorNotice";
        String SAVE_OPINION_REPLY = "/admin/saveOpinionReply";
        String ERRORSTUIST = "/admin/errorStudentList";
        String STATISTICALQUERY = "/admin/statisticalQuery";
        String ORGDOCLIST = "/admin/orgDocList";
        /*轮转延期列表*/
        String DELAYLIST = "/admin/delayList";
        /*轮转返回列表*/
        String RETURNLIST = "/admin/returnList";
        /*专业基地变更列表*/
        String BASECHANGELIST = "/admin/baseChangeList";
        /*方向变更列表*/
        String SPECHANGELIST = "/admin/speChangeList";
        String TRAINING_OPINIONS = "/admin/trainingOpinions";
    }

    /**
     * Mixes forms: SPE_LIST, ORG_LIST and GETZHUPEINOTICE are full URLs joined with
     * HttpConfig.BASEURL, and the rest are bare paths. Those three are not compile-time constants,
     * so they take the BASEURL value current when CityUrl is first initialized; if BASEURL was
     * reassigned before that, they differ from HttpConfig's own BASEURL constants.
     */
    public interface CityUrl{
        /*专业列表*/
        String SPE_LIST = HttpConfig.BASEURL + "/charge/speList";
        /*医院列表*/
        String ORG_LIST = HttpConfig.BASEURL + "/charge/orgList";
        /*公告接口*/
        String GETZHUPEINOTICE = HttpConfig.BASEURL + "/getZhupeiNotices";
        /**
         * Bare "/charge/" paths from here on. DELAY_LIST and RETURN_LIST below mirror AdminUrl's
         * DELAYLIST and RETURNLIST under a different prefix.
         */
        String OUT_DEPT_LIST = "/charge/outDeptList";
        String IN_DEPT_LIST = "/charge/inDeptList";
        String REDUCTION_LIST = "/charge/reductionList";
        String SPE_CHANGE_LIST = "/charge/speChangeList";
        String BLACK_LIST = "/charge/blackList";
        /*指纹签到功能*/
        String SIGN_LIST = "/charge/signList";
        String DOCTOR_RECRUIT_LIST ="/charge/doctorRecruitList";
        /*延期列表*/
        String DELAY_LIST ="/charge/delayList";
        /*返培列表*/
        String RETURN_LIST ="/charge/returnList";
        String GRADUTION_LIST ="/charge/gradutionList";
        String ACTIVITY_LIST ="/charge/activityList";
        /*培训经历获取*/
        String TRAINING_LIST ="/charge/trainingList";
        /*成绩管理*/
        String SCORE_LIST ="/charge/scoreList";

    }
}
