/*
 * Callback that flips a shared expanded flag, so successive calls alternate between states.
 */
package com.bratanex.guiarepsol.features.places.servicestation.ui

import androidx.compose.runtime.MutableState

private class ServiceSectionToggleAction(private val expanded: MutableState<Boolean>) :
  () -> Unit {
  override fun invoke() {
    expanded.value = !expanded.value
  }
}
