/*
 * A stateless no-op function shared through one companion instance and used as TransientAlert's
 * default dismissal callback.
 */
package com.bratanex.guiarepsol.base.ui

class TransientAlertDisplayTransientAlert1 :
  Function0<Unit> {
  override operator fun invoke() {
  }

  companion object {
    val instance: TransientAlertDisplayTransientAlert1 = TransientAlertDisplayTransientAlert1()
  }
}
