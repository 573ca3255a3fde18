/*
 * Implements three listener interfaces through one object whose owner and parameter change meaning
 * with the callback invoked. Each method casts both fields to its own types, so an instance only
 * works through the callback it was built for. scheduleInitialization queues a launch task only
 * when settings allow tracking and FeatureChecker reports enabled.
 */
package app.callbacks

import com.facebook.appevents.ml.ModelManager
import g1.SettingsLoader
import g2.AppComponent
import h1.Model
import java.io.File
import n1.AppSettings
import n2.GraphRequestRunner
import p2.Synchronizer
import s1.CrashGuard
import x0.AppIdProvider
import x0.FeatureChecker

class DelegatingCallback(
    @JvmField val owner: Any?,
    @JvmField val parameter: Any?,
) : ActivityComponent.Listener,
    SettingsLoader.Listener,
    Synchronizer.Listener {
    override fun execute(): Any? {
        val runner = owner as GraphRequestRunner
        val client = parameter as AppComponent
        return runner.delegate.resolve(client)
    }

    override fun onFileReady(file: File) {
        val downloader = owner as ModelManager.a_2
        val model = parameter as Model
        // The model and file are stored before the pending Runnable runs, so it sees both; a null
        // h skips the run.
        downloader.g = model
        downloader.f = file
        val ready: Runnable? = downloader.h
        ready?.run()
    }

    override fun scheduleInitialization() {
        val settings = owner as AppSettings?
        val appId = parameter as String
        if (CrashGuard.isCrashing(LaunchTracker::class.java)) return
        try {
            // A null settings counts as tracking disabled.
            val addressTrackingEnabled = settings != null && settings.trackingEnabled
            // If FeatureChecker is flagged or throws, the feature counts as off. The throwable is
            // reported and false is used.
            val anrEnabled =
                !CrashGuard.isCrashing(FeatureChecker::class.java) &&
                    runCatching {
                        FeatureChecker.ensureLoaded()
                        FeatureChecker.setting.isEnabled()
                    }.onFailure { CrashGuard.handleThrowable(FeatureChecker::class.java, it) }
                        .getOrDefault(false)
            if (addressTrackingEnabled && anrEnabled) {
                LaunchTracker.let {
                    if (CrashGuard.isCrashing(it)) return
                    try {
                        // The started flag is set before queueing, so later calls with the same
                        // conditions queue nothing.
                        if (!LaunchTracker.started) {
                            LaunchTracker.started = true
                            AppIdProvider.getExecutor().execute(androidx.appcompat.app.b(appId, 4))
                        }
                    } catch (t: Throwable) {
                        CrashGuard.handleThrowable(it, t)
                    }
                }
            }
        } catch (t: Throwable) {
            // Any failure in the block is reported against LaunchTracker and the method returns
            // normally.
            CrashGuard.handleThrowable(LaunchTracker::class.java, t)
        }
    }
}
