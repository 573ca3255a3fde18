package app.location

// The Play-services members that LocationAndFlagsDelegate carried beside the app's own use-case
// holder, split out of LocationAndFlagsDelegate.kt: they only compile against that library's
// private classes, so they stay parked.

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.os.StrictMode
import android.util.Log
import app.api.DelegateHelper
import app.api.HelperDelegate
import app.api.RemoteCall
import app.common.Objects
import app.listener.DelegateListener
import app.tasks.TaskSource
import com.google.android.gms.common.Feature
import com.google.android.gms.internal.measurement.a5_2
import com.google.android.gms.internal.measurement.i5_2
import com.google.android.gms.internal.measurement.p4_2
import com.google.android.gms.internal.measurement.y4_2
import com.google.android.gms.internal.measurement.zzhz
import location.LocationClient
import location.LocationFeatures
import location.internal.LocationServiceClient
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

// Each method casts delegate to the type it needs: execute needs a LocationClient, zza a Context,
// onDelegateCreated a DelegateHelper. A mismatch throws ClassCastException.
class LocationAndFlagsDelegateInternals(val delegate: Any?) : RemoteCall, a5_2, DelegateListener {

    @Throws(RemoteException::class)
    override fun execute(apiRequest: com.google.android.gms.common.api.a_2.e_2, taskSource: TaskSource) {
        val client: com.google.android.gms.common.api.b = delegate as LocationClient
        val gmsRequest = apiRequest as LocationServiceClient

        val locationApi = gmsRequest.locationApi
        val notRealLocation = LocationFeatures.LAST_LOCATION_WITH_TAG
        val requestFeatures: Array<Feature>? = gmsRequest.getAvailableFeatures()
        val featuresLength = requestFeatures?.size ?: 0
        var index = 0
        var matchIndex = -1
        // Linear search for LAST_LOCATION_WITH_TAG. A null feature array counts as empty, so the
        // untagged getLastLocation path is used.
        while (index < featuresLength) {
            val feature = requestFeatures!![index]
            if (!Objects.equal(feature, notRealLocation)) {
                index++
            } else {
                matchIndex = index
                break
            }
        }

        // The tagged lookup is used only when the service lists that feature.
        val location = if (matchIndex >= 0) {
            val connector = locationApi.connector
            connector.connection.checkConnected()
            connector.getService().getLastLocationWithTag(client.b_3)
        } else {
            val connector = locationApi.connector
            connector.connection.checkConnected()
            connector.getService().getLastLocation()
        }
        // A RemoteException from the service propagates to the caller; setResult is then never
        // reached.
        taskSource.setResult(location)
    }

    override fun zza(): Any {

        var context = delegate as Context

        val enableOverrides = y4_2.f
        val buildType = Build.TYPE
        val buildTags = Build.TAGS

        // && binds tighter than ||, so overrides are read only on eng or userdebug builds whose
        // tags include dev-keys or test-keys.
        if (buildType != "eng" && buildType != "userdebug" ||
            !buildTags.contains("dev-keys") && !buildTags.contains("test-keys")
        ) {
            return zzhz.c()
        }

        // From API 24, reads from device-protected storage so the file is reachable before the
        // user unlocks.
        if (Build.VERSION.SDK_INT >= 24 && !context.isDeviceProtectedStorage) {
            context = context.createDeviceProtectedStorageContext()
        }

        // Disk access is allowed only for this block; finally restores the original policy on
        // every exit, including throws.
        val threadPolicy = StrictMode.allowThreadDiskReads()
        try {
            StrictMode.allowThreadDiskWrites()
            // getDir creates the directory when missing. A RuntimeException here is treated as
            // having no overrides file.
            val prefsFile: File? = try {
                File(context.getDir("phenotype_hermetic", 0), "overrides.txt")
            } catch (e: RuntimeException) {
                Log.e("HermeticFileOverrides", "no data dir", e)
                null
            }
            val overrides = if (prefsFile != null && prefsFile.exists()) {
                zzhz.d(prefsFile)
            } else zzhz.c()

            if (overrides.a()) {
                val file = overrides.b() as File
                val parsed = try {
                    val reader = BufferedReader(InputStreamReader(FileInputStream(file)))
                    val result = try {
                        // package -> (flag -> value)
                        val flags = HashMap<String, MutableMap<String, String>>()
                        // decoded values, keyed by their raw form
                        val decodedValues = HashMap<String, String>()
                        while (true) {
                            val line = reader.readLine() ?: break
                            // Line format is "package flag value", split on the first two spaces
                            // so the value may itself contain spaces. For example, "p f a b" gives
                            // package p, flag f, value "a b".
                            val parts = line.split(" ", limit = 3)
                            // Lines with fewer than three fields are logged and skipped.
                            if (parts.size != 3) {
                                Log.e("HermeticFileOverrides", "Invalid: $line")
                                continue
                            }
                            val packageName = parts[0]
                            val flagName = Uri.decode(parts[1])
                            // Identical raw values reuse one decoded string. A value is cached
                            // only when its decoded length is under 1024 or decoding returned the
                            // raw string itself.
                            var value = decodedValues[parts[2]]
                            if (value == null) {
                                val raw = parts[2]
                                value = Uri.decode(raw)
                                if (value.length < 1024 || value === raw) {
                                    decodedValues[raw] = value
                                }
                            }
                            if (!flags.containsKey(packageName)) {
                                flags[packageName] = HashMap()
                            }
                            // A later line for the same package and flag overwrites an earlier
                            // one.
                            flags[packageName]!![flagName] = value
                        }
                        Log.i("HermeticFileOverrides", "Parsed $file")
                        p4_2(flags)
                    } catch (e: Throwable) {
                        // The reader is closed before rethrowing, and the original exception is
                        // rethrown even if closing fails.
                        try {
                            reader.close()
                        } catch (e1: Throwable) {
                            i5_2.a.a(e, e1)
                        }
                        throw e
                    }
                    reader.close()
                    result
                } catch (e: IOException) {
                    // IOException from opening or reading the file surfaces as a RuntimeException.
                    throw RuntimeException(e)
                }
                return zzhz.d(parsed)
            }
            return zzhz.c()
        } finally {
            StrictMode.setThreadPolicy(threadPolicy)
        }
    }

    /**
     * The delegate is set first so the pending tasks run with it. Tasks run in queue order, then
     * the queue is emptied and the state reset.
     */
    fun onDelegateCreated(createdDelegate: HelperDelegate) {
        val helper = delegate as DelegateHelper
        DelegateHelper.setDelegate(helper, createdDelegate)
        for (task in DelegateHelper.getPendingTasks(helper)) {
            DelegateHelper.getDelegate(helper)
            task.run()
        }
        DelegateHelper.getPendingTasks(helper).clear()
        DelegateHelper.setState(helper, null)
    }
}
