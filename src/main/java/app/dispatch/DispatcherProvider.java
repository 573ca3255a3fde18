package app.dispatch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Manages execution dispatchers for asynchronous job execution in the app.
 */
public interface DispatcherProvider{

  /**
   * Obtains the currently configured main dispatcher.
   *
   * @return default main dispatcher
   */
  MainCoroutineDispatcher getMainDispatcher();

  /**
   * Obtains the currently configured default dispatcher.
   *
   * @return default execution dispatcher
   */
  CoroutineDispatcher getDefaultDispatcher();

}
