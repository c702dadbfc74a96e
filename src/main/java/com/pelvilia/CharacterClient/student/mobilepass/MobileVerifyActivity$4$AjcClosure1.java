package com.pelvilia.CharacterClient.student.mobilepass;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MobileVerifyActivity$4$AjcClosure1
  extends AroundClosure
{
  public MobileVerifyActivity$4$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    return Conversions.intObject(MobileVerifyActivity$4.e_aroundBody0((MobileVerifyActivity$4) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
  }
}
