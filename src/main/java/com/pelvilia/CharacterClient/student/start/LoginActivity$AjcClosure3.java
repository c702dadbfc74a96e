/*
 * AspectJ around-closure whose run method unpacks its stored state as activity, tag, message and
 * join point, calls LoginActivity.logAround2, and boxes the returned int.
 */
package com.pelvilia.CharacterClient.student.start;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LoginActivity$AjcClosure3 extends AroundClosure {
    public LoginActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(LoginActivity.logAround2((LoginActivity) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
