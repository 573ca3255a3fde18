/*
 * Base class for bottom sheet dialog fragments whose body is Compose content from
 * RdsContentProvider. onCreateDialog builds a themed BottomSheetDialog with a show listener,
 * onCreateView returns a bare ComposeView, and onViewCreated then fills that view with Content
 * inside the shared scaffold. onViewCreated casts requireView() to ComposeView, so a subclass
 * overriding onCreateView must still return one.
 */
package com.bratanex.guiarepsol.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bratanex.guiarepsol.R
import app.navigation2.RdsContentProvider
import bottomsheet.BottomSheetShowListener

abstract class BaseBottomSheetDialog : BottomSheetDialogFragment(), RdsContentProvider {

    override fun getTheme(): Int = R.style.Theme_GuiaBratanex_Dialog_BottomSheet

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Passing theme ties the dialog to the style returned by getTheme.
        return BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener(BottomSheetShowListener(this))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val composeView = requireView() as ComposeView
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindow
        )

        composeView.setContent {
            BaseBottomSheetDialogScaffold {
                Content()
            }
        }
    }
}
