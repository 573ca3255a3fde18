/*
 * Builds the Discover screen in Jetpack Compose: a loading skeleton wraps a scrolling list of
 * sections, a toolbar that slides in once the list has scrolled past its first item, and a
 * dismissible create-account advice pinned to the bottom. DiscoverScreen owns the state that the
 * pieces share: the list scroll position, the header swatch and sky color states handed to
 * DiscoverListContent, and the measured advice height used as the list's bottom padding. The
 * status bar shows the sky color while the toolbar is hidden and primaryBackground once it
 * appears. The remaining composables each draw one kind of section, such as post rows, the
 * promotions carousel, the location block or the categories banner, and route every user action to
 * the ScreenComponent.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.palette.graphics.Palette

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.compose.CategoriesBanner
import com.bratanex.guiarepsol.features.discover.main.presentation.DiscoverSection
import com.bratanex.guiarepsol.ui.compose.ButtonIcon
import com.bratanex.guiarepsol.ui.compose.ButtonSize
import com.bratanex.guiarepsol.ui.compose.DeviceSize
import com.bratanex.guiarepsol.ui.compose.CustomAnimation
import com.bratanex.guiarepsol.ui.compose.Skeleton
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize
import com.bratanex.guiarepsol.ui.compose.LocalRdsContentColor
import com.bratanex.guiarepsol.ui.compose.LocalRdsSurfaceColor
import com.bratanex.guiarepsol.ui.compose.RdsButton
import app.navigation2.RdsButtonDefaults
import com.bratanex.guiarepsol.ui.compose.RdsIcon
import com.bratanex.guiarepsol.ui.compose.RdsToolbar
import com.bratanex.guiarepsol.ui.compose.Action
import com.bratanex.guiarepsol.ui.compose.mediumShape
import com.bratanex.guiarepsol.ui.compose.screenContainer
import com.skydoves.landscapist.glide.GlideImage
import com.skydoves.landscapist.palette.BitmapPalette
import discover.DiscoverPostPresentation
import discover.DiscoverPromoPresentation
import discover.DiscoverState
import screen.PostsSectionData
import screen.PostsSectionHeaderData
import app.injector.ScreenComponent
import screen.SwatchListener
import app.navigation2.RdsColors
import app.navigation2.RdsToolbarColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import app.navigation2.RdsColors.fromHex

/**
 * Square size for the small icons in section titles and post section headers.
 */
val IconSize = 24.dp

/**
 * Fixed height of every promotion card. Only the width varies, and it is split by weight among the
 * cards on one slide.
 */
val PromotionHeight = 128.dp

/**
 * Width and height of each post card, so post cards are always square.
 */
val PostCardSize = 240.dp

val SectionTopPadding = 30.dp

val DefaultSpacing = SpacingTokens.space8

/**
 * Height given to every header animation drawn through BoxAnimation.
 */
val LoadingHeight = 336.dp

/**
 * Entry point of the screen. While state.isLoading is true, the Skeleton takes over the display.
 * Otherwise the Box stacks the list, the top toolbar and the bottom advice in that order, so later
 * children draw on top of earlier ones.
 */
