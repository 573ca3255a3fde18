package navigation

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Shows [child] over the bottom of [parent] until [dismiss], or for [duration] milliseconds when
 * it is above 0.
 */
class TransientAlertDialog(private val parent: ViewGroup, private val child: View) {
    var duration: Int = 0

    fun show() {
        parent.addView(child, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        if (duration > 0) child.postDelayed(::dismiss, duration.toLong())
    }

    fun dismiss() {
        parent.removeView(child)
    }
}
