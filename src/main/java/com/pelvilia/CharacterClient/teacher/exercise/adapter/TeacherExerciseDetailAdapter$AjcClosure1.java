/*
 * Packs the arguments of a Log.e call made inside TeacherExerciseDetailAdapter, so that run can
 * call e_aroundBody0 with them and box its int result.
 */
package com.pelvilia.CharacterClient.teacher.exercise.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TeacherExerciseDetailAdapter$AjcClosure1 extends AroundClosure {
    public TeacherExerciseDetailAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        // The state array holds the adapter, tag, message and join point in that order, as the
        // casts expect.
        return Conversions.intObject(TeacherExerciseDetailAdapter.e_aroundBody0((TeacherExerciseDetailAdapter) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
