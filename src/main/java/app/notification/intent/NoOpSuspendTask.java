package app.notification.intent;

import app.coroutines.Continuation;
import app.core.Unit;

public final class NoOpSuspendTask implements SuspendTask{

  @Override
  public Object execute(Continuation<? super Unit> continuation) {
    // Completes at once with Unit and never touches the continuation.
    return Unit.INSTANCE;
  }
}
