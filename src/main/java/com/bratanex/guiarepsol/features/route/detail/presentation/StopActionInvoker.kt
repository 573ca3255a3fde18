/*
 * Wraps a stop action handler so that a stop action runs by invoking this object as a suspend
 * function.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.route.model.StopAction
import app.poi.usecase.StopActionHandler

internal class StopActionInvoker(
    private val handler: StopActionHandler,
) {
    suspend operator fun invoke(action: StopAction) = handler.invoke(action)
}
