/*
 * Defines int codes that come in REQUEST_/RETURN_ pairs, where every RETURN_ constant equals its
 * REQUEST_ constant plus one. Values are built as a chain of +1 steps from earlier constants
 * rather than written as literals, so inserting, removing or reordering a line renumbers
 * everything after it. As static final ints set from constant expressions, they are compile-time
 * constants inlined into callers, which must be recompiled when a value changes.
 */
package com.pelvilia.TeacherClient.common;

public class CodeData {
    /**
     * The chain starts here, giving 100 for this request and 101 for its return.
     */
    public static final int REQUEST_JIANCHA = 100;//检查
    public static final int RETURN_JIANCHA = REQUEST_JIANCHA + 1;
    public static final int REQUEST_MIANTAN = RETURN_JIANCHA + 1;
    public static final int RETURN_MIANTAN = REQUEST_MIANTAN + 1;
    public static final int REQUEST_GUANHUAI = RETURN_MIANTAN + 1;
    public static final int RETURN_GUANHUAI = REQUEST_GUANHUAI + 1;
    public static final int REQUEST_PANDUAN = RETURN_GUANHUAI + 1;
    public static final int RETURN_PANDUAN = REQUEST_PANDUAN + 1;
    public static final int REQUEST_JINENG = RETURN_PANDUAN + 1;
    public static final int RETURN_JINENG = REQUEST_JINENG + 1;
    public static final int REQUEST_XIAONENG = RETURN_JINENG + 1;
    public static final int RETURN_XIAONENG = REQUEST_XIAONENG + 1;
    public static final int REQUEST_ZHENGTI = RETURN_XIAONENG + 1;
    public static final int RETURN_ZHENGTI = REQUEST_ZHENGTI + 1;
    /**
     * Counting along the chain, REQUEST_STUDENT is 114 and RETURN_STUDENT is 115.
     */
    public static final int REQUEST_STUDENT = RETURN_ZHENGTI + 1;       //学生
    public static final int RETURN_STUDENT = REQUEST_STUDENT + 1;
    public static final int REQUEST_TEACHERCONTENT = RETURN_STUDENT + 1;       //老师评价
    public static final int RETURN_TEACHERCONTENT = REQUEST_TEACHERCONTENT + 1;

    /**
     * Continues from RETURN_TEACHERCONTENT (117), so this pair is 118 and 119.
     */
    public static final int REQUEST_LIAOJIE = RETURN_TEACHERCONTENT + 1;
    public static final int RETURN_LIAOJIE = REQUEST_LIAOJIE + 1;


    public static final int REQUEST_TONGYI = RETURN_LIAOJIE + 1;
    public static final int RETURN_TONGYI = REQUEST_TONGYI + 1;

    public static final int REQUEST_ZHUNBEI = RETURN_TONGYI + 1;
    public static final int RETURN_ZHUNBEI = REQUEST_ZHUNBEI + 1;

    public static final int REQUEST_GEIYU = RETURN_ZHUNBEI + 1;
    public static final int RETURN_GEIYU = REQUEST_GEIYU + 1;

    public static final int REQUEST_CAOZUO = RETURN_GEIYU + 1;
    public static final int RETURN_CAOZUO = REQUEST_CAOZUO + 1;

    public static final int REQUEST_WUJUN = RETURN_CAOZUO + 1;
    public static final int RETURN_WUJUN = REQUEST_WUJUN + 1;

    public static final int REQUEST_XUNQIU = RETURN_WUJUN + 1;
    public static final int RETURN_XUNQIU = REQUEST_XUNQIU + 1;


    public static final int REQUEST_XIANGGUAN = RETURN_XUNQIU + 1;
    public static final int RETURN_XIANGGUAN = REQUEST_XIANGGUAN + 1;

    public static final int REQUEST_GOUTONG = REQUEST_XIANGGUAN + 1;
    public static final int RETURN_GOUTONG = REQUEST_GOUTONG + 1;

    /**
     * RETURN_GOUTONG works out to 134, so this pair is 135 and 136.
     */
    public static final int REQUEST_GUJI = RETURN_GOUTONG + 1;
    public static final int RETURN_GUJI = REQUEST_GUJI + 1;

    public static final int REQUEST_ZHIXING = RETURN_GUJI + 1;
    public static final int RETURN_ZHIXING = REQUEST_ZHIXING + 1;

    public static final int REQUEST_MANYI = RETURN_ZHIXING + 1;
    public static final int RETURN_MANYI = REQUEST_MANYI + 1;

    /**
     * Last pair, 141 and 142; a pair appended after it would derive from RETURN_STUDENTD and start
     * at 143.
     */
    public static final int REQUEST_STUDENTD = RETURN_MANYI + 1;

    public static final int RETURN_STUDENTD = REQUEST_STUDENTD + 1;

}
