/*
 * Adapts a ResultContract into an (Int, Intent) function that parses the returned intent, ignoring
 * resultCode.
 */
package com.bratanex.guiarepsol.base.presentation

import android.content.Intent
import app.presentation.ResultContract

internal class ResultContractGetResultContract2(private val contract: ResultContract<Any>) : (Int, Intent) -> Any {

    override operator fun invoke(resultCode: Int, intent: Intent): Any = contract.parseResult(intent)

}
