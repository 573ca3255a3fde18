/*
 * Maps each UI role to a Color. Most tokens are assigned one of the private palette vals, so
 * editing a palette entry recolors every token that reads it; tokens built from their own literal
 * are unaffected. Synonymous tokens agree only by assignment, so editing one does not change the
 * others. The hex helpers at the end are member extensions on Color.Companion, callable only with
 * RdsColors as a receiver, as in with(RdsColors).
 */
package app.navigation2

import androidx.compose.ui.graphics.Color

/**
 * RDS colour tokens: one light palette. The brand orange marks primary actions; `primary` is light
 * orange, since the theme's surface reuses it. Dark ink is the text on light surfaces, greys mark
 * secondary and disabled states, red is for errors and green for success. Many tokens share one
 * value.
 */
object RdsColors {

    // Base palette; the tokens below only pick from it.
    private val Orange = Color(0xFFE65100)
    private val OrangeDark = Color(0xFFB33F00)
    private val OrangeLight = Color(0xFFFFE0CC)
    private val Ink = Color(0xFF1F2328)
    private val Grey70 = Color(0xFF5F6368)
    private val Grey50 = Color(0xFF767B81)
    private val Grey30 = Color(0xFFD5D8DC)
    private val Grey20 = Color(0xFFE4E6E9)
    private val Grey10 = Color(0xFFF3F4F6)
    private val White = Color(0xFFFFFFFF)
    private val Red = Color(0xFFC62828)
    private val Green = Color(0xFF2E7D32)
    private val Blue = Color(0xFF1565C0)
    /**
     * Object properties initialize in declaration order, so every palette val must stay above the
     * tokens that read it. A token moved above its palette entry would read that entry before it
     * is assigned.
     */
    private val Transparent = Color.Transparent

    // Theme
    val primary = OrangeLight
    val primaryVariant = OrangeDark
    val secondary = OrangeDark
    val secondaryVariant = Orange
    val onPrimary = Ink
    val onSecondary = White
    val accent = Orange
    val error = Red
    val success = Green
    val selection = Orange
    val ripple = Grey50
    val h = Orange

    // Backgrounds and surfaces
    @get:JvmName("getBackgroundToken")
    val Background = White
    /**
     * Background and background would both compile to a getter named getBackground. Renaming
     * Background's getter to getBackgroundToken lets both exist on the JVM.
     */
    val background = White
    val backgroundColor = White
    val x = White
    val o = White
    val surface = White
    val surfaceColor = White
    val surfaceBackground = White
    val whiteChatBackgroundColor = White
    val screenBackground = Grey10
    val backgroundSecondary = Grey10
    val sheetBackground = White
    val dialogBackground = White
    val cardBackground = White
    val bottomBarBackground = White
    val footerBackground = White
    val resultsBackground = White
    val fieldBackground = White
    val headerBackground = Grey10
    val actionBackground = Grey10
    val iconBackground = Grey10
    val avatarBackground = OrangeLight
    val transientAlertBackground = OrangeLight
    val primaryBackground = OrangeLight
    /**
     * Charcoal1 and Charcoal70 use their own literals rather than palette entries, so palette
     * edits leave them unchanged.
     */
    val Charcoal1 = Color(0xFFF7F7F8)
    val Charcoal70 = Color(0xFF4A4D52)

    // System bars
    val systemBarsColor = White
    val systemBarsDefault = White
    val statusBarDefault = Orange
    val welcomeStatusBar = Orange

    // Text and content
    val text = Ink
    val textPrimary = Ink
    val textColor = Ink
    val textIcon = Ink
    val textOnLight = Ink
    val content = Ink
    val itemContent = Ink
    val cardContent = Ink
    val cardAccent = Orange
    val headerContent = Ink
    /**
     * The same getter clash as Background: Secondary here holds Grey70, while secondary in the
     * theme group holds OrangeDark. Only the case of the first letter tells them apart.
     */
    @get:JvmName("getSecondaryToken")
    val Secondary = Grey70
    val secondaryText = Grey70
    val textSecondary = Grey70
    val textDisabled = Grey50
    val disabledContent = Grey50
    val linkColor = Blue
    val primaryContent = Ink

    // Icons
    val icon = Ink
    val iconPrimary = Ink
    val headerIconTint = Ink
    val iconTint = Grey70

    // Outlines and dividers
    val outline = Grey50
    val outlineDisabled = Grey30
    val divider = Grey20
    val dividerColor = Grey20
    val borderColor = Grey50
    val dashedBorder = Grey50
    val connector = Grey50

