/*
 * Wraps a deferred call to AttendanceDialog.logI so around-advice can run it later. The
 * constructor stores the dialog, tag, message and join point as state, and run reads them back in
 * that order.
 */
package com.pelvilia.CharacterClient.teacher.attendance.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AttendanceDialogLogClosure extends AroundClosure {
    public AttendanceDialogLogClosure (Object[] args) {
        super(args);
    }

    @Override
    public Object run (Object[] args) {
        Object[] state = this.state;
        {
            AttendanceDialog target = (AttendanceDialog)state[0];
            java.lang.String tag = (java.lang.String)state[1];
            java.lang.String msg = (java.lang.String)state[2];
            JoinPoint joinPoint = (JoinPoint)state[3];
            {
                // logI returns an int, and it is boxed because run must return an Object.
                return Conversions.intObject(AttendanceDialog.logI( target,  tag,  msg,  joinPoint));
            }
        }
    }
}
