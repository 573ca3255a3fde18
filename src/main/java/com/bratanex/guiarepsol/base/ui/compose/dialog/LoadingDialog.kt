/*
 * Shows a dialog fragment styled by getTheme whose view is a ComposeView. onCreateView creates
 * that view, and onViewCreated casts requireView back to ComposeView, then sets its disposal
 * strategy and content. The cast only holds while onCreateView keeps returning a ComposeView.
 */
package com.bratanex.guiarepsol.base.ui.compose.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.RdsTheme

/**
 * Loading dialog whose content is drawn with Compose.
 */
class LoadingDialog : DialogFragment() {

    /**
     * The dialog's style comes from the DialogFragment theme override.
     */
    override fun getTheme() = R.style.Theme_GuiaBratanex_Dialog_Loading

    @Composable
    fun LoadingDialogScreen() {
        RdsTheme {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext())


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireView() as ComposeView).apply {
            // Disposes the composition when the view is detached from its window, so the
            // composition's life is tied to the dialog's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                LoadingDialogScreen()
            }
        }
    }
}
