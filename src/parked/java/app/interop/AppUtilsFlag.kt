package app.interop

// The measurement SDK's flag supplier that AppUtils implemented, split out of AppUtils.kt: it only
// compiles against that library's private classes, so it stays parked.

import android.content.Context
import android.text.TextUtils
import app.common.Checks
import com.google.android.gms.internal.measurement.f9_2

class AppUtilsFlag : Supplier<Any?> {
    override fun get(): Any? {
        // Reading the registry makes sure its class is initialised before the flag is read.
        val flags = FlagRegistry.flags

        return f9_2.e.zza().H()
    }
}

// Reads the google_app_id string resource, as the measurement SDK does.
fun getGoogleAppId(context: Context, appName: String?): String? {
    Checks.checkNotNull(context)
    return ResourceUtils.getString(context.resources, "google_app_id", if (TextUtils.isEmpty(appName)) ResourceUtils.getPackageName(context) else appName)
}

