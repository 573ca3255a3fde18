/*
 * Lays out the restaurant detail as a lazy column whose items come from restaurantDetailItems. It
 * also holds the composables for each RestaurantDetailSection kind. Sections that react to taps
 * take the ActivityComponent passed down from RestaurantDetailScreen, so click handling lives
 * outside these functions. Several sections build their content through helpers such as
 * HeaderContent, HeaderImagesRow and ActionsBoxContent, which return content lambdas that are
 * invoked or passed on here. HeaderIconSize, sectionPadding and withHeightBySize hold the sizing
 * the sections share.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hilt.ActivityComponent
import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import app.navigation2.secondary
import app.presentation.ImageModel
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.ButtonIcon
import com.bratanex.guiarepsol.ui.compose.ButtonSize
import com.bratanex.guiarepsol.ui.compose.DeviceSize
import com.bratanex.guiarepsol.ui.compose.Divider
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.Skeleton
import com.skydoves.landscapist.glide.GlideImage
import restaurant.detail.RestaurantDetailCategoryPresentation
import restaurant.detail.RestaurantDetailSection
import restaurant.detail.RestaurantDetailState

/** Size of the round icon of each action. */
internal val HeaderIconSize = 48.dp

/** The inner spacing of a detail section. */
internal fun Modifier.sectionPadding(): Modifier =
    padding(horizontal = SpacingTokens.space16, vertical = SpacingTokens.space24)

/** Height of the header photos for the device size. */
internal fun Modifier.withHeightBySize(deviceSize: DeviceSize): Modifier = height(
    when (deviceSize) {
        // Compact devices get 200 dp photos, while Medium and Expanded share 280 dp. The when is
        // an expression with no else, so a new DeviceSize will not compile until it gets a height
        // here.
        DeviceSize.Compact -> 200.dp
        DeviceSize.Medium, DeviceSize.Expanded -> 280.dp
    }
)

/**
 * The restaurant detail: its sections in order, or the skeleton while loading. [injector] gets
 * the taps.
 */
@Composable
fun RestaurantDetailScreen(viewState: RestaurantDetailState?, injector: ActivityComponent) {
    // A null state draws nothing: the function returns before Skeleton or the list is built.
    val state = viewState ?: return
    Skeleton(isLoading = state.isLoading, modifier = Modifier.fillMaxSize()) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // restaurantDetailItems gets the LazyListScope, the state and the injector, so it
            // decides which section composables appear and in what order.
            restaurantDetailItems(state, injector)
        }
    }
}

/**
 * Draws the header section. A highlighted restaurant gets the secondary background, and the text
 * always uses textPrimary.
 */
@Composable
internal fun Header(section: RestaurantDetailSection.HeaderSection, listener: ActivityComponent) {
    // A highlighted restaurant gets the secondary background.
    val background = if (section.isHighlighted) RdsColors.secondaryBackground else RdsColors.background
    // HeaderContent returns a composable lambda, and the trailing () invokes it at once within
    // this composition.
    HeaderContent(background, section, listener, RdsColors.textPrimary)()
}

/**
 * Shows the header photos in a horizontal lazy row with space8 gaps and space16 side padding.
 */
@Composable
internal fun HeaderImages(photos: List<ImageModel>, onPhotoClick: (ImageModel) -> Unit) {
    // LocalDeviceSize.current is read here, during composition, and passed to HeaderImagesRow as a
    // plain value along with the photos and the click callback.
    LazyRow(
        contentPadding = PaddingValues(horizontal = SpacingTokens.space16),
        horizontalArrangement = Arrangement.spacedBy(SpacingTokens.space8),
        content = HeaderImagesRow(photos, LocalDeviceSize.current, onPhotoClick),
    )
}

/**
 * One category label: an optional 16 dp icon loaded through Glide, then the name in caption style.
 */
@Composable
internal fun HeaderCategory(category: RestaurantDetailCategoryPresentation) {
    Row(
        modifier = Modifier.padding(horizontal = SpacingTokens.space4),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no iconUrl only the name is drawn, and its start padding still applies.
        category.iconUrl?.let { url ->
            GlideImage(imageModel = url, modifier = Modifier.size(16.dp), previewPlaceholder = R.drawable.img_placeholder)
        }
        Text(
            text = category.name,
            modifier = Modifier.padding(start = SpacingTokens.space4),
            style = RdsTypography.typographyCaption,
        )
    }
}

/**
 * Places the actions section in a full-width BoxWithConstraints, so its content can read the
 * available width.
 */
@Composable
internal fun Actions(actionList: RestaurantDetailSection.ActionsSection, presenter: ActivityComponent) {
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        // ActionsBoxContent returns a lambda over BoxWithConstraintsScope. Passing this hands it
        // the scope and its constraints.
        ActionsBoxContent(actionList, presenter)(this)
    }
}

/**
 * Tags in a horizontal lazy row with space16 padding on every side and space8 gaps.
 * TagsLazyRowContent builds the items.
 */
