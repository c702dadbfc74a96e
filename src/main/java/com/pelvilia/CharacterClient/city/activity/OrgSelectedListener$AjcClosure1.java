/*
 * Closure used by the log aspect around a Log.d call: run unpacks the listener, tag, message and
 * join point from the saved state, calls OrgSelectedListener.aroundLogD, and boxes its int result.
 */
package com.pelvilia.CharacterClient.city.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OrgSelectedListener$AjcClosure1 extends AroundClosure {
        public OrgSelectedListener$AjcClosure1(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            return Conversions.intObject(OrgSelectedListener.aroundLogD((OrgSelectedListener)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
        }
}