@Composable
fun DiscoverScreen(state: DiscoverState, actions: ScreenComponent) {
    Skeleton(
        isLoading = state.isLoading,
        modifier = Modifier.fillMaxSize().screenContainer(),
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(RdsColors.screenBackground)
            ) {
                // Needed to convert the advice height, measured in pixels, into dp for the list
                // padding.
                val density = LocalDensity.current
                val listState = rememberLazyListState()
                // derivedStateOf makes readers recompose only when the Boolean flips, not on every
                // scroll offset change. The toolbar shows as soon as the first list item, which is
                // the header, has left the top.
                val showToolbar by remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
                // Written by the header content through DiscoverListContent. It is held here so
                // the value survives while the header item is scrolled out and disposed.
                val headerSwatch = remember { mutableStateOf<Palette.Swatch?>(null) }
                // Starts as primaryBackground until a header animation reports its own sky color.
                val skyColor = remember { mutableStateOf(RdsColors.primaryBackground) }
                val systemUiController = rememberSystemUiController()
                // Example: with the list at index 0 and a "Night" header, this is the sky color
                // given by the header. Once scrolled to index 1 or more, it becomes
                // primaryBackground, matching the toolbar underneath the status bar.
                val statusBarColor = if (showToolbar) RdsColors.primaryBackground else skyColor.value
                // Height of the bottom advice, reserved as bottom padding of the list.
                var adviceHeight by remember { mutableStateOf(0) }
                // Starts at 0 dp until the advice's first layout reports its size through
                // onSizeChanged.
                val bottomPadding = with(density) { adviceHeight.toDp() }

                // Keyed on the color, so the effect restarts and pushes a new status bar color
                // only when statusBarColor changes, not on every recomposition.
                LaunchedEffect(systemUiController, statusBarColor) {
                    systemUiController.setStatusBarColor(statusBarColor)
                }

                // One item per section of state.items, drawn by DiscoverListContent.
                LazyColumn(
                    state = listState,
                    contentPadding = PaddingValues(bottom = bottomPadding),
                    content = DiscoverListContent(state, actions, headerSwatch, skyColor)
                )

                // The toolbar slides in from a full height above the top edge and leaves the same
                // way.
                AnimatedVisibility(
                    visible = showToolbar,
                    enter = slideInVertically(initialOffsetY = { -it }),
                    exit = slideOutVertically(targetOffsetY = { -it })
                ) {
                    // ToolbarContent returns a lambda that is called here with this
                    // AnimatedVisibilityScope as its receiver.
                    ToolbarContent(state, actions)(this)
                }

                // Seeded once from state. remember has no key, so a later change to
                // state.showCreateAccountAdvice does not reset it. AdviceAnimationContent receives
                // the same holder.
                val showCreateAccountAdvice = remember { mutableStateOf(state.showCreateAccountAdvice) }
                // The advice slides in from below its own height at the bottom. Its measured pixel
                // height feeds adviceHeight, which keeps the last list items from hiding under it.
                AnimatedVisibility(
                    visible = showCreateAccountAdvice.value,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .onSizeChanged { adviceHeight = it.height },
                    enter = slideInVertically(initialOffsetY = { it }),
                    exit = slideOutVertically(targetOffsetY = { it })
                ) {
                    // Called with the AnimatedVisibilityScope as receiver, the same way as the
                    // toolbar content.
                    AdviceAnimationContent(actions, showCreateAccountAdvice)(this)
                }
            }
        }
    )
}

/**
 * Shown in place of the location posts when no location is available. It gives a title row, an
 * empty-state card and a call-to-action button that calls onClick.
 */
@Composable
fun NoLocationSection(onClick: () -> Unit) {
    val deviceSize = LocalDeviceSize.current
    // Narrows the subtitle on wider devices. For example, on an Expanded device the subtitle spans
    // 30% of the column width, so the text wraps into a compact block.
    val subtitleWidthFraction = when (deviceSize) {
        DeviceSize.Compact -> 1f
        DeviceSize.Medium -> 0.5f
        DeviceSize.Expanded -> 0.3f
    }
    Column(
        modifier = Modifier
            .padding(horizontal = SpacingTokens.gutterFor(deviceSize))
            .padding(top = SpacingTokens.marginFor(deviceSize))
    ) {
        Row {
            RdsIcon(
                painter = painterResource(R.drawable.ic_location),
                contentDescription = null,
                modifier = Modifier
                    .size(IconSize)
                    .padding(end = SpacingTokens.space8),
                tint = RdsColors.primaryContent
            )
            Text(
                text = stringResource(R.string.discover_location_section),
                maxLines = 1,
                style = RdsTypography.sectionTitle()
            )
        }
        // IntrinsicSize.Min makes the Box as tall as its content, so the Canvas that fills it
        // paints exactly behind the column rather than stretching without limit.
        Box(
            modifier = Modifier
                .padding(top = SpacingTokens.sectionSpacing, bottom = SpacingTokens.sectionBottom)
                .height(IntrinsicSize.Min)
        ) {
            // Paints screenBackground under the empty-state content.
            Canvas(modifier = Modifier.fillMaxSize()) {
                drawRect(color = RdsColors.screenBackground)
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = SpacingTokens.sectionSpacing)
                    .padding(top = SpacingTokens.contentTop, bottom = SpacingTokens.contentBottom),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row {
                    Image(
                        painterResource(R.drawable.ic_route_empty),
                        contentDescription = null,
                        modifier = Modifier.size(56.dp)
                    )
                }
                Text(
                    text = stringResource(R.string.discover_no_location_title),
                    modifier = Modifier.padding(top = SpacingTokens.sectionSpacing),
                    textAlign = TextAlign.Center,
                    style = RdsTypography.emptyTitle()
                )
                Text(
                    text = stringResource(R.string.discover_no_location_subtitle),
                    modifier = Modifier
                        .padding(top = SpacingTokens.space8)
                        .fillMaxWidth(subtitleWidthFraction),
                    textAlign = TextAlign.Center,
                    style = RdsTypography.bodyText()
                )
                // The text-style button with a trailing arrow; its onClick is the onClick passed
                // into this section.
                RdsButton(
                    text = stringResource(R.string.discover_no_location_cta),
                    onClick = onClick,
                    modifier = Modifier.padding(top = SpacingTokens.sectionSpacing),
                    colors = RdsButtonDefaults.textColors(),
                    size = ButtonSize.Small,
                    icon = ButtonIcon.TrailingIcon(painterResource(R.drawable.ic_arrow_right))
                )
            }
        }
    }
}

