package com.pelvilia.CharacterClient.student.training_manual;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs the logging call for CaseImageCompressListener. The state holds the instance, tag, message
 * and join point at indexes 0 to 3.
 */
public class CaseImageCompressListener$AjcClosure1 extends AroundClosure {
    public CaseImageCompressListener$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] state) {
        Object[] state2 = this.state;
        // Log.i returns an int, which is boxed because the closure must return an Object.
        return Conversions.intObject(CaseImageCompressListener.logInfo((CaseImageCompressListener) state2[0], (String) state2[1], (String) state2[2], (JoinPoint) state2[3]));
    }
}
