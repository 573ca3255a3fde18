/*
 * Wraps an IntentContract as a (Context, Any) function that builds an intent from the context and
 * the given input.
 */
package com.bratanex.guiarepsol.base.presentation

import android.content.Context
import app.presentation.IntentContract

internal class ResultContractWithArgsGetResultContract1(private val contract: IntentContract<Any, Any>) : (Context, Any) -> Any {

    override operator fun invoke(context: Context, input: Any): Any = contract.createIntent(context, input)

}
