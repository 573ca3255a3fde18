/*
 * Runnable holding three untyped values and a kind code; run casts the values to the types each
 * kind needs and then does that work. Values of the wrong type therefore throw ClassCastException
 * when run, not when built. Kind 0 sends an install ping and records a timestamp in the named
 * shared preferences, skipping the send once one is stored. Kind 1 goes to GaugeManager, and kind
 * 2 and any other kind go to TransportManager.
 */
package telemetry2

import android.content.Context
import android.content.SharedPreferences
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.google.firebase.perf.session.gauges.GaugeManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.TraceMetric
import crashguard.CrashGuard

// Runs one of several deferred tasks, picked by kind.
class DeferredTask2(private val target: Any,
                    private val payload: Any,
                    private val state: Any,
                    private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> { // Sends the install event once per application id
                val context = target as Context
                val sharedPrefsName = payload as String
                val appId = state as String

                var sharedPrefs: SharedPreferences
                // Bails out before touching preferences while CrashGuard reports EventSender as
                // crashing.
                if (CrashGuard.isCrashing(EventSender::class.java)) {
                    return
                }
                try {
                    sharedPrefs =
                        context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE)
                    val key = "pingForOnDevice$appId"
                    // The key is per app id, so app id "42" gives "pingForOnDevice42"; any
                    // non-zero stored time means the ping was already recorded.
                    if (sharedPrefs.getLong(key, 0) != 0L) {
                        return
                    }
                    val wrapper = RemoteServiceWrapper
                    if (!CrashGuard.isCrashing(RemoteServiceWrapper::class.java)) {
                        try {
                            RemoteServiceWrapper.b(
                                RemoteServiceWrapper.EventType.MOBILE_APP_INSTALL,
                                appId,
                                emptyList()
                            )
                        } catch (exception: Throwable) {
                            // A failure in the send is absorbed here, so the timestamp below is
                            // still written and the ping is not retried.
                            CrashGuard.handleThrowable(RemoteServiceWrapper::class.java, exception)
                        }
                    }
                    val editor = sharedPrefs.edit()
                    editor.putLong(key, System.currentTimeMillis())
                    editor.apply()
                } catch (exception2: Throwable) {
                    // Any other failure, including in preferences access, goes to CrashGuard under
                    // EventSender and is not rethrown.
                    CrashGuard.handleThrowable(EventSender::class.java, exception2)
                }
            }
            1 -> {
                GaugeManager.b(
                    target as GaugeManager,
                    payload as String,
                    state as ApplicationProcessState?
                )
            }
            2 -> {
                TransportManager.f(
                    target as TransportManager,
                    payload as TraceMetric,
                    state as ApplicationProcessState
                )
            }
            else -> {
                // Reached for every kind other than 0, 1 and 2, including negative values.
                TransportManager.a(
                    target as TransportManager,
                    payload as GaugeMetric,
                    state as ApplicationProcessState
                )
            }
        }
    }
}
