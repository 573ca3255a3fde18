/*
 * Supplies coroutine dispatchers by reading Dispatchers.getMain() and Dispatchers.getDefault()
 * once in the constructor and returning those same stored instances from the two getters.
 */
package app.dispatch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class DefaultDispatcherProvider implements DispatcherProvider{
  public final MainCoroutineDispatcher mainDispatcher;
  public final CoroutineDispatcher defaultDispatcher;

  public DefaultDispatcherProvider(){
    // Both dispatchers are captured here only once, and the getters never ask Dispatchers again.
    final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
    this.mainDispatcher = Dispatchers.getMain();
    this.defaultDispatcher = defaultDispatcher;
  }

  @Override
  public MainCoroutineDispatcher getMainDispatcher(){
    return mainDispatcher;
  }

  @Override
  public CoroutineDispatcher getDefaultDispatcher(){
    return defaultDispatcher;
  }
}
