/*
 * Packs the arguments of a Log.e call made inside MyWatcher, so that run can pass them to
 * MyWatcher.e_aroundBody0 and box the int that Log.e returns.
 */
package com.pelvilia.CharacterClient.teacher.exercise.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TeacherExerciseDetailAdapter$MyWatcher$AjcClosure1 extends AroundClosure {
    public TeacherExerciseDetailAdapter$MyWatcher$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        // The order of state is watcher, tag, message, join point; changing it breaks these casts.
        return Conversions.intObject(TeacherExerciseDetailAdapter.MyWatcher.e_aroundBody0((TeacherExerciseDetailAdapter.MyWatcher) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
