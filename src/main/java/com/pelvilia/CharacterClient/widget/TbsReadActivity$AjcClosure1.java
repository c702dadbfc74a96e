/*
 * Around-closure that holds a call's arguments in its state array and, when run, calls
 * TbsReadActivity.e_aroundBody0 with the tag, the message and the join point, boxing the int
 * result.
 */
package com.pelvilia.CharacterClient.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TbsReadActivity$AjcClosure1 extends AroundClosure { //跟切入点有关的，通过这个类来访问切入点的方法东西
    public TbsReadActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        return Conversions.intObject(TbsReadActivity.e_aroundBody0((String) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]));
    }
}
