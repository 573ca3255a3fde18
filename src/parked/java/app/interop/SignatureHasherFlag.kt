package app.interop

// The measurement SDK's flag supplier, split out of SignatureHasher.kt: it only compiles against
// that library's private classes, so it stays parked.

import com.google.android.gms.internal.measurement.cb_2
import factory.InstanceFactory
import java.util.concurrent.ConcurrentSkipListMap

object SignatureHasher : FlagValueSupplier, InstanceFactory {
    override fun getFlagValue(): Any? {
        // Loads the flag registry before reading the flag
        val flags = FlagRegistry.flags
        return cb_2.e.d.zza().zza()
    }

    /**
     * Each call returns a new map, sorted by key and safe for concurrent access.
     */
    override fun create(): Any = ConcurrentSkipListMap<Any?, Any?>()
}
