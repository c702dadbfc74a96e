/*
 * Around-closure that reads the adapter, tag, message and join point from its saved state in that
 * order, calls ReportAdapter.e_aroundBody0 with them, and returns the int result boxed.
 */
package com.pelvilia.CharacterClient.student.recruit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReportAdapter$AjcClosure1 extends AroundClosure {
    public ReportAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ReportAdapter.e_aroundBody0((ReportAdapter) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
