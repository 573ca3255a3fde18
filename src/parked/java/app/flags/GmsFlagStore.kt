package app.flags

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import app.repository.DiscoverRepository
import app.repository.ExploreFiltersRepository
import app.repository.NotificationRepository
import app.interop.c4_2
import app.interop.v3_2
import app.interop.y2_2
import java.lang.reflect.Field
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import y2.f_2

/** Holds a single value whose kind depends on the constructor that was used. */
class GmsFlagStore {
    /**
     * The runtime type depends on the constructor used, so each method's cast throws
     * ClassCastException when the instance was built another way.
     */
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

    /**
     * Valid only for an instance built with the capacity constructor; null is rejected with
     * NullPointerException and never added.
     */
    fun addContribution(obj: Any?) {
        @Suppress("UNCHECKED_CAST")
        val list = store as MutableList<Any>
        if (obj != null) {
            list.add(obj)
            return
        }
        throw NullPointerException("Set contributions cannot be null")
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

    /**
     * Duplicates collapse through HashSet, e.g. [a, a, b] gives {a, b}; every result is
     * unmodifiable.
     */
    fun toSet(): Set<*> {
        val list = store as List<*>
        if (list.isEmpty()) {
            return Collections.emptySet<Any>()
        }
        if (list.size != 1) {
            return Collections.unmodifiableSet(HashSet(list))
        }
        return Collections.singleton(list[0])
    }

    constructor(owner: v3_2) {
        store = owner
    }

    constructor(repository: DiscoverRepository) {
        store = repository
    }

    constructor(repository: ExploreFiltersRepository) {
        store = repository
    }

    constructor(repository: NotificationRepository) {
        store = repository
    }

    constructor(field: Field) {
        store = field
    }

    /**
     * Capacity only pre-sizes the list; it starts empty.
     */
    constructor(capacity: Int) {
        store = ArrayList<Any>(capacity)
    }
}
