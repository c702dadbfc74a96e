/*
 * Around-closure for the watcher's Log.e join point: it reads the watcher, tag, message and join
 * point from the saved state array in that order, calls MyWatcher.e_aroundBody0, and returns its
 * int result boxed.
 */
package com.pelvilia.CharacterClient.student.recruit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReportAdapter$MyWatcher$AjcClosure1 extends AroundClosure {
    public ReportAdapter$MyWatcher$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ReportAdapter.MyWatcher.e_aroundBody0((ReportAdapter.MyWatcher) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
