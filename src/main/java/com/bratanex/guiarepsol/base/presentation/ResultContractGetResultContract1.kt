/*
 * Adapts a ResultContract into a (Context, Unit) function that builds its launch intent, ignoring
 * Unit.
 */
package com.bratanex.guiarepsol.base.presentation

import android.content.Context
import app.presentation.ResultContract

internal class ResultContractGetResultContract1(private val contract: ResultContract<Any>) : (Context, Unit) -> Any {

    override operator fun invoke(context: Context, p2: Unit): Any = contract.createIntent(context)

}
