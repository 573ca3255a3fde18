/*
 * Decides whether a message is flagged by running an integrity-detection model prediction on its
 * text, and CrashGuard can switch the whole check off.
 */
package app.integrity

import app.crash.CrashGuard
import com.facebook.appevents.ml.ModelManager

object IntegrityChecker{
    var enabled = false
    var secondaryEnabled = false

    fun isIntegrityFlagged(cleanedMessage: String): Boolean {
        if (CrashGuard.isDisabled(this@IntegrityChecker)) return false
        return runCatching {
            // Stays null when the prediction is skipped or fails, which does not count as "none".
            var result: String? = null
            if (!CrashGuard.isDisabled(this@IntegrityChecker)) {
                runCatching {
                    // The model gets thirty features, all zero, so only the message text varies
                    // the prediction.
                    val features = FloatArray(30) { 0f }
                    // A null prediction array is mapped to "none", so it counts as not flagged.
                    result = ModelManager.predict(
                        ModelManager.Task.MTML_INTEGRITY_DETECT,
                        arrayOf(features),
                        arrayOf(cleanedMessage)
                    )?.get(0) ?: "none"
                }.onFailure {
                    CrashGuard.logError(this@IntegrityChecker, it)
                }
            }

            result != "none"
        }.getOrElse {
            CrashGuard.logError(this@IntegrityChecker, it)
            false
        }

    }

}
