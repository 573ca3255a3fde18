/*
 * Looks through ActivityManager's error-state processes for a not-responding entry with this app's
 * UID. It then serializes the main thread's current stack as a JSON array of frame strings, wraps
 * it with the process's short message in InstrumentData and calls c() on it. Failures go to
 * CrashGuard.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import app.cache.ReportCache
import app.crash.CrashGuard
import app.instrument.InstrumentUtils
import com.facebook.internal.instrument.InstrumentData
import java.util.concurrent.Executors
import org.json.JSONArray

/**
 * Reporter for anr exceptions
 * */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrReporter {

    /**
     * Read once when the object initializes; processes with any other UID are skipped.
     */
    private val appUid: Int = Process.myUid()
    private val scheduler = Executors.newSingleThreadScheduledExecutor()
    private var lastReport: String = ""
    private val reportCache = ReportCache(3)

    @JvmStatic
    @VisibleForTesting
    fun reportAnrProcesses(manager: ActivityManager) {
        if (CrashGuard.isCrashing(AnrReporter::class.java)) return
        try {
            val errorProcesses = manager.processesInErrorState
            errorProcesses?.let { processes ->
                for (process in processes) {
                    if (process.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING || process.uid != appUid) {
                        continue
                    }
                    //Here the ANR has started. Save stack trace
                    val thread = Looper.getMainLooper().thread
                    // The trace comes from the main thread at scan time, not from the process
                    // entry.
                    val stackTrace = thread.stackTrace
                    val jsonStackTrace = JSONArray().apply {
                        stackTrace.forEach { put(it.toString()) }
                    }.toString()
                    //Skip stack traces that have already been reported
                    if (jsonStackTrace != lastReport && InstrumentUtils.isTrackedThread(thread)) {
                        lastReport = jsonStackTrace

                        val instrument = InstrumentData(process.shortMsg, jsonStackTrace)
                        instrument.c()
                    }
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(AnrReporter::class.java, e)
        }
    }
}
