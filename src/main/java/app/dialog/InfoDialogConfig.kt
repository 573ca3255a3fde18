/*
 * Immutable settings for an info dialog; description, drawable resource id and negative button
 * text are nullable.
 */
package app.dialog

import androidx.annotation.DrawableRes

data class InfoDialogConfig(val title: String, val description: String?, @DrawableRes val image: Int?, val positiveButtonText: String, val negativeButtonText: String?)
