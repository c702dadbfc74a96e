/*
 * Wraps a SeeImageActivity.logInfo call as an AspectJ around-closure: its state array holds the
 * activity, tag, message and join point in that order, and run unpacks them, makes the call and
 * boxes the int result.
 */
package com.pelvilia.CharacterClient.student.recruit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SeeImageActivityLogInfoClosure extends AroundClosure {
    public SeeImageActivityLogInfoClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(SeeImageActivity.logInfo((SeeImageActivity)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
    }
}
