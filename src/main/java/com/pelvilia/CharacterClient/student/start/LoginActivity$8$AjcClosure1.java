package com.pelvilia.CharacterClient.student.start;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LoginActivity$8$AjcClosure1 extends AroundClosure {
    public LoginActivity$8$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(LoginActivity$8.logAround0((LoginActivity$8) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
