/*
 * Packs a selector and two untyped arguments into one Runnable, so a single class can carry five
 * unrelated deferred tasks. When run, it casts the two arguments to the types its branch expects
 * and hands them on.
 */
package androidx.profileinstaller

import android.content.Context
import app.interop.ListsKt
import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.internal.FetchedAppSettingsManager
import com.google.firebase.perf.session.gauges.CpuGaugeCollector
import com.google.firebase.perf.util.Timer
import telemetry2.RemoteEventSender
import k1.SuggestionStore
import s1.CrashGuard

// Runs one of several deferred actions, selected by kind.
class f_2(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Runnable {
    override fun run() {
        // Any kind outside 0 to 3 reaches the last branch, which casts to CpuGaugeCollector and
        // Timer; an argument of another type throws ClassCastException.
        when (kind) {
            0 -> ProfileInstallerInitializer.a(first as ProfileInstallerInitializer, second as Context)

            1 -> {
                val arg1 = first as String
                val result = second as AppEvent
                // Each nested stage first asks CrashGuard whether its class is flagged and returns
                // silently if so. A throwable is reported against the stage it came from: the
                // inner one against RemoteServiceWrapper, the outer one against RemoteEventSender.
                if (CrashGuard.isCrashing(RemoteEventSender::class.java)) return
                try {
                    // The single event is wrapped in a one-element list for the send call.
                    val event = ListsKt.listOf(result)
                    if (CrashGuard.isCrashing(RemoteServiceWrapper::class.java)) return
                    try {
                        RemoteServiceWrapper.a.b(RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS, arg1, event)
                    } catch (t: Throwable) {
                        CrashGuard.handleThrowable(RemoteServiceWrapper::class.java, t)
                    }
                } catch (t: Throwable) {
                    CrashGuard.handleThrowable(RemoteEventSender::class.java, t)
                }
            }

            2 -> {
                val arg1 = first as String
                val feature = second as String
                // The event is processed with an empty float array.
                SuggestionStore.processEvent(arg1, feature, floatArrayOf())
            }

            3 -> {
                val arg = first as FetchedAppSettingsManager.a_2
                arg.onSuccess()
            }

            else -> CpuGaugeCollector.a(first as CpuGaugeCollector, second as Timer)
        }
    }
}
