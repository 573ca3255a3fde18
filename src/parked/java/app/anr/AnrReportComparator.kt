/*
 * Sorts InstrumentData by delegating to t1.a(t2), returning 0 when CrashGuard has tripped for
 * AnrReportUploader or the call throws.
 */
package app.anr

import app.crash.CrashGuard
import com.facebook.internal.instrument.InstrumentData
import java.util.Comparator

/**
 * Orders ANR reports using the comparison of [InstrumentData]
 * */
class AnrReportComparator : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int {
        // The casts come before the guard and the try, so other argument types throw.
        val t1 = o1 as InstrumentData
        val t2 = o2 as InstrumentData
        if (CrashGuard.isCrashing(AnrReportUploader::class.java)) return 0
        return try {
            t1.a(t2)
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(AnrReportUploader::class.java, e)
            0
        }
    }

}
