/*
 * Builds an asynchronous Handler for a Looper by reflection, picking the API by SDK level. At
 * class load it wraps the main looper's handler in a coroutine HandlerContext.
 */
package app.coroutines.android

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.android.HandlerContext

@Volatile
private var choreographer: Choreographer? = null

@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
fun createHandler(looper: Looper): Handler {
    // From SDK 28 the static Handler.createAsync is called reflectively, so invoke gets null as
    // its receiver.
    return if (Build.VERSION.SDK_INT >= 28) {
        val method = Handler::class.java.getDeclaredMethod(
            "createAsync",
            Looper::class.java
        )
        method.invoke(null, looper) as Handler
    } else {
        try {
            // Below 28 the hidden (Looper, Callback, boolean) constructor is used; true marks its
            // messages asynchronous, exempting them from sync barriers.
            val constructor =
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            constructor.newInstance(looper, null, true)
        } catch (ignored: NoSuchMethodException) {
            // Hidden constructor absent. Fall back to non-async constructor.
            Handler(looper)
        }
    }
}

const val PRIORITY = 0

// Built eagerly when the file class loads; any failure yields null.
private val INSTANCE = runCatching { HandlerContext(createHandler(Looper.getMainLooper())) }
    .getOrNull() as AndroidDelayDispatcher?
