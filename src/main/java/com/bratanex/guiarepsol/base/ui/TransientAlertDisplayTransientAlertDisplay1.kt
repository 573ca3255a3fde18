/*
 * Initializer for the lazy alert shower, and invoking it builds a TransientAlertShower around the
 * given provider.
 */
package com.bratanex.guiarepsol.base.ui

import android.view.ViewGroup

class TransientAlertDisplayTransientAlertDisplay1(private val viewGroupProvider: () -> ViewGroup) :
  Function0<TransientAlertShower> {
  override operator fun invoke(): TransientAlertShower = TransientAlertShower(viewGroupProvider)
}
