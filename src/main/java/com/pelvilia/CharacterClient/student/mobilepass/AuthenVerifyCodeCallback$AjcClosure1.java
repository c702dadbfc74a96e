package com.pelvilia.CharacterClient.student.mobilepass;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * AspectJ closure that runs the wrapped Log.e call for AuthenVerifyCodeCallback. It unpacks its
 * state array in order: the callback, the tag, the message and the join point. It then boxes the
 * int from e_aroundBody0 through Conversions.intObject.
 */
public class AuthenVerifyCodeCallback$AjcClosure1
  extends AroundClosure
{
  public AuthenVerifyCodeCallback$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    // The saved state array is used and the args parameter is ignored.
    Object[] state = this.state;
    return Conversions.intObject(AuthenVerifyCodeCallback.e_aroundBody0((AuthenVerifyCodeCallback) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
  }
}
