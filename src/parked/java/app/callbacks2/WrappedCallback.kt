/*
 * One instance serves several unrelated callback interfaces over a single captured value, and an
 * entry point whose cast does not fit that value throws instead of running.
 */
package app.callbacks2

import android.database.sqlite.SQLiteDatabase
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polyline
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import g4.Task
import g4.a_2
import g4.f_2
import o2.d
import o2.q_2
import p2.a_2.a_3
import maps.e0_2
import java.util.concurrent.CountDownLatch

/**
 * Single callback object shared by several interfaces; each entry point
 * casts [captured] to the type it works on.
 */
class WrappedCallback(@JvmField val captured: Any?) :
    a_3<Any?>,
    a_2<Any?, Any?>,
    f_2<Any?, Any?>,
    GoogleMap.OnPolylineClickListener {

    /**
     * Hands the latch and the finished task to Utils.a and returns its value.
     */
    override fun then(task: Task<Any?>): Any? = Utils.a(
        captured as CountDownLatch,
        task
    )

    /**
     * The result is cast to Void?, so only null passes through.
     */
    override fun then(result: Any?): Task<Any?> = FirebaseRemoteConfig.f(
        captured as FirebaseRemoteConfig,
        result as Void?
    )

    override fun execute(): Any? = (captured as d).l()

    /**
     * Opens a transaction on the captured database without ending it, leaving that to the caller,
     * and always returns null.
     */
    fun beginDatabaseTransaction(): Any? {
        val qq = captured as SQLiteDatabase
        val r = q_2.i
        qq.beginTransaction()
        return null
    }

    /**
     * Finds the first e0_2 in the captured object's b list whose a is this polyline and calls its
     * b; a click with no match does nothing.
     */
    override fun onPolylineClick(polyline: Polyline) {
        val clickable = captured as com.google.maps.android.compose.a_2
        val onClick =
            clickable.b
            .filterIsInstance<e0_2>()
            .find { it.a == polyline }
            ?.b
        onClick?.invoke(polyline)
    }
}
