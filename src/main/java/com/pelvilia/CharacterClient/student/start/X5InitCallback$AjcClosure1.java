package com.pelvilia.CharacterClient.student.start;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure for the core-init log call: run reads the callback, tag, message and join point
 * from state, not from args, calls logAround0 and boxes its int result as an Object.
 */
public class X5InitCallback$AjcClosure1 extends AroundClosure {
    public X5InitCallback$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(X5InitCallback.logAround0((X5InitCallback) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
