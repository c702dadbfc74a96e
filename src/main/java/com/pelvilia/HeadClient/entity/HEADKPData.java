package com.pelvilia.HeadClient.entity;

import com.pelvilia.TeacherClient.entity.KPData;

/**
 * A trainee's monthly evaluation as the head sees it (/kzr/showMonthEval): the same answer as the
 * teacher's, read through the same classes.
 */
public class HEADKPData extends KPData {
}
