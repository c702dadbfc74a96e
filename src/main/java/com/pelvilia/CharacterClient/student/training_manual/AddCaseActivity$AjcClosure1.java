/*
 * Holds the captured arguments of the Log.i call from AddCaseActivity and, when run, passes them
 * to AddCaseActivity.logInfo and boxes the int it returns.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AddCaseActivity$AjcClosure1 extends AroundClosure {
    public AddCaseActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] state) {
        // Reads the arguments stored at construction and ignores the state parameter; slots are
        // activity, tag, message, join point.
        Object[] state2 = this.state;
        return Conversions.intObject(AddCaseActivity.logInfo((AddCaseActivity) state2[0], (String) state2[1], (String) state2[2], (JoinPoint) state2[3]));
    }
}
