package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.bratanex.guiarepsol.ui.compose.LocalRdsTextColor
import com.bratanex.guiarepsol.ui.compose.bratanexFontFamily
import com.bratanex.guiarepsol.ui.compose.robotoFontFamily

/*
 * RdsTypography
 * 
 * Design System typography definitions.
 * Defines base styles and helper functions for styling text.
 */

/**
 * Base typography: current RDS text color with the base font family.
 */
val typographyBase: TextStyle
    /**
     * The getter runs on every read, so the color follows the LocalRdsTextColor at the call site.
     * It must be read inside a composition.
     */
    @Composable get() = TextStyle(
        color = LocalRdsTextColor.current,
        fontFamily = robotoFontFamily,
    )

/**
 * Base typography with the Bratanex font family
 */
val typographyBratanex: TextStyle
    /**
     * Keeps the text color from typographyBase and only swaps the font family.
     */
    @Composable get() = typographyBase.copy(
        fontFamily = bratanexFontFamily
    )

/**
 * Button styles use the base font, not the Bratanex one.
 */
val typographyButton: TextStyle
    @Composable get() = typographyBase.copy(
        fontSize = 18.sp,
        lineHeight = 32.sp,
        fontWeight = FontWeight.Normal
    )

val typographyButtonSmall: TextStyle
    @Composable get() = typographyBase.copy(
        fontSize = 16.sp,
        lineHeight = 24.sp,
        fontWeight = FontWeight.Normal
    )

val typographyH1: TextStyle
    /**
     * Only headings H1 to H4 use the Bratanex font. All the other styles keep the base font.
     */
    @Composable get() = typographyBratanex.copy(
        fontSize = 48.sp,
        lineHeight = 56.sp,
        fontWeight = FontWeight.Normal
    )

val typographyH2: TextStyle
    @Composable get() = typographyBratanex.copy(
        fontSize = 34.sp,
        lineHeight = 40.sp,
        fontWeight = FontWeight.Normal
    )

val typographyH3: TextStyle
    @Composable get() = typographyBratanex.copy(
        fontSize = 28.sp,
        lineHeight = 32.sp,
        fontWeight = FontWeight.Normal
    )

val typographyH4: TextStyle
    @Composable get() = typographyBratanex.copy(
        fontSize = 22.sp,
        lineHeight = 32.sp,
        fontWeight = FontWeight.Normal
    )

val typographySubHeadline: TextStyle
    /**
     * Larger than H4 (24sp against 22sp), but it uses the base font in bold.
     */
    @Composable get() = typographyBase.copy(
        fontSize = 24.sp,
        lineHeight = 32.sp,
        fontWeight = FontWeight.Bold
    )

val typographyTitle1: TextStyle
    @Composable get() = typographyBase.copy(
        fontSize = 18.sp,
        lineHeight = 24.sp,
        fontWeight = FontWeight.Bold
    )

val typographyTitle2: TextStyle
    @Composable get() = typographyBase.copy(
        fontSize = 16.sp,
        lineHeight = 24.sp,
        fontWeight = FontWeight.Bold
    )

val typographyBody1: TextStyle
    @Composable get() = typographyBase.copy(
        fontSize = 16.sp,
        lineHeight = 24.sp,
        fontWeight = FontWeight.Normal
    )

val typographyBody2: TextStyle
    @Composable get() = typographyBase.copy(
        fontSize = 14.sp,
        lineHeight = 24.sp,
        fontWeight = FontWeight.Normal
    )

/**
 * Same 14sp size as Body2, with a tighter 18sp line height.
 */
val typographyCaption: TextStyle
    @Composable get() = typographyBase.copy(
        fontSize = 14.sp,
        lineHeight = 18.sp,
        fontWeight = FontWeight.Normal
    )

val typographyCaption2: TextStyle
    @Composable get() = typographyBase.copy(
        fontSize = 12.sp,
        lineHeight = 16.sp,
        fontWeight = FontWeight.Normal
    )



/**
 * Extensions to apply common style modifications
 */
@Composable
fun TextStyle.alpha(): TextStyle = copy(
    color = color.copy(alpha = 0.5f)
)

/**
 * Replaces the style's existing color, including the LocalRdsTextColor inherited from the base.
 */
val TextStyle.secondary: TextStyle
    @Composable get() = copy(
        color = RdsColors.Secondary
    )
