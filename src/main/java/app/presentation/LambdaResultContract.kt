/*
 * Activity result contract built from two functions. One builds the launch intent from the input,
 * and the other turns the result code and the possibly null returned intent into the output.
 */
package app.presentation

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class LambdaResultContract<I, O>(
    private val intentFactory: (Context, I) -> Intent,
    private val resultParser: (Int, Intent?) -> O,
) : ActivityResultContract<I, O>() {
    override fun createIntent(
        context: Context,
        input: I,
    ): Intent = this.intentFactory(context, input)

    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): O = this.resultParser(resultCode, intent)
}