    // Primary buttons (filled orange)
    val buttonBackground = Orange
    val buttonContent = White
    /**
     * A disabled filled button swaps the orange for a Grey20 fill and Grey50 content. The primary
     * and image button groups repeat this pair.
     */
    val buttonDisabledBackground = Grey20
    val buttonDisabledContent = Grey50
    val buttonPrimaryBackground = Orange
    val buttonPrimaryContent = White
    val buttonPrimaryDisabledBackground = Grey20
    val buttonPrimaryDisabledContent = Grey50
    val primaryDisabledBackground = Grey20
    val primaryDisabledContent = Grey50
    val imageButtonBackground = Orange
    val imageButtonContent = White
    val imageButtonDisabledBackground = Grey20
    val imageButtonDisabledContent = Grey50

    // Secondary buttons (light orange)
    val buttonSecondaryBackground = OrangeLight
    val buttonSecondaryContent = OrangeDark
    /**
     * The light orange button's disabled fill is Grey10, not the Grey20 of the filled button; its
     * disabled content stays Grey50.
     */
    val buttonSecondaryDisabledBackground = Grey10
    val buttonSecondaryDisabledContent = Grey50
    val secondaryBackground = OrangeLight
    val secondaryBackgroundColor = OrangeLight
    val secondaryContent = OrangeDark
    val secondaryContentColor = OrangeDark
    val secondaryDisabledBackground = Grey10
    val secondaryDisabledBackgroundColor = Grey10
    val secondaryDisabledContent = Grey50
    val secondaryDisabledContentColor = Grey50
    val secondaryButtonBackground = OrangeLight
    val secondaryButtonBackgroundDisabled = Grey10
    val secondaryButtonDisabledBackground = Grey10
    val secondaryButtonContent = OrangeDark
    val secondaryButtonText = OrangeDark
    val secondaryButtonForeground = OrangeDark
    val secondaryButtonDisabledContent = Grey50
    val secondaryButtonDisabledText = Grey50
    val secondaryButtonForegroundDisabled = Grey50

    // Text buttons (no fill)
    val textButtonBackground = Transparent
    /**
     * Text buttons are transparent whether enabled or disabled, so only the content color marks
     * the disabled state. RdsButtonDefaults.textColors reads these background and content tokens.
     */
    val textButtonContainer = Transparent
    val textButtonDisabledBackground = Transparent
    val textButtonDisabledContainer = Transparent
    val textButtonContent = OrangeDark
    val textButtonText = OrangeDark
    val textButtonPressedContent = Orange
    val textButtonBorder = Orange
    val textButtonDisabledContent = Grey50
    val textButtonDisabledText = Grey50
    val textBackground = Transparent
    val textDisabledBackground = Transparent
    val textContent = OrangeDark
    val textDisabledContent = Grey50
    val iconButtonBackground = Grey10
    val iconButtonContent = Ink

    // Checkable controls
    val BorderEnabled = Grey70
    /**
     * Checkable controls have enabled and disabled values for border, fill and check icon. The
     * icon is Orange only when enabled.
     */
    val BorderDisabled = Grey30
    val BackgroundEnabled = White
    val BackgroundDisabled = Grey10
    val CheckIconEnabled = Orange
    val CheckIconDisabled = Grey50

    // Tabs, drawn on the primary (light orange) tab row
    val tabContent = Ink
    val tabTextEnabled = Ink
    val tabTextDisabled = Grey70

    // Filters and selection
    val activeBackground = OrangeLight
    val activeBorder = Orange
    val activeText = OrangeDark
    val inactiveBorder = Grey30
    val inactiveText = Ink
    val indicatorActive = Orange
    val indicatorInactive = Grey30

    // Loading
    val loadingIndicator = Orange
    val placeholderColor = Grey20
    val placeholderHighlightColor = Grey10

    // Map
    val areaFill = Orange.copy(alpha = 0.15f)
    /**
     * areaFill above keeps Orange's RGB at alpha 0.15, so it is only 15 percent opaque. routeLine
     * shares the opaque Blue of linkColor.
     */
    val routeLine = Blue

    // Discover header skies, light enough for dark text
    val morningSky = Color(0xFFFFE0B2)
    /**
     * Like Charcoal1 and Charcoal70, the sky tokens are literals outside the palette.
     */
    val afternoonSky = Color(0xFFB3E5FC)
    val eveningSky = Color(0xFFFFCCBC)
    val nightSky = Color(0xFFC5CAE9)

    /**
     * Parses "#RRGGBB" or "#AARRGGBB" (the leading '#' may be left out).
     */
    fun Color.Companion.fromHex(hex: String): Color =
        Color(android.graphics.Color.parseColor(if (hex.startsWith("#")) hex else "#$hex"))

    /**
     * Alias of fromHex: "12AB34" becomes "#12AB34" and parses with full alpha. A malformed string
     * throws IllegalArgumentException from parseColor.
     */
    fun Color.Companion.parse(hex: String): Color = fromHex(hex)

    /**
     * This shares its name with the Android parser, but fromHex calls
     * android.graphics.Color.parseColor by its full name, so this alias never calls itself.
     */
    fun Color.Companion.parseColor(hex: String): Color = fromHex(hex)
}
