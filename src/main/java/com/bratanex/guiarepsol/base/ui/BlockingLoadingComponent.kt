/*
 * Shows or hides a single loading dialog for an activity and ties its cleanup to that activity's
 * lifecycle. The constructor registers the object as a lifecycle observer. updateLoading replaces
 * the dialog on demand. onDestroy dismisses any dialog still held and then unregisters.
 */
package com.bratanex.guiarepsol.base.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bratanex.guiarepsol.base.ui.compose.dialog.LoadingDialog
import app.intent.showDialog

class BlockingLoadingComponent(
    private val activity: FragmentActivity
): DefaultLifecycleObserver {

    private var loadingDialog: LoadingDialog? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    fun updateLoading(show: Boolean) {
        // A show request while the current dialog is visible returns early, so repeated true calls
        // keep one dialog instead of replacing it.
        if (show && loadingDialog?.dialog?.isShowing == true) {
            // we're already showing
            return
        }

        loadingDialog?.dismiss()
        if (show) {
            loadingDialog = LoadingDialog()
            activity.showDialog(loadingDialog!!)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
        /* no-op */
    }

    override fun onDestroy(owner: LifecycleOwner) {
        loadingDialog?.dismissAllowingStateLoss()
        activity.lifecycle.removeObserver(this)
    }
}
