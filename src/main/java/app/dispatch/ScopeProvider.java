package app.dispatch;

import kotlinx.coroutines.d0_2;

public interface ScopeProvider{

  /**
   * Single method that supplies a d0_2 on each call.
   */
  d0_2 invoke();
}