/**
 * Draws a header followed by a horizontally scrolling row of post cards. Each tap is forwarded to
 * actions.onPostSelected with the tapped post.
 */
@Composable
fun PostsSection(
    section: PostsSectionData,
    actions: ScreenComponent
) {
    val deviceSize = LocalDeviceSize.current
    Column(modifier = Modifier.padding(vertical = SpacingTokens.space8)) {
        // Header.
        PostsSectionHeader(section = section.header)

        // Posts.
        LazyRow(
            contentPadding = PaddingValues(
                horizontal = SpacingTokens.gutterFor(deviceSize),
                vertical = SpacingTokens.sectionSpacing
            ),
            horizontalArrangement = Arrangement.spacedBy(SpacingTokens.marginFor(deviceSize))
        ) {
            // Posts are keyed by id, so ids must be unique within one section; a duplicate key
            // makes the lazy row throw at runtime. The key also lets Compose keep each card's
            // state when the list changes.
            items(items = section.posts, key = { it.id }) { post ->
                Post(post = post, onClick = actions::onPostSelected)
            }
        }
    }
}

/**
 * Each part other than the title is optional: the icon, the subtitle and the CTA button are drawn
 * only when their value is not null.
 */
@Composable
fun PostsSectionHeader(section: PostsSectionHeaderData) {
    // Only the start side gets the gutter. The end side is left to the CTA button, which sits at
    // the far right.
    Row(
        modifier = Modifier.padding(start = SpacingTokens.gutterFor(LocalDeviceSize.current)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Title and subtitle.
        Row(modifier = Modifier.weight(1f)) {
            // Loads the remote icon through Glide, with img_placeholder shown while it loads.
            section.iconUrl?.let {
                GlideImage(
                    imageModel = it,
                    modifier = Modifier
                        .size(IconSize)
                        .padding(end = SpacingTokens.space8),
                    contentScale = ContentScale.Fit,
                    placeHolder = R.drawable.img_placeholder
                )
            }
            Text(text = section.title, maxLines = 1, style = RdsTypography.sectionTitle())
            // The subtitle uses the same section title style as the title but in secondaryText
            // color, placed after it on the same line.
            section.subtitle?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(start = SpacingTokens.itemSpacing),
                    color = RdsColors.secondaryText,
                    maxLines = 1,
                    style = RdsTypography.sectionTitle()
                )
            }
        }

        // Action button.
        section.ctaText?.let {
            // Taps go straight to section.onCtaClick, which the caller supplies.
            RdsButton(
                text = it,
                onClick = section.onCtaClick,
                modifier = Modifier,
                colors = RdsButtonDefaults.textColors(),
                size = ButtonSize.Small,
                icon = ButtonIcon.TrailingIcon(painterResource(R.drawable.ic_arrow_right))
            )
        }
    }
}

/**
 * Shows the categories info banner across the full width on Compact devices and at half width on
 * Medium and Expanded ones.
 */
