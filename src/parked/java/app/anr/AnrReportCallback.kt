/*
 * For kind 0, files are deleted only when CrashGuard has not tripped for AnrReportUploader and the
 * response has no error and a true success flag; the a value of each InstrumentData in target then
 * goes to InstrumentUtils.deleteFile.
 */
package app.anr

import app.crash.CrashGuard
import app.instrument.InstrumentUtils
import app.network.RequestResult
import com.facebook.GraphRequest
import com.facebook.internal.instrument.InstrumentData
import com.facebook.login.DeviceAuthDialog
import org.json.JSONException

/**
 * Request callback: kind 0 clears the uploaded ANR reports held in [target],
 * any other kind hands the response to the [DeviceAuthDialog] held in [target].
 */
class AnrReportCallback(val target: Any, val kind: Int) : GraphRequest.b {

    override fun b(response: RequestResult) {
        when (kind) {
            0 -> {
                // Kind 0 requires a List target; this cast sits outside the try, so any other type
                // escapes b.
                val reports = target as List<*>
                if (CrashGuard.isCrashing(AnrReportUploader::class.java)) return
                try {
                    val result = response.jsonObject
                    // A null body or a false flag leaves all files in place; a JSONException from
                    // reading is swallowed.
                    if (response.error != null || result?.getBoolean("success") != true) return
                    for (report in reports)
                        InstrumentUtils.deleteFile((report as InstrumentData).a)
                } catch (e: JSONException) {
                    // swallow
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(AnrReportUploader::class.java, e)
                }
            }
            else -> DeviceAuthDialog.Y0(target as DeviceAuthDialog, response)
        }
    }

}
