package app.flags

// The Play-services members that GmsFlagStore carried beside the app's own use-case holder, split
// out of GmsFlagStore.kt: they only compile against that library's private classes, so they stay
// parked.

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import app.interop.c4_2
import app.interop.v3_2
import app.interop.y2_2
import java.lang.reflect.Field
import java.util.concurrent.atomic.AtomicBoolean
import y2.f_2

class GmsFlagStoreInternals {
    val store: Any?

    constructor(context: Context) {
        // Both a missing GMS package and any other Throwable leave store null; only the latter is
        // logged.
        store = try {
            val flag: AtomicBoolean = f_2.a
            var gmsContext: Context? = null
            try {
                gmsContext = context.createPackageContext("com.google.android.gms", 3)
            } catch (unused: PackageManager.NameNotFoundException) {
            }
            gmsContext?.getSharedPreferences("google_ads_flags", 0)
        } catch (th: Throwable) {
            Log.w("GmscoreFlag", "Error while getting SharedPreferences ", th)
            null
        }
    }

    fun logEvent(level: Int, message: String, args: List<*>, primary: Boolean, secondary: Boolean) {
        val logger: y2_2
        // Level is 1-based: 1 uses p, 4 uses q, 5 uses n, l or m. Level 3 matches no branch, so it
        // and any unlisted level use o.
        when (level - 1) {
            0 -> {
                val log = (store as v3_2).d_3.l
                c4_2.n(log)
                logger = log.p
            }
            1 -> {
                val owner = store as v3_2
                // Primary takes precedence over secondary: both true still selects j.
                if (!primary) {
                    if (!secondary) {
                        val log = owner.d_3.l
                        c4_2.n(log)
                        logger = log.k
                    } else {
                        val log = owner.d_3.l
                        c4_2.n(log)
                        logger = log.i
                    }
                } else {
                    val log = owner.d_3.l
                    c4_2.n(log)
                    logger = log.j
                }
            }
            3 -> {
                val log = (store as v3_2).d_3.l
                c4_2.n(log)
                logger = log.q
            }
            4 -> {
                val owner = store as v3_2
                if (!primary) {
                    if (!secondary) {
                        val log = owner.d_3.l
                        c4_2.n(log)
                        logger = log.n
                    } else {
                        val log = owner.d_3.l
                        c4_2.n(log)
                        logger = log.l
                    }
                } else {
                    val log = owner.d_3.l
                    c4_2.n(log)
                    logger = log.m
                }
            }
            else -> {
                val log = (store as v3_2).d_3.l
                c4_2.n(log)
                logger = log.o
            }
        }
        // With 0 or more than 3 args only the message is logged and all args are dropped. Argument
        // order differs per overload.
        when (args.size) {
            1 -> logger.b(args[0], message)
            2 -> logger.c(args[0], message, args[1])
            3 -> logger.d(message, args[0], args[1], args[2])
            else -> logger.a(message)
        }
    }

    constructor(owner: v3_2) {
        store = owner
    }

    constructor(field: Field) {
        store = field
    }
}
