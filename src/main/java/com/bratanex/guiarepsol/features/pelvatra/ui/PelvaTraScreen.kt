/*
 * Renders a tabbed screen of saved places and saved routes from a PelvaTraState and forwards user
 * taps to MyGuideActions. PelvaTraScreen wraps everything in a Skeleton driven by state.isLoading,
 * builds one tab per page and shows the content of the first page flagged as selected. Places
 * appear as a grid of cards, each with a collage of up to three preview images loaded through
 * GlideImage. Routes appear as a grid of RouteListItem entries. Each list swaps to its own empty
 * view when it has no items, and the device size class read from LocalDeviceSize sets the grid
 * column count and padding.
 */
package com.bratanex.guiarepsol.features.pelvatra.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.bratanex.guiarepsol.R
import pelvatra.state.PelvaTraPlacesItem
import pelvatra.state.PelvaTraPlaces as PelvaTraPlacesPage
import pelvatra.state.PelvaTraRoutes as PelvaTraRoutesPage
import pelvatra.state.PelvaTraTab
import pelvatra.state.PelvaTraState
import route.model.RouteCompactPresentation
import com.bratanex.guiarepsol.features.route.common.ui.RouteListItem
import com.bratanex.guiarepsol.ui.compose.DeviceSize
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize
import com.bratanex.guiarepsol.ui.compose.RdsIcon
import com.bratanex.guiarepsol.ui.compose.RdsTabs
import com.bratanex.guiarepsol.ui.compose.Skeleton
import com.bratanex.guiarepsol.ui.compose.mediumShape
import com.bratanex.guiarepsol.ui.compose.smallShape

import actions.MyGuideActions

import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens

import com.skydoves.landscapist.glide.GlideImage

/**
 * Shared by both empty views so the places and routes illustrations stay the same size.
 */
val EmptyImageSize = 160.dp

@Composable
fun PelvaTraPlacesEmpty(
  onExplore: () -> Unit,
) {
  Column(
    modifier =
      Modifier
        .fillMaxSize()
        .padding(horizontal = 60.dp),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Image(
      painter = painterResource(id = R.drawable.img_empty_places),
      contentDescription = null,
      modifier = Modifier.size(EmptyImageSize),
    )
    Text(
      text = stringResource(R.string.pelvatra_places_empty_title),
      modifier = Modifier.padding(top = SpacingTokens.space24),
      textAlign = TextAlign.Center,
      style = RdsTypography.typographyTitle1,
    )
    // Only this description text is tappable, not the whole empty view. The clip comes before
    // clickable so the press feedback follows smallShape rather than a plain rectangle.
    Text(
      text = stringResource(R.string.pelvatra_places_empty_desc),
      modifier =
        Modifier
          .padding(top = SpacingTokens.space16)
          .clip(smallShape)
          .clickable(onClick = onExplore),
      textAlign = TextAlign.Center,
      style = RdsTypography.secondary(RdsTypography.typographyBody1),
    )
  }
}

@Composable
fun PelvaTraRoutesEmpty(
  onExplore: () -> Unit,
) {
  Column(
    modifier =
      Modifier
        .fillMaxSize()
        .padding(horizontal = 60.dp),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Image(
      painter = painterResource(id = R.drawable.img_empty_routes),
      contentDescription = null,
      modifier = Modifier.size(EmptyImageSize),
    )
    Text(
      text = stringResource(R.string.pelvatra_routes_empty_title),
      modifier = Modifier.padding(top = SpacingTokens.space24),
      textAlign = TextAlign.Center,
      style = RdsTypography.typographyTitle1,
    )
    // Mirrors the places empty view. Here onExplore comes from PelvaTraRoutes, which
    // PelvaTraScreen wires to actions::onRoute rather than actions::onExplore.
    Text(
      text = stringResource(R.string.pelvatra_routes_empty_desc),
      modifier =
        Modifier
          .padding(top = SpacingTokens.space16)
          .clip(smallShape)
          .clickable(onClick = onExplore),
      textAlign = TextAlign.Center,
      style = RdsTypography.secondary(RdsTypography.typographyBody1),
    )
  }
}

