/*
 * Wraps an IntentContract as an (Int, Intent) function returning parseResult of the intent, with
 * resultCode never read.
 */
package com.bratanex.guiarepsol.base.presentation

import android.content.Intent
import app.presentation.IntentContract

internal class ResultContractWithArgsGetResultContract2(private val contract: IntentContract<Any, Any>) : (Int, Intent) -> Any {

    override operator fun invoke(resultCode: Int, intent: Intent): Any = contract.parseResult(intent)
}
