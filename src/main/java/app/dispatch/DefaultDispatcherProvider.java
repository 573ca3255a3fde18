package app.dispatch;

import kotlinx.coroutines.internal.m_2;
import kotlinx.coroutines.n1_2;
import kotlinx.coroutines.o0_2;

/**
 * Both dispatchers are fixed in the constructor, so the getters always return the same instances.
 */
public final class DefaultDispatcherProvider implements DispatcherProvider{
  public final n1_2 mainDispatcher;
  public final kotlinx.coroutines.scheduling.a_2 defaultDispatcher;

  public DefaultDispatcherProvider(){
    final kotlinx.coroutines.scheduling.b defaultDispatcher = o0_2.a;
    this.mainDispatcher = m_2.a;
    this.defaultDispatcher = o0_2.b_3;
  }

  @Override
  public n1_2 getMainDispatcher(){
    return mainDispatcher;
  }

  @Override
  public kotlinx.coroutines.scheduling.a_2 getDefaultDispatcher(){
    return defaultDispatcher;
  }
}
