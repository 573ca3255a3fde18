/*
 * Shows a bottom sheet of two or three stacked option buttons plus a Cancel button, drawn with
 * Compose inside a Material bottom-sheet fragment. newInstance puts the option labels in the
 * arguments bundle and the callbacks in fields. onCreateView returns an empty ComposeView, and
 * onViewCreated fills it with Content under RdsTheme. Content reads the labels back and wraps each
 * callback so the sheet is dismissed before the action runs. OptionsBottomSheetDialogScreen only
 * lays out the buttons and knows nothing of the fragment.
 */
package com.bratanex.guiarepsol.base.ui.compose.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.Divider as RdsDivider
import com.bratanex.guiarepsol.ui.compose.RdsTheme
import app.navigation2.RdsButtonColors
import app.navigation2.RdsColors
import app.navigation2.RdsContentProvider
import app.navigation2.SpacingTokens

class OptionsBottomSheetDialog : BottomSheetDialogFragment(), RdsContentProvider {

    /**
     * Each callback defaults to a no-op and is set only through newInstance, so until then a tap
     * just dismisses the sheet.
     */
    private var positiveAction: () -> Unit = {}
    private var negativeAction: () -> Unit = {}
    private var neutralAction: () -> Unit = {}

    /**
     * Gives the dialog window the translucent bottom-sheet style in place of the default theme.
     */
    override fun getTheme(): Int = R.style.Theme_GuiaBratanex_Dialog_BottomSheet_Translucent

    companion object {
        private const val EXTRA_POSITIVE_OPTION = "extra:positive_option"
        private const val EXTRA_NEGATIVE_OPTION = "extra:negative_option"
        private const val EXTRA_NEUTRAL_OPTION = "extra:neutral_option"

        fun newInstance(
            positiveOption: String?,
            positiveAction: () -> Unit,
            negativeOption: String?,
            negativeAction: () -> Unit,
            neutralOption: String? = null,
            neutralAction: () -> Unit = {}
        ) = OptionsBottomSheetDialog().apply {
            // The labels may be null here, but Content later requires the positive and negative
            // labels, so only the neutral one may really be omitted.
            arguments = bundleOf(EXTRA_POSITIVE_OPTION to positiveOption, EXTRA_NEGATIVE_OPTION to negativeOption, EXTRA_NEUTRAL_OPTION to neutralOption)
            this.positiveAction = positiveAction
            this.negativeAction = negativeAction
            this.neutralAction = neutralAction
        }
    }

    /**
     * The view starts empty; its composition is set in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View = ComposeView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val composeView = requireView() as ComposeView
        // Ties the composition's disposal to the fragment view's lifecycle, so it is released when
        // that view is destroyed.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            RdsTheme {
                Content()
            }
        }
    }

    @Composable
    override fun Content() {
        // checkNotNull throws IllegalStateException if the label is missing or not a String, which
        // fails the sheet at composition time.
        val positiveOption = checkNotNull(arguments?.get(EXTRA_POSITIVE_OPTION) as? String)
        val negativeOption = checkNotNull(arguments?.get(EXTRA_NEGATIVE_OPTION) as? String)
        // A null neutral label hides the middle button entirely.
        val neutralOption = arguments?.get(EXTRA_NEUTRAL_OPTION) as? String

        // Each wrapper calls dismiss() first and then the caller's action.
        OptionsBottomSheetDialogScreen(
            positiveOption = positiveOption,
            positiveAction = {
                dismiss()
                positiveAction()
            },
            negativeOption = negativeOption,
            negativeAction = {
                dismiss()
                negativeAction()
            },
            neutralOption = neutralOption,
            neutralAction = {
                dismiss()
                neutralAction()
            },
            onCancel = {
                dismiss()
            },
        )
    }

}

val optionButtonHeight = 64.dp

/**
 * Every button in the sheet, Cancel included, uses these colours.
 */
val optionButtonColors = RdsButtonColors(RdsColors.background, RdsColors.content, RdsColors.background, RdsColors.content)

@Composable
fun OptionsBottomSheetDialogScreen(
    positiveOption: String,
    positiveAction: () -> Unit,
    negativeOption: String,
    negativeAction: () -> Unit,
    neutralOption: String? = null,
    neutralAction: () -> Unit = {},
    onCancel: () -> Unit,
) {
    Column(modifier = Modifier.padding(SpacingTokens.sheetPadding).fillMaxWidth()) {
        // Only the top corners are rounded, so this button, the optional neutral one and the
        // negative one read as a single block.
        RdsButton(
            positiveOption,
            positiveAction,
            Modifier.fillMaxWidth().height(optionButtonHeight),
            optionButtonColors,
            shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
        )
        // The neutral option sits between the positive and negative ones only when present
        if (neutralOption != null) {
            // With a neutral label there are three joined buttons and two dividers; without one
            // there are two buttons and one divider.
            RdsDivider()
            RdsButton(
                neutralOption,
                neutralAction,
                Modifier.fillMaxWidth().height(optionButtonHeight),
                optionButtonColors,
                shape = RoundedCornerShape(0)
            )
        }
        RdsDivider()
        // Rounding only the bottom corners closes the grouped block under the last divider.
        RdsButton(
            negativeOption,
            negativeAction,
            Modifier.fillMaxWidth().height(optionButtonHeight),
            optionButtonColors,
            shape = RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp)
        )
        // The gap sets Cancel apart from the grouped options.
        Spacer(Modifier.height(SpacingTokens.sectionGap))
        // Cancel takes its label from a string resource and uses the default button shape; its
        // onCancel in Content only dismisses.
        RdsButton(
            stringResource(R.string.global_cancel),
            onCancel,
            Modifier.fillMaxWidth().height(optionButtonHeight),
            optionButtonColors
        )
    }
}