@Composable
fun CategoriesBannerSection(onClick: () -> Unit) {
    val deviceSize = LocalDeviceSize.current
    val modifier = Modifier
        .padding(horizontal = SpacingTokens.gutterFor(deviceSize))
        .padding(top = SpacingTokens.itemSpacing, bottom = SpacingTokens.bannerBottom)
    val widthFraction = when (deviceSize) {
        DeviceSize.Compact -> 1f
        DeviceSize.Medium, DeviceSize.Expanded -> 0.5f
    }
    CategoriesBanner(
        modifier.fillMaxWidth(widthFraction),
        onClick,
        stringResource(R.string.categories_info_discover_title),
        stringResource(R.string.categories_info_discover_subtitle)
    )
}

/**
 * Banner inviting the user to create an account. It has two tap targets: the whole banner calls
 * actions.onCreateAccountAdviceSelected, and the close button calls onClick.
 */
@Composable
fun CreateAccountAdvice(
    modifier: Modifier = Modifier,
    actions: ScreenComponent,
    onClick: () -> Unit
) {
    // The clickable has indication = null, so tapping the banner gives no ripple.
    // IntrinsicSize.Min lets the full-size background image match the content's height.
    Box(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { actions.onCreateAccountAdviceSelected() }
    ) {
        // Background image.
        Image(
            painter = painterResource(R.drawable.img_discover_login_advice_bg),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .padding(top = SpacingTokens.sectionSpacing),
            contentScale = ContentScale.FillBounds
        )

        // Content.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Icon.
            Image(
                painterResource(R.drawable.ic_discover_login_advice_user),
                contentDescription = null
            )

            // The text column is centered across the full width, with 48 dp of horizontal padding
            // that leaves room for the close button aligned to the end.
            Box(modifier = Modifier.fillMaxWidth()) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 48.dp, vertical = SpacingTokens.space8)
                        .align(Alignment.Center)
                ) {
                    // Title.
                    Text(
                        text = stringResource(R.string.discover_login_advice_title),
                        maxLines = 1,
                        style = RdsTypography.adviceTitle()
                    )

                    // Description.
                    Text(
                        text = stringResource(R.string.discover_login_advice_desc),
                        maxLines = 1,
                        style = RdsTypography.withContentColor(RdsTypography.adviceText())
                    )
                }

                // Action button.
                IconButton(onClick = onClick, modifier = Modifier.align(Alignment.CenterEnd)) {
                    // contentDescription is null, so accessibility services get no label for this
                    // close button.
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }
        }
    }
}

/**
 * Header of the list. It picks the notifications icon from enabled and sets the surface and
 * content colors that every composable inside the header reads.
 */
@Composable
fun Header(
    section: DiscoverSection.Header,
    enabled: Boolean,
    actions: ScreenComponent,
    onSwatchSelected: (Palette.Swatch?) -> Unit,
    onColorSelected: (Color?) -> Unit
) {
    // Passed into HeaderContent together with the device size, since both are read here inside the
    // composition.
    val density = LocalDensity.current
    val deviceSize = LocalDeviceSize.current
    // A missing backgroundColor falls back to primaryBackground. The result becomes
    // LocalRdsSurfaceColor for everything inside the header.
    val headerBackColor = section.backgroundColor?.let { Color.fromHex(it) } ?: RdsColors.primaryBackground

    // Toolbar icon and color.
    val iconRes =
        if (enabled) {
            // When enabled, the icon is the pending-notifications drawable, drawn in its own
            // colors because the tint below is Unspecified.
            R.drawable.ic_notifications_pending_black
        } else {
            R.drawable.ic_notifications
        }
    // Color.Unspecified leaves the drawable untinted. The plain icon, by contrast, is tinted with
    // headerContent.
    val iconTint = if (enabled) {
        Color.Unspecified
    } else {
        RdsColors.headerContent
    }
    // Everything in HeaderContent sees headerBackColor as the surface color and headerContent as
    // the content color through these composition locals.
    CompositionLocalProvider(
        LocalRdsSurfaceColor provides headerBackColor,
        LocalRdsContentColor provides RdsColors.headerContent
    ) {
        // Animation, title, search and notifications buttons, and the filters below them.
        HeaderContent(section, deviceSize, onSwatchSelected, onColorSelected, iconRes, iconTint, actions, density)()
    }
}

/**
 * Plays the raw animation resource id at the fixed LoadingHeight.
 */
