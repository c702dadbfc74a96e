/*
 * Replays a verbose log of a tag, a message and a throwable as an AspectJ around closure,
 * returning the result of Log.v.
 */
package uk.co.senab.photoview.log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LoggerDefault$VTagMsgTrClosure extends AroundClosure {
  public LoggerDefault$VTagMsgTrClosure(Object[] args) { super(args); }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    // The state order is logger, tag, message, throwable, join point; the int from Log.v is boxed
    // for run.
    return Conversions.intObject(LoggerDefault.vTagMsgTr((LoggerDefault)state[0], (String)state[1], (String)state[2], (Throwable)state[3], (JoinPoint)state[4]));
  }
}