@Composable
internal fun Tags(section: RestaurantDetailSection.TagsSection) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = SpacingTokens.space16, vertical = SpacingTokens.space16),
        horizontalArrangement = Arrangement.spacedBy(SpacingTokens.space8),
        content = TagsLazyRowContent(section),
    )
}

/**
 * An icon centred in a box whose look comes wholly from the two modifiers passed in: one for the
 * box, one for the icon's size.
 */
@Composable
internal fun IconTag(iconUrl: String, backgroundColorModifier: Modifier, iconSize: Modifier) {
    Box(modifier = backgroundColorModifier, contentAlignment = Alignment.Center) {
        // previewPlaceholder is what the Glide image shows in the Compose preview.
        GlideImage(imageModel = iconUrl, modifier = iconSize, previewPlaceholder = R.drawable.img_placeholder)
    }
}

/** The schedule summary; tapping it shows or hides the hours of each day. */
@Composable
internal fun Schedule(section: RestaurantDetailSection.ScheduleSection) {
    // expanded starts false and is kept with remember. It survives recomposition but resets to
    // collapsed when Schedule leaves the composition.
    var expanded by remember { mutableStateOf(false) }
    // The whole column is the tap target, summary and details alike, so tapping the open details
    // collapses them again.
    Column(modifier = Modifier.clickable { expanded = !expanded }) {
        RestaurantDetailScheduleSection(section)
        if (expanded) {
            RestaurantDetailScheduleDetailsContent(section)
        }
        // The divider sits inside the column, so it moves below the details when they are open.
        Divider()
    }
}

/**
 * The address text with a small directions button under it. A tap calls onDirectionsClick on the
 * component passed in.
 */
@Composable
internal fun Address(info: RestaurantDetailSection.AddressSection, presenter: ActivityComponent) {
    Column(modifier = Modifier.sectionPadding()) {
        Text(text = info.address, style = RdsTypography.typographyBody1)
        RdsButton(
            text = stringResource(R.string.restaurant_detail_directions),
            onClick = presenter::onDirectionsClick,
            modifier = Modifier.padding(top = SpacingTokens.space8),
            size = ButtonSize.Small,
            icon = ButtonIcon.LeadingIcon(painterResource(R.drawable.ic_send)),
        )
    }
}

/**
 * The author row: a round photo the size of HeaderIconSize, then the name and the position.
 */
@Composable
internal fun Author(section: RestaurantDetailSection.AuthorSection) {
    Row(modifier = Modifier.sectionPadding(), verticalAlignment = Alignment.CenterVertically) {
        GlideImage(
            imageModel = section.imageUrl,
            modifier = Modifier.size(HeaderIconSize).clip(CircleShape),
            previewPlaceholder = R.drawable.img_placeholder,
        )
        Column(modifier = Modifier.padding(start = SpacingTokens.space12)) {
            Text(text = section.name, style = RdsTypography.typographyTitle2)
            Text(text = section.position, style = RdsTypography.typographyCaption.secondary())
        }
    }
}

/**
 * About and Recommendation both use TitledText. They differ only in the title string and the field
 * they show.
 */
@Composable
internal fun About(section: RestaurantDetailSection.AboutSection) {
    TitledText(stringResource(R.string.restaurant_detail_about), section.text)
}

@Composable
internal fun Recommendation(recommendation: RestaurantDetailSection.RecommendationSection) {
    TitledText(stringResource(R.string.restaurant_detail_recommendation), recommendation.recommendation)
}

/**
 * A section title with its body text space8 below, inside the shared section padding.
 */
@Composable
private fun TitledText(title: String, text: String) {
    Column(modifier = Modifier.sectionPadding()) {
        Text(text = title, style = RdsTypography.typographyTitle2)
        Text(text = text, modifier = Modifier.padding(top = SpacingTokens.space8), style = RdsTypography.typographyBody1)
    }
}

/**
 * Related news on the secondary background: a title, then a horizontal row built by
 * RelatedNewsLazyRowContent. That builder also gets the component to handle taps.
 */
@Composable
internal fun RelatedNews(relatedNews: RestaurantDetailSection.RelatedNewsSection, viewModel: ActivityComponent) {
    // background comes before the vertical padding, so the padded strip above and below is tinted
    // too.
    Column(modifier = Modifier.background(RdsColors.backgroundSecondary).padding(vertical = SpacingTokens.space24)) {
        Text(
            text = stringResource(R.string.restaurant_detail_related_news),
            modifier = Modifier.padding(horizontal = SpacingTokens.space16),
            style = RdsTypography.typographyTitle2,
        )
        // contentPadding insets the first and last items by space16 while the row still scrolls
        // edge to edge.
        LazyRow(
            contentPadding = PaddingValues(SpacingTokens.space16),
            horizontalArrangement = Arrangement.spacedBy(SpacingTokens.space16),
            content = RelatedNewsLazyRowContent(relatedNews, viewModel),
        )
    }
}