@Composable
fun BoxAnimation(id: Int) {
    CustomAnimation(Modifier.height(LoadingHeight), id)
}

/**
 * Draws either a named sky animation or the header image, then reports the matching sky color. The
 * key must match exactly and is case-sensitive; "night", for example, falls through to the image
 * branch.
 */
@Composable
fun HeaderAnimation(
    animationResId: String?,
    progress: Float = 1f,
    section: DiscoverSection.Header,
    onSwatchSelected: (Palette.Swatch?) -> Unit,
    onColorSelected: (Color?) -> Unit
) {
    // Current animation color to notify status bar
    val skyColor: Color? = when (animationResId) {
        "Morning" -> {
            // "Morning" plays R.raw.morning and reports morningSky. The other three names work the
            // same way with their own resource and color.
            BoxAnimation(R.raw.morning)
            RdsColors.morningSky
        }
        "Afternoon" -> {
            BoxAnimation(R.raw.afternoon)
            RdsColors.afternoonSky
        }
        "Night" -> {
            BoxAnimation(R.raw.night)
            RdsColors.nightSky
        }
        "Evening" -> {
            BoxAnimation(R.raw.evening)
            RdsColors.eveningSky
        }
        else -> {
            // Header
            GlideImage(
                imageModel = section.imageUrl,
                modifier = Modifier.aspectRatio(progress),
                contentScale = ContentScale.Crop,
                bitmapPalette = BitmapPalette(
                    imageModel = section.imageUrl,
                    useCache = true,
                    paletteLoadedListener = SwatchListener(onSwatchSelected)
                ),
                placeHolder = R.drawable.img_placeholder
            )
            // The image branch has no sky color and reports null. Its colors come instead through
            // onSwatchSelected once Glide has built the palette from the loaded bitmap, with the
            // palette cached. With the default progress of 1f, the image is drawn square and
            // center-cropped.
            null
        }
    }

    // Animation color
    onColorSelected(skyColor)
}

/**
 * Shows NoLocationSection when there is no location. With a location but a null state, nothing is
 * drawn.
 */
@Composable
fun LocationPostSection(
    hasLocation: Boolean,
    state: DiscoverSection.PostsSection?,
    actions: ScreenComponent
) {
    if (!hasLocation) {
        // No location.
        NoLocationSection(actions::onNoLocationSectionSelected)
    } else {
        // Builds a posts section whose title joins the discover_last_in text and the location
        // title with a single space. It has no subtitle, and its CTA leads to
        // onLocationPostsSelected.
        state?.let {
            PostsSection(
                section = PostsSectionData(
                    header = PostsSectionHeaderData(
                        iconUrl = it.iconUrl,
                        title = "${stringResource(R.string.discover_last_in)} ${it.title}",
                        subtitle = null,
                        ctaText = stringResource(R.string.discover_location_section_cta),
                        onCtaClick = actions::onLocationPostsSelected
                    ),
                    posts = it.posts
                ),
                actions = actions
            )
        }
    }
}

/**
 * A square card of PostCardSize that calls onClick with its own post when tapped.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Post(post: DiscoverPostPresentation, onClick: (DiscoverPostPresentation) -> Unit) {
    Card(
        onClick = { onClick(post) },
        modifier = Modifier.size(PostCardSize),
        shape = mediumShape
    ) {
        // PostContentLambda returns the card content as a lambda, which is invoked here.
        PostContentLambda(post)()
    }
}

/**
 * Centered title and illustration shown above the posts.
 */
@Composable
fun PostsHeader() {
    val deviceSize = LocalDeviceSize.current
    Column(
        modifier = Modifier
            .padding(
                horizontal = SpacingTokens.gutterFor(deviceSize),
                vertical = SpacingTokens.marginFor(deviceSize)
            )
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.discover_posts_section_title),
            style = RdsTypography.headline()
        )
        Image(
            painter = painterResource(R.drawable.img_discover_posts_header),
            contentDescription = null,
            modifier = Modifier
                .width(160.dp)
                .padding(top = SpacingTokens.itemSpacing)
        )
    }
}

