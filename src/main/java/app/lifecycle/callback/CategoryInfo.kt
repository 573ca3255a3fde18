package app.lifecycle.callback

import androidx.annotation.DrawableRes

/** One category of the info screen: its icon, its name and what it means. */
data class CategoryInfo(
    @DrawableRes val icon: Int,
    val title: String,
    val info: String,
)