@Composable
fun PelvaTraScreen(
  state: PelvaTraState,
  actions: MyGuideActions,
) {
  val modifier = Modifier
    .fillMaxSize()
    .padding(SpacingTokens.space16)

  Skeleton(
    isLoading = state.isLoading,
    modifier = modifier,
  ) {
    // If no page has isSelected set, this is null and the when below falls through to else, so
    // only the tabs are drawn under the skeleton.
    val pelvaTraState = state.pages.firstOrNull { it.isSelected }
    Column(
      modifier = Modifier
        .fillMaxSize()
        .background(RdsColors.background),
      verticalArrangement = Arrangement.Top,
    ) {
      // Each page is wrapped in a PelvaTraTab for display. On selection the tab is cast back to
      // PelvaTraTab and its page is passed to onPageSelected. The visible content changes only
      // when new state arrives with a different selected page.
      RdsTabs(
        tabs = state.pages.map(::PelvaTraTab),
        onTabSelected = { actions.onPageSelected((it as PelvaTraTab).page) },
      )
      // Placed inside the Skeleton content, so nothing below the tabs is chosen while isLoading
      // hides it.
      when (pelvaTraState) {
        is PelvaTraPlacesPage -> {
          PelvaTraPlaces(
            pelvaTraState.places,
            actions::onClickSavedPlacesList,
            actions::onExplore
          )
        }

        is PelvaTraRoutesPage -> {
          // The routes empty view's explore text calls actions::onRoute here.
          PelvaTraRoutes(
            pelvaTraState.routes,
            actions::onClickRoute,
            actions::onRoute
          )
        }

        else -> {}
      }
    }
  }
}

@Composable
fun SavedPlacesListImages(
  imageUrls: List<String>,
  modifier: Modifier = Modifier,
) {
  // Full width with aspectRatio(1f) keeps every collage square, whatever the number of images.
  Card(
    modifier = modifier
      .fillMaxWidth()
      .aspectRatio(1f),
    shape = mediumShape,
  ) {
    val primaryImageUrl = imageUrls.firstOrNull()
    // Layout by URL count. One URL fills the card. Two URLs split the row into equal left and
    // right halves. Three URLs keep the first on the left and stack the second and third in the
    // right column, each taking half its height. URLs past the third are never read.
    if (primaryImageUrl != null) {
      Row(
        modifier = Modifier
          .fillMaxSize()
          .padding(SpacingTokens.space4),
      ) {
        SavedPlacesListImage(
          url = primaryImageUrl,
          modifier = Modifier.weight(1f),
        )
        imageUrls.getOrNull(1)?.let { url ->
          Column(
            modifier = Modifier
              .fillMaxSize()
              .weight(1f)
              .padding(start = SpacingTokens.space4),
          ) {
            SavedPlacesListImage(
              url = url,
              modifier = Modifier.weight(1f),
            )
            imageUrls.getOrNull(2)?.let {
              SavedPlacesListImage(
                url = it,
                modifier = Modifier
                  .weight(1f)
                  .padding(top = SpacingTokens.space4),
              )
            }
          }
        }
      }
    } else {
      // With an empty list, a bookmark icon centred on the background colour takes the place of
      // the images.
      Box(
        modifier = modifier
          .fillMaxSize()
          .padding(SpacingTokens.space4)
          .background(RdsColors.background),
        contentAlignment = Alignment.Center,
      ) {
        RdsIcon(
          painter = painterResource(R.drawable.ic_bookmark),
          contentDescription = null,
          modifier = Modifier.size(40.dp),
          tint = RdsColors.icon,
        )
      }
    }
  }
}

