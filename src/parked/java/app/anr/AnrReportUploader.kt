/*
 * Lists report files via AnrReportFilter, wraps each in InstrumentData and keeps those whose b()
 * is true. It sorts them with AnrReportComparator and sends the first five under "anr_reports",
 * with AnrReportCallback kind 0 receiving the response. Failures go to CrashGuard.
 */
package app.anr

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import app.common.JsonUtils
import app.crash.CrashGuard
import app.instrument.AnrReportFilter
import app.instrument.InstrumentUtils
import com.facebook.internal.instrument.InstrumentData
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrReportUploader {

    private val uploading = AtomicBoolean(false)

    @JvmStatic
    @VisibleForTesting
    fun sendAnrReports() {
        if (CrashGuard.isCrashing(AnrReportUploader::class.java)) return
        try {
            if (JsonUtils.isReportingDisabled()) return
            val reportFolder = InstrumentUtils.getReportsFolder()
            // A missing folder or a null listing becomes an empty array, and sendReports is still
            // called with an empty JSONArray.
            val reports = reportFolder?.listFiles(AnrReportFilter()) ?: emptyArray()
            val instruments = reports.map { InstrumentData(it) }.filter { it.b() }
                .sortedWith(AnrReportComparator())
            // at most five reports are sent at once
            val validReports = JSONArray().apply {
                // With 8 sorted reports, indices 0 to 4 are put; with 3, all three are put.
                repeat(minOf(instruments.size, 5)) {
                    put(instruments[it])
                }
            }
            InstrumentUtils.sendReports(
                "anr_reports",
                validReports,
                AnrReportCallback(instruments, 0)
            )
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(AnrReportUploader::class.java, e)
        }
    }

}
