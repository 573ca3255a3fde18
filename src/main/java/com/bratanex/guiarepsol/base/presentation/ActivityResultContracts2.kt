package com.bratanex.guiarepsol.base.presentation

import androidx.activity.result.contract.ActivityResultContract
import app.presentation.IntentContract
import app.presentation.LambdaResultContract

/** Result contracts for the app's own screens. */
object ActivityResultContracts2 {
    /**
     * An activity result contract over a screen's [contract]; a result it cannot read is null.
     * The screens' contracts are typed loosely, so the caller's types are taken as they are.
     */
    @Suppress("UNCHECKED_CAST")
    fun <I, O> create(contract: IntentContract<*, *>): ActivityResultContract<I, O?> {
        val typed = contract as IntentContract<I, O>
        return LambdaResultContract({ context, input -> typed.createIntent(context, input) }, { _, intent -> typed.parseResult(intent) as O? })
    }
}