@Composable
fun PelvaTraPlaces(
  places: List<PelvaTraPlacesItem>,
  onPlaceClick: (PelvaTraPlacesItem) -> Unit,
  onExplore: () -> Unit,
) {
  val size = LocalDeviceSize.current
  // Compact and Medium both give 2 columns and Expanded gives 3, so a phone in either of the first
  // two size classes still shows two cards per row.
  val columns = when (size) {
    DeviceSize.Compact -> 2
    DeviceSize.Medium -> 2
    DeviceSize.Expanded -> 3
  }

  // An empty list shows the empty view instead of an empty grid.
  if (places.isEmpty()) {
    PelvaTraPlacesEmpty(onExplore = onExplore)
  } else {
    LazyVerticalGrid(
      modifier = Modifier.fillMaxSize(),
      columns = GridCells.Fixed(columns),
      contentPadding = PaddingValues(
        horizontal = SpacingTokens.marginFor(size),
        vertical = SpacingTokens.gutterFor(size)
      ),
      verticalArrangement = Arrangement.spacedBy(SpacingTokens.space24),
      horizontalArrangement = Arrangement.spacedBy(SpacingTokens.space16),
    ) {
      // Items are keyed by id so each card keeps its identity when the list changes. Ids must be
      // unique, because the lazy grid rejects duplicate keys.
      items(
        items = places,
        key = PelvaTraPlacesItem::id
      ) { place ->
        SavedPlacesList(place, onPlaceClick)
      }
    }
  }
}

@Composable
fun PelvaTraRoutes(
  routes: List<RouteCompactPresentation>,
  onRouteClick: (RouteCompactPresentation) -> Unit,
  onExplore: () -> Unit,
) {
  val size = LocalDeviceSize.current
  // Routes differ from places on Compact, getting a single column, which gives each RouteListItem
  // the full width.
  val columns = when (size) {
    DeviceSize.Compact -> 1
    DeviceSize.Medium -> 2
    DeviceSize.Expanded -> 3
  }

  if (routes.isEmpty()) {
    PelvaTraRoutesEmpty(onExplore = onExplore)
  } else {
    LazyVerticalGrid(
      modifier = Modifier.fillMaxSize(),
      columns = GridCells.Fixed(columns),
      contentPadding = PaddingValues(
        horizontal = SpacingTokens.marginFor(size),
        vertical = SpacingTokens.gutterFor(size)
      ),
      verticalArrangement = Arrangement.spacedBy(SpacingTokens.gutterFor(size)),
      horizontalArrangement = Arrangement.spacedBy(SpacingTokens.space16),
    ) {
      // Keyed by route id for the same reason as the places grid, so ids must be unique.
      items(
        items = routes,
        key = RouteCompactPresentation::id
      ) { route ->
        RouteListItem(route, onRouteClick)
      }
    }
  }
}

@Composable
fun SavedPlacesList(place: PelvaTraPlacesItem, onClick: (PelvaTraPlacesItem) -> Unit) {
  // Caps the collage at three images. A place with fewer previews falls into the smaller layouts
  // or the bookmark placeholder in SavedPlacesListImages.
  val images = place.previewImages.take(3)

  // The clip comes before clickable so the whole card, image and both texts, is one tap target
  // with rounded feedback, and it reports the place itself to onClick.
  Column(
    modifier = Modifier
      .clip(mediumShape)
      .clickable(onClick = { onClick(place) }),
    verticalArrangement = Arrangement.Top
  ) {
    SavedPlacesListImages(images)
    Text(
      modifier = Modifier.padding(top = SpacingTokens.space8),
      text = place.name,
      overflow = TextOverflow.Ellipsis,
      maxLines = 2,
      style = RdsTypography.typographyBody2
    )
    // place.count both picks the plural form and fills the number. For example, a count of 1
    // selects the singular form, and a count of 5 selects the plural form with "5" inserted.
    Text(
      modifier = Modifier.padding(top = SpacingTokens.space4),
      text = pluralStringResource(R.plurals.saved_places_list_count, place.count, place.count.toString()),
      style = RdsTypography.secondary(RdsTypography.typographyCaption2)
    )
  }
}

@Composable
fun SavedPlacesListImage(
  url: String,
  modifier: Modifier = Modifier,
) {
  // Crop scales each image to fill its weighted slot without distortion. The placeholder drawable
  // shows while Glide loads the URL.
  GlideImage(
    imageModel = url,
    modifier = modifier
      .fillMaxSize()
      .clip(smallShape),
    contentScale = ContentScale.Crop,
    placeholder = R.drawable.img_placeholder,
  )
}
