/*
 * Replays a verbose log of a tag and a message as an AspectJ around closure, returning the result
 * of Log.v.
 */
package uk.co.senab.photoview.log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LoggerDefault$VTagMsgClosure extends AroundClosure {
  public LoggerDefault$VTagMsgClosure(Object[] args) { super(args); }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // The state array must hold the logger, tag, message and join point in that order; the int
    // result is boxed for run.
    return Conversions.intObject(LoggerDefault.vTagMsg((LoggerDefault)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
  }
}
