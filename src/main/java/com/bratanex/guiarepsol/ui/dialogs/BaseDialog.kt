/*
 * Hosts Compose dialog content in a DialogFragment: the fragment's view is a ComposeView that
 * renders the subclass's InfoDialog content inside BaseDialogScaffold.
 */
package com.bratanex.guiarepsol.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.compose.dialog.InfoDialog
import design.RdsScreen

abstract class BaseDialog : DialogFragment(), RdsScreen {
  /**
   * Final, so every subclass shares this dialog theme.
   */
  final override fun getTheme() = R.style.Theme_GuiaBratanex_Dialog

  final override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = ComposeView(requireContext())


  /**
   * requireView() is always a ComposeView because onCreateView is final; subclasses must also
   * implement InfoDialog, or the cast below throws ClassCastException.
   */
  final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    (requireView() as ComposeView).apply {
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
      setContent {
        BaseDialogScaffold {
          // The dialog body is rendered by InfoDialog
          (this@BaseDialog as InfoDialog).ScreenContent()
        }
      }
    }
  }

}
