/*
 * SuspendTask that does nothing: execute returns Unit.INSTANCE at once and never suspends.
 */
package app.notification.intent;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class NoOpSuspendTask implements SuspendTask{

  @Override
  public Object execute(Continuation<? super Unit> continuation) {
    return Unit.INSTANCE;
  }
}
