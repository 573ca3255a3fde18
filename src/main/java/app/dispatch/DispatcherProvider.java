package app.dispatch;

import kotlinx.coroutines.n1_2;

/**
 * Manages execution dispatchers for asynchronous job execution in the app.
 */
public interface DispatcherProvider{

  /**
   * Obtains the currently configured main dispatcher.
   *
   * @return default main dispatcher
   */
  n1_2 getMainDispatcher();

  /**
   * Obtains the currently configured default dispatcher.
   *
   * @return default execution dispatcher
   */
  kotlinx.coroutines.scheduling.a_2 getDefaultDispatcher();

}
