package com.pelvilia.CharacterClient.city.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * AspectJ around-closure for the Log.d call in OrgSelectedListener.onItemSelected. state holds the
 * listener, tag, msg and join point, in that order.
 */
public class OrgSelectedListener$AjcClosure1 extends AroundClosure {
    public OrgSelectedListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Log.d returns an int, which is boxed for the closure's Object result.
        return Conversions.intObject(OrgSelectedListener.logAroundBody((OrgSelectedListener) state[0],
                (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
