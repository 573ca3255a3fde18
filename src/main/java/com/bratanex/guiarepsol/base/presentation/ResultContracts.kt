package com.bratanex.guiarepsol.base.presentation

import androidx.activity.result.contract.ActivityResultContract
import app.presentation.IntentContract
import app.presentation.LambdaResultContract

/**
 * This activity contract as one for registerForActivityResult: input [I], result [O] or null
 * when nothing comes back.
 */
@Suppress("UNCHECKED_CAST")
fun <I, O> IntentContract<*, *>.resultContract(): ActivityResultContract<I, O?> =
    LambdaResultContract(
        { context, input -> (this as IntentContract<I, *>).createIntent(context, input) },
        { _, intent -> parseResult(intent) as O? },
    )
