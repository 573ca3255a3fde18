/*
 * Renders a single outlined text input with an optional label above it and an optional error
 * message below it. Password fields get an eye icon that flips text masking on and off. Other
 * fields get a clear button while they are focused and hold text. Focus state and masking state
 * live in remembered Compose state inside the composable, and the trailing icon and the visual
 * transformation are both worked out from that state on each recomposition.
 */
package com.bratanex.guiarepsol.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import app.navigation2.RdsColors
import app.navigation2.RdsTextFieldDefaults
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import app.navigation2.TextFieldConfig
import app.navigation2.secondary
import com.bratanex.guiarepsol.R

/**
 * A null value is shown as an empty field. Text changes are not stored here; the caller must pass
 * the new value back in through value for the field to update.
 */
@Composable
fun RdsTextField(
    value: String?,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    onImeAction: (ImeAction) -> Unit = {},
    placeholder: String? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    label: String? = null,
    supportingText: String? = null,
    config: TextFieldConfig = RdsTextFieldDefaults.defaultConfig,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        textColor = RdsColors.textPrimary,
        disabledTextColor = RdsColors.textDisabled,
        backgroundColor = RdsColors.background,
        cursorColor = RdsColors.primary,
        errorCursorColor = RdsColors.error,
        focusedBorderColor = RdsColors.primary,
        unfocusedBorderColor = RdsColors.outline,
        disabledBorderColor = RdsColors.outlineDisabled,
        errorBorderColor = RdsColors.error,
        trailingIconColor = RdsColors.primary,
        disabledTrailingIconColor = RdsColors.outlineDisabled,
        errorTrailingIconColor = RdsColors.error,
        placeholderColor = RdsColors.outline,
        disabledPlaceholderColor = RdsColors.textDisabled
    ),
    focusRequester: FocusRequester = remember { FocusRequester() },
) {
    // Recomputed only when config.inputType changes. Both Password and NumberPassword count as
    // password input.
    val isPassword = remember(config.inputType) {
        config.inputType in listOf(
            KeyboardType.Password,
            KeyboardType.NumberPassword
        )
    }

    // Keyed on isPassword, so it resets whenever the field switches between password and
    // non-password input. It starts equal to isPassword, which means a password field starts
    // masked. True means the text is masked and the opened-eye icon is shown.
    val showPassword = remember(isPassword) { mutableStateOf(isPassword) }

    // Kept up to date by onFocusChanged on the text field. It starts false, so the clear button
    // cannot appear before the field first gains focus.
    val hasFocusState = remember { mutableStateOf(false) }

    // Eye toggle for passwords, clear button for a focused field with text
    val trailingIconRes = when {
        // The password case comes first, so a password field never shows the clear button, even
        // when it is focused and holds text.
        isPassword -> {
            if (showPassword.value) R.drawable.ic_eye_opened else R.drawable.ic_eye_closed
        }
        // Example: focused with value "abc" shows ic_close. Focused with "" or null shows no icon,
        // and trailingIcon becomes null.
        !value.isNullOrEmpty() && hasFocusState.value -> {
            R.drawable.ic_close
        }
        else -> null
    }
    // Overrides selection colours only inside this field. The handle uses the full selection
    // colour, and the highlighted text uses the same colour at 40% alpha.
    CompositionLocalProvider(
        LocalTextSelectionColors provides TextSelectionColors(
            handleColor = RdsColors.selection,
            backgroundColor = (RdsColors.selection).copy(alpha = 0.4f)
        )
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // An empty string still counts as a label here. Only null hides the Text, and the
            // label is cut to one line with an ellipsis.
            if (label != null) {
                Text(
                    text = label,
                    modifier = Modifier.padding(bottom = SpacingTokens.space4),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = RdsTypography.typographyBody2().copy(
                        color = RdsColors.textPrimary
                    )
                )
            }
            // Every IME action reports config.imeAction to onImeAction through onAny, whichever
            // action actually fired. The text colour is read from colors for the current enabled
            // state, so a disabled field uses disabledTextColor.
            OutlinedTextField(
                value = value ?: "",
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .onFocusChanged { focusState ->
                        hasFocusState.value = focusState.isFocused
                    },
                enabled = enabled,
                readOnly = readOnly,
                textStyle = RdsTypography.typographyBody1().copy(
                    color = colors.textColor(enabled).value
                ),
                placeholder = {
                    Text(
                        text = placeholder ?: "",
                        style = RdsTypography.typographyBody1().secondary()
                    )
                },
                trailingIcon = trailingIconRes?.let { iconRes ->
                    {
                        // After toggling masking or clearing the text, the click asks for focus
                        // again so the field stays focused.
                        IconButton(
                            onClick = {
                                if (isPassword) {
                                    // This only flips the local masking state. The value itself is
                                    // left as it is.
                                    showPassword.value = !showPassword.value
                                } else {
                                    // The condition is checked again at click time, so the field
                                    // is cleared only while it still has text and focus. Clearing
                                    // goes through onValueChange(""), so the caller has to apply
                                    // it.
                                    if (!value.isNullOrEmpty() && hasFocusState.value) {
                                        onValueChange("")
                                    }
                                }
                                focusRequester.requestFocus()
                            },
                            enabled = enabled
                        ) {
                            Icon(
                                painter = painterResource(id = iconRes),
                                contentDescription = null,
                                modifier = Modifier.size(ButtonDefaults.IconSize)
                            )
                        }
                    }
                },
                isError = supportingText != null,
                visualTransformation = if (isPassword && showPassword.value) {
                    // A new transformation instance is created on every recomposition while the
                    // field is masked.
                    PasswordVisualTransformation()
                } else {
                    // Non-password fields, and password fields with showPassword false, show plain
                    // text.
                    VisualTransformation.None
                },
                keyboardOptions = KeyboardOptions.Default.copy(
                    capitalization = config.capitalization,
                    keyboardType = config.inputType,
                    imeAction = config.imeAction,
                ),
                keyboardActions = KeyboardActions(
                    onAny = { onImeAction(config.imeAction) }
                ),
                singleLine = config.isSingleLine,
                shape = mediumShape,
                colors = colors
            )
            // Any non-null supportingText, including "", also sets isError on the field. That
            // draws the error border, and the message is shown below in the error colour.
            if (supportingText != null) {
                Text(
                    text = supportingText,
                    modifier = Modifier.padding(top = SpacingTokens.space8),
                    style = RdsTypography.typographyBody2().copy(
                        color = RdsColors.error
                    )
                )
            }
        }
    }
}
