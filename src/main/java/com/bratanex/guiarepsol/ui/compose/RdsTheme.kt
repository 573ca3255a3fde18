/*
 * Sets up the app's Compose theme: two font families, two corner shapes, and RdsTheme, which wraps
 * content in a MaterialTheme built from RdsColors and RdsTypography. Inside that theme it sorts
 * the current screen width into a DeviceSize. It then passes that size, plus the content colour,
 * surface colour and ripple theme, through composition locals, so composables wrapped by RdsTheme
 * can read all four.
 */
package com.bratanex.guiarepsol.ui.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.navigation2.RdsColors
import app.navigation2.RdsRippleTheme
import app.navigation2.RdsTypography
import com.bratanex.guiarepsol.R

/**
 * Text that asks for FontWeight.Bold gets the roboto_medium file, and Normal weight gets
 * roboto_regular.
 */
val robotoFontFamily = FontFamily(
    Font(R.font.roboto_regular, FontWeight.Normal),
    Font(R.font.roboto_medium, FontWeight.Bold)
)

/**
 * Bold here resolves to the semibold file, not a true bold face.
 */
val bratanexFontFamily = FontFamily(
    Font(R.font.bratanex_regular, FontWeight.Normal),
    Font(R.font.bratanex_semibold, FontWeight.Bold)
)

/**
 * MaterialTheme below takes no shapes, so callers apply these two shapes directly.
 */
val smallShape =  RoundedCornerShape(4.dp)

val mediumShape =  RoundedCornerShape(8.dp)

@Suppress("DEPRECATION_ERROR")
@Composable
fun RdsTheme(content: @Composable () -> Unit){
    // Material surface reuses the primary colour. onBackground and onSurface reuse onPrimary, and
    // onError uses primary. Headings h4 to h6 all share the H3 style.
    MaterialTheme(
        colors = Colors(
            primary = RdsColors.primary,
            primaryVariant = RdsColors.primaryVariant,
            secondary = RdsColors.secondary,
            secondaryVariant = RdsColors.secondaryVariant,
            background = RdsColors.background,
            surface = RdsColors.primary,
            error = RdsColors.error,
            onPrimary = RdsColors.onPrimary,
            onSecondary = RdsColors.onSecondary,
            onBackground = RdsColors.onPrimary,
            onSurface = RdsColors.onPrimary,
            onError = RdsColors.primary,
            isLight = true,
        ),
        typography = Typography(
            defaultFontFamily = robotoFontFamily,
            h1 = RdsTypography.typographyH1(),
            h2 = RdsTypography.typographyH2(),
            h3 = RdsTypography.typographyH3(),
            h4 = RdsTypography.typographyH3(),
            h5 = RdsTypography.typographyH3(),
            h6 = RdsTypography.typographyH3(),
            subtitle1 = RdsTypography.typographyTitle1(),
            subtitle2 = RdsTypography.typographyTitle2(),
            body1 = RdsTypography.typographyBody1(),
            body2 = RdsTypography.typographyBody2(),
            button = RdsTypography.typographyButton(),
            caption = RdsTypography.typographyCaption(),
            overline = RdsTypography.typographyCaption2()
        )
    ){

        // Reading this composition local inside the theme means deviceSize is worked out again
        // whenever the configuration value changes.
        val configuration = LocalConfiguration.current

        // Screen width breakpoints: below 600dp compact, below 840dp medium, otherwise expanded
        val deviceSize = when {
            // A 411dp-wide screen is Compact and a 720dp one is Medium. Exactly 600dp fails this
            // strict check and lands in Medium, and 840dp or more falls through to Expanded.
            configuration.screenWidthDp.dp < 600.dp -> {
                DeviceSize.Compact
            }
            configuration.screenWidthDp.dp < 840.dp -> {
                DeviceSize.Medium
            }
            else -> {
                DeviceSize.Expanded
            }
        }

        // These values are provided inside MaterialTheme, so content sees both the Material theme
        // and these locals. LocalRdsSurfaceColor gets RdsColors.surface, while Material's surface
        // above is RdsColors.primary.
        CompositionLocalProvider(
            LocalRdsContentColor provides RdsColors.content,
            LocalRippleTheme provides RdsRippleTheme,
            LocalRdsSurfaceColor provides RdsColors.surface,
            LocalDeviceSize provides deviceSize,
            content = content
        )
    }
}
