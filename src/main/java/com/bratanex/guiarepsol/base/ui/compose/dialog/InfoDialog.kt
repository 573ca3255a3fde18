/*
 * Shows an information dialog built on BaseDialog. newInstance puts the texts and image into the
 * fragment arguments and the three callbacks into private fields. The lazy properties read those
 * arguments back on first use, and ScreenContent passes them to BaseInfoDialogScreen as an
 * InfoDialogConfig. Each button closes the dialog and then runs its callback, and onDismiss passes
 * every dismissal on to the listener.
 */
package com.bratanex.guiarepsol.base.ui.compose.dialog

import android.content.DialogInterface
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import app.dialog.InfoDialogConfig
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.dialogs.BaseDialog

class InfoDialog : BaseDialog() {

    /**
     * Falls back to the default title resource when the argument is missing or null. Being lazy,
     * it is resolved once, on first access, and getString needs the fragment to be attached at
     * that point.
     */
    private val title: String by lazy {
        arguments?.get(EXTRA_TITLE) as? String ?: getString(R.string.info_dialog_default_title)
    }
    /**
     * Stays null when no description was given, and the config receives that null unchanged.
     */
    private val description: String? by lazy {
        arguments?.get(EXTRA_DESCRIPTION) as? String
    }
    private val image: Int? by lazy {
        arguments?.get(EXTRA_IMAGE) as? Int
    }
    /**
     * As with the title, a null argument yields the default button text resource, so the positive
     * button always has a label.
     */
    private val positiveButtonText: String by lazy {
        arguments?.get(EXTRA_POSITIVE_BUTTON_TEXT) as? String
            ?: getString(R.string.info_dialog_default_button_text)
    }
    private val negativeButtonText: String? by lazy {
        arguments?.get(EXTRA_NEGATIVE_BUTTON_TEXT) as? String
    }

    companion object {

        private const val EXTRA_TITLE = "extra:title"
        private const val EXTRA_DESCRIPTION = "extra:description"
        private const val EXTRA_IMAGE = "extra:image"
        private const val EXTRA_POSITIVE_BUTTON_TEXT = "extra:positiveButtonText"
        private const val EXTRA_NEGATIVE_BUTTON_TEXT = "extra:negativeButtonText"

        /**
         * Every parameter is optional. Null texts are still written into the bundle, and the
         * getters treat them the same as absent keys.
         */
        fun newInstance(
            title: String? = null,
            description: String? = null,
            image: Int? = null,
            positiveButtonText: String? = null,
            negativeButtonText: String? = null,
            positiveButtonClick: () -> Unit = {},
            negativeButtonClick: () -> Unit = {},
            onDismissListener: () -> Unit = {}
        ): InfoDialog = InfoDialog().apply {
            this.positiveButtonOnClick = positiveButtonClick
            this.negativeButtonOnClick = negativeButtonClick
            this.onDismissListener = onDismissListener
            arguments = bundleOf(
                EXTRA_TITLE to title,
                EXTRA_DESCRIPTION to description,
                EXTRA_IMAGE to image,
                EXTRA_POSITIVE_BUTTON_TEXT to positiveButtonText,
                EXTRA_NEGATIVE_BUTTON_TEXT to negativeButtonText
            )
        }
    }

    /**
     * These default to no-ops, so clicks and dismissals do nothing extra unless newInstance
     * replaces them.
     */
    private var positiveButtonOnClick: () -> Unit = {}
    private var negativeButtonOnClick: () -> Unit = {}
    private var onDismissListener: () -> Unit = {}

    @Composable
    override fun ScreenContent() {
        // Both button handlers call dismiss() before their own callback. A button click therefore
        // reaches onDismissListener through onDismiss as well as running the button's callback.
        BaseInfoDialogScreen(
            config = InfoDialogConfig(
                title = title,
                description = description,
                image = image,
                positiveButtonText = positiveButtonText,
                negativeButtonText = negativeButtonText
            ),
            positiveButtonOnClick = {
                dismiss()
                positiveButtonOnClick()
            },
            negativeButtonOnClick = {
                dismiss()
                negativeButtonOnClick()
            }
        )
    }

    /**
     * The listener runs after the superclass handling, on every dismissal, including ones not
     * started by a button.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener()
    }
}
