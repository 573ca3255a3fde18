/*
 * Single-method interface whose invoke() hands callers a CoroutineScope.
 */
package app.dispatch;

import kotlinx.coroutines.CoroutineScope;

public interface ScopeProvider{

  CoroutineScope invoke();
}