/**
 * The caller supplies the modifier so the width can be set by weight. This card fixes only the
 * height, to PromotionHeight.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Promotion(
    modifier: Modifier,
    promotion: DiscoverPromoPresentation,
    onClick: (DiscoverPromoPresentation) -> Unit
) {
    // Tapping calls onClick with the promotion this card shows.
    Card(
        onClick = { onClick(promotion) },
        modifier = modifier.height(PromotionHeight),
        shape = mediumShape
    ) {
        PromotionContent(promotion)
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun Promotions(
    section: DiscoverSection.Promotions,
    actions: ScreenComponent
) {
    // An empty promotions list draws nothing at all, not even the title.
    if (section.promotions.isNotEmpty()) {
        val pagerState = rememberPagerState()
        val deviceSize = LocalDeviceSize.current
        // Compact devices show one card per page; Medium and Expanded devices show two side by
        // side.
        val cardsPerSlide = when (deviceSize) {
            DeviceSize.Compact -> 1
            DeviceSize.Medium, DeviceSize.Expanded -> 2
        }
        Column {
            // The title row and the page indicator appear only when there are at least two cards.
            // A single card is shown alone in the pager.
            val cards = section.promotions
            // Title.
            if (cards.size > 1) {
                Row(
                    modifier = Modifier.padding(horizontal = SpacingTokens.gutterFor(deviceSize)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RdsIcon(
                        painter = painterResource(R.drawable.ic_coupon),
                        contentDescription = null,
                        tint = RdsColors.primaryContent
                    )
                    Text(
                        text = stringResource(R.string.discover_promos_section_title),
                        modifier = Modifier.padding(horizontal = SpacingTokens.space8),
                        style = RdsTypography.sectionTitle()
                    )
                }
            }

            // Carousel.
            val pageCount = cards.size / cardsPerSlide + cards.size % cardsPerSlide
            // Worked example with 5 cards and 2 per slide: pageCount is 5/2 + 5%2 = 2 + 1 = 3.
            // With one card per slide, pageCount simply equals the card count.
            HorizontalPager(
                count = pageCount,
                state = pagerState,
                itemSpacing = SpacingTokens.sectionSpacing,
                contentPadding = PaddingValues(
                    horizontal = SpacingTokens.gutterFor(deviceSize),
                    vertical = SpacingTokens.marginFor(deviceSize)
                )
            ) { page ->
                Row(horizontalArrangement = Arrangement.spacedBy(SpacingTokens.sectionSpacing)) {
                    // Page p shows the cards at indices p*cardsPerSlide up to the next
                    // cardsPerSlide. For example, page 2 of the 5-card case drops 4 and takes the
                    // last card, which then gets the whole row width through weight(1f).
                    section.promotions
                        .drop(page * cardsPerSlide)
                        .take(cardsPerSlide)
                        .forEach { promotion ->
                            Promotion(
                                modifier = Modifier.weight(1f),
                                promotion = promotion,
                                onClick = actions::onPromotionSelected
                            )
                        }
                }
            }

            // Indicator.
            if (cards.size > 1) {
                // The indicator follows pagerState, so it stays in step with the carousel's
                // current page.
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    activeColor = RdsColors.indicatorActive,
                    inactiveColor = RdsColors.indicatorInactive
                )
            }
        }
    }
}

/**
 * Toolbar shown after scrolling. Its actions are search first, then notifications, both on
 * primaryBackground with primaryContent text and actions.
 */
@Composable
fun Toolbar(title: String, actions: ScreenComponent, showNotifications: Boolean) {
    // When there are pending notifications, applyTint = false keeps the pending icon's own colors.
    // Otherwise the plain icon takes the toolbar's actionsColor tint.
    val notificationsIcon = if (showNotifications) {
        Action.IconAction(
            R.drawable.ic_notifications_pending_black,
            { actions.onNotificationsSelected() },
            applyTint = false
        )
    } else {
        Action.IconAction(R.drawable.ic_notifications, { actions.onNotificationsSelected() })
    }
    RdsToolbar(
        title = title,
        modifier = Modifier.fillMaxWidth(),
        actions = listOf(
            Action.IconAction(R.drawable.ic_search, { actions.onSearchSelected() }),
            notificationsIcon
        ),
        colors = RdsToolbarColors(
            backgroundColor = RdsColors.primaryBackground,
            textColor = RdsColors.primaryContent,
            actionsColor = RdsColors.primaryContent
        )
    )
}
