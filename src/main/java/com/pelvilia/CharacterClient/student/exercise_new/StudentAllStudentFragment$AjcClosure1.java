/*
 * Wraps the arguments of one Log.e call for AspectJ around advice, so that run can unpack the
 * fragment, tag, message and join point from state and pass them to
 * StudentAllStudentFragment.e_aroundBody0.
 */
package com.pelvilia.CharacterClient.student.exercise_new;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StudentAllStudentFragment$AjcClosure1 extends AroundClosure {
   public StudentAllStudentFragment$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      Object target = state[0];
      String arg0 = (String)state[1];
      String arg1 = (String)state[2];
      JoinPoint link = (JoinPoint)state[3];
      // The int result of Log.e is boxed because run must return an Object.
      return Conversions.intObject(StudentAllStudentFragment.e_aroundBody0((StudentAllStudentFragment)target, arg0, arg1, link));
   }
}
