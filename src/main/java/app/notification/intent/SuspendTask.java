package app.notification.intent;

import app.coroutines.Continuation;
import app.core.Unit;

public interface SuspendTask{
  /**
   * Runs with the caller's continuation; the returned Object goes back to the caller.
   */
  Object execute(Continuation<? super Unit> continuation);
}
