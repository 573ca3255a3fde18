package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.bratanex.guiarepsol.ui.compose.LocalRdsContentColor
import com.bratanex.guiarepsol.ui.compose.LocalTextColor
import com.bratanex.guiarepsol.ui.compose.bratanexFontFamily
import com.bratanex.guiarepsol.ui.compose.robotoFontFamily
import app.navigation2.alpha as alphaOf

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
     * The getter runs on every read, so the color follows the LocalTextColor at the call site.
     * It must be read inside a composition.
     */
    @Composable get() = TextStyle(
        color = LocalTextColor.current,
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
 * Replaces the style's existing color, including the LocalTextColor inherited from the base.
 */
@Composable
fun TextStyle.secondary(): TextStyle = copy(
    color = RdsColors.Secondary
)

/**
 * The typography tokens as one object. Each style is read as a property or called, e.g.
 * RdsTypography.typographyBody1 or RdsTypography.typographyBody1(); both give the same style,
 * the top-level one of the same name.
 */
object RdsTypography {
    val typographyBase: TextStyle @Composable get() = app.navigation2.typographyBase
    @Composable fun typographyButton(): TextStyle = app.navigation2.typographyButton
    val typographyButtonSmall: TextStyle @Composable get() = app.navigation2.typographyButtonSmall
    @Composable fun typographyButtonSmall(): TextStyle = app.navigation2.typographyButtonSmall
    val typographyH1: TextStyle @Composable get() = app.navigation2.typographyH1
    @Composable fun typographyH1(): TextStyle = app.navigation2.typographyH1
    @Composable fun typographyH2(): TextStyle = app.navigation2.typographyH2
    val typographyH3: TextStyle @Composable get() = app.navigation2.typographyH3
    @Composable fun typographyH3(): TextStyle = app.navigation2.typographyH3
    val typographyH4: TextStyle @Composable get() = app.navigation2.typographyH4
    val typographySubHeadline: TextStyle @Composable get() = app.navigation2.typographySubHeadline
    @Composable fun typographySubHeadline(): TextStyle = app.navigation2.typographySubHeadline
    val typographyTitle1: TextStyle @Composable get() = app.navigation2.typographyTitle1
    @Composable fun typographyTitle1(): TextStyle = app.navigation2.typographyTitle1
    val typographyTitle2: TextStyle @Composable get() = app.navigation2.typographyTitle2
    @Composable fun typographyTitle2(): TextStyle = app.navigation2.typographyTitle2
    val typographyBody1: TextStyle @Composable get() = app.navigation2.typographyBody1
    @Composable fun typographyBody1(): TextStyle = app.navigation2.typographyBody1
    val typographyBody2: TextStyle @Composable get() = app.navigation2.typographyBody2
    @Composable fun typographyBody2(): TextStyle = app.navigation2.typographyBody2
    val typographyCaption: TextStyle @Composable get() = app.navigation2.typographyCaption
    @Composable fun typographyCaption(): TextStyle = app.navigation2.typographyCaption
    val typographyCaption2: TextStyle @Composable get() = app.navigation2.typographyCaption2
    @Composable fun typographyCaption2(): TextStyle = app.navigation2.typographyCaption2

    @Composable
    fun typographyTitle(): TextStyle = app.navigation2.typographyTitle1

    @Composable
    fun TextStyle.alpha(): TextStyle = alphaOf()

    /** The given style (Body1 when none) in the secondary text color. */
    @Composable
    fun secondary(style: TextStyle = app.navigation2.typographyBody1): TextStyle = style.secondary()

    @Composable
    fun withSecondaryColor(style: TextStyle): TextStyle = style.secondary()

    /** The given style in the current RDS content color. */
    @Composable
    fun withContentColor(style: TextStyle): TextStyle = style.copy(color = LocalRdsContentColor.current)

    @Composable
    fun defaultStyle(): TextStyle = app.navigation2.typographyBody1

    @Composable
    fun headline(): TextStyle = app.navigation2.typographyH3

    @Composable
    fun sectionTitle(): TextStyle = app.navigation2.typographyTitle1

    @Composable
    fun emptyTitle(): TextStyle = app.navigation2.typographyTitle1

    @Composable
    fun bodyText(): TextStyle = app.navigation2.typographyBody1

    @Composable
    fun adviceTitle(): TextStyle = app.navigation2.typographyTitle2

    @Composable
    fun adviceText(): TextStyle = app.navigation2.typographyBody2
}
