/*
 * Renders a full-screen location search with a close icon, a title, a search field and a list of
 * results. The screen reads everything from SearchLocationState and sends every user action out
 * through callbacks: onSearch on each text change, onSelectResult when a row is tapped, and
 * onClose. The field keeps no text of its own. It shows state.searchText, so typed text appears
 * only once the caller passes in a new state. The list's LazyListState is created in
 * SearchLocationScreen and handed to SearchResults, so the screen can clear focus from the search
 * field when the list starts scrolling.
 */
package com.bratanex.guiarepsol.features.explore.search.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.ripple.rememberRipple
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.IconShape
import com.bratanex.guiarepsol.ui.compose.ItemShape
import com.bratanex.guiarepsol.ui.compose.LocalAccentColor
import com.bratanex.guiarepsol.ui.compose.LocalIconColor
import com.bratanex.guiarepsol.ui.compose.LocalTextColor
import com.bratanex.guiarepsol.ui.compose.RdsIcon
import com.bratanex.guiarepsol.ui.compose.RdsIconButton
import com.bratanex.guiarepsol.ui.compose.RequestFocusOnLaunch
import com.bratanex.guiarepsol.ui.compose.Skeleton
import com.bratanex.guiarepsol.ui.compose.contentPadding
import com.skydoves.landscapist.glide.GlideImage
import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import app.search.location.LocationSearchResult
import app.search.location.CurrentLocationItem
import app.search.location.SearchLocationLocationItem
import app.search.location.SearchLocationState

/**
 * Fixed height for the search field; being internal, it is visible anywhere in the module.
 */
internal val SearchBarHeight = 56.dp

@Suppress("DEPRECATION_ERROR")
@Composable
internal fun SearchLocationScreen(
    state: SearchLocationState,
    onSearch: (String) -> Unit,
    onSelectResult: (LocationSearchResult) -> Unit,
    onClose: () -> Unit
) {

    // true while the results hold no location item
    val hasSearchItems = state.searchResults.none { it is SearchLocationLocationItem }

    // Created here rather than inside SearchResults so the scroll effect below can watch the same
    // list that is passed down.
    val listState = rememberLazyListState()
    val focusManager = LocalFocusManager.current

    // derivedStateOf turns the per-frame scroll state into a boolean, so readers react only when
    // it flips between true and false.
    val isScrolling by remember {
        derivedStateOf { listState.isScrollInProgress }
    }

    // The effect restarts on each flip and acts only on true. When a drag begins, focus leaves the
    // search field; when the list comes to rest, nothing happens.
    LaunchedEffect(isScrolling) {
        if (isScrolling)
            focusManager.clearFocus()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(RdsColors.background)
    ){
        // Declared before the Column, so the Box draws it underneath. It fades in whenever no
        // location row exists, for example with an empty list or one holding only a
        // CurrentLocationItem.
        AnimatedVisibility(
            visible = hasSearchItems,
            modifier = Modifier
                .align(Alignment.BottomEnd),
            enter = fadeIn(),
            exit = fadeOut()
        ){
            with(AnimatedVisibilityLambda) { Content() }
        }
        Column(
            modifier = Modifier.fillMaxSize().contentPadding(),
            verticalArrangement = Arrangement.Top
        ) {

            // Overrides the accent, icon and text locals with RdsColors.content for everything
            // inside. SearchBar reads LocalAccentColor as its brand color, so its border,
            // selection colors and icons take the content color here.
            CompositionLocalProvider(
                LocalAccentColor provides RdsColors.content,
                LocalIconColor provides RdsColors.content,
                LocalTextColor provides RdsColors.content
            ) {
                // The ripple is unbounded so it can spread past the small icon's bounds; the icon
                // is pushed to the right edge of the Column.
                RdsIcon(
                    painterResource(id = R.drawable.ic_close),
                    null,
                    Modifier
                        .align(Alignment.End)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = rememberRipple(bounded = false),
                            onClick = onClose
                        )
                )

                Text(
                    text = stringResource(R.string.location_search_title),
                    modifier = Modifier.padding(top = SpacingTokens.space16),
                    style = RdsTypography.typographyTitle()
                )

                // A null searchText shows as an empty field.
                SearchBar(
                    text = state.searchText.orEmpty(),
                    onSearch = onSearch,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = SpacingTokens.space16)
                )

                Skeleton(
                    state.isLoading,
                    Modifier
                        .fillMaxSize()
                        .padding(top = SpacingTokens.space24)
                ) {

                    // Receives the list state created above, so scrolling this list triggers the
                    // focus-clearing effect.
                    SearchResults(
                        list = state.searchResults,
                        onSelectResult = onSelectResult,
                        state = listState,
                    )

                }
            }
        }


    }
}

/**
 * A controlled text field: onValueChange goes straight to onSearch, and the clear button sends an
 * empty string through the same callback. Every edit therefore reaches the caller, and the shown
 * text changes only when a new text value comes back in.
 */
@Composable
private fun SearchBar(
    text: String,
    onSearch: (String) -> Unit,
    modifier: Modifier = Modifier
) {

    val focusManager = LocalFocusManager.current

    val requester = remember { FocusRequester() }

    val brandColor = LocalAccentColor.current

    // The selection handle uses the brand color at full strength, and the selected-text highlight
    // uses it at 40% alpha.
    val customTextSelectionColors = TextSelectionColors(
        handleColor = brandColor,
        backgroundColor = brandColor.copy(alpha = 0.4f)
    )
    // hasFocus is set by onFocusChanged on the field. The border animates between the full brand
    // color while focused and half alpha when not.
    var hasFocus by remember { mutableStateOf(false) }
    val borderColor by animateColorAsState(
        if (hasFocus) brandColor else brandColor.copy(alpha = 0.5f)
    )

    // The same requester is attached to the field below through Modifier.focusRequester, which
    // ties this call to the text field.
    requester.RequestFocusOnLaunch()

    CompositionLocalProvider(
        LocalTextSelectionColors provides customTextSelectionColors
    ) {

        val shape = RoundedCornerShape(SpacingTokens.space8)

        // The built-in outline colors are Unspecified, so the visible outline is the animated
        // border modifier instead. clip uses the same rounded shape, so the surface fill follows
        // its corners. Pressing Done on the keyboard clears focus.
        OutlinedTextField(
            value = text,
            onValueChange = onSearch,
            modifier = modifier
                .height(SearchBarHeight)
                .focusRequester(requester)
                .onFocusChanged { hasFocus = it.hasFocus }
                .border(1.dp, borderColor, shape)
                .clip(shape),
            textStyle = RdsTypography.typographyBody1(),
            placeholder = { SubtitleLambda.Content() },
            leadingIcon = { SearchIconLambda.Content() },
            trailingIcon = if (text.isNotBlank()) {
                {
                    // Shown only when the text has a non-blank character; for "   " there is no
                    // clear button.
                    RdsIconButton(
                        { onSearch("") },
                        painterResource(id = R.drawable.ic_close)
                    )
                }
            } else null,
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() }
            ),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = LocalTextStyle.current.color,
                backgroundColor = RdsColors.surface,
                focusedBorderColor = Color.Unspecified,
                unfocusedBorderColor = Color.Unspecified,
                leadingIconColor = brandColor,
                disabledLeadingIconColor = brandColor,
                trailingIconColor = brandColor,
                disabledTrailingIconColor = brandColor
            )
        )
    }
}

/**
 * clip comes before clickable, so the ripple stays inside ItemShape. The padding comes after
 * clickable, so the padded area is also tappable. The icon is loaded from iconUrl, tinted with the
 * accent color and centered in a 32dp circle filled with the accent color at 20% alpha.
 */
@Composable
private fun SearchLocation(item: SearchLocationLocationItem, onSelectResult: (SearchLocationLocationItem) -> Unit) {
    Row(
        modifier = Modifier
            .clip(ItemShape)
            .clickable {
                onSelectResult(item)
            }
            .padding(vertical = SpacingTokens.space8),
    ) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(32.dp)
                .background(RdsColors.accent.copy(alpha = 0.2f), CircleShape)
        ) {
            GlideImage(
                imageModel = item.iconUrl,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(RdsColors.accent),
                previewPlaceholder = R.drawable.img_placeholder
            )
        }
        Spacer(modifier = Modifier.width(SpacingTokens.space16))
        Column (
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = item.name,
                maxLines = 1,
                style = RdsTypography.typographyBody1()
            )
            // The second line appears only when an address is present; both lines are cut to one
            // line.
            item.address?.let {
                Text(
                    text = it,
                    maxLines = 1,
                    style = RdsTypography.withSecondaryColor(RdsTypography.typographyBody2())
                )
            }
        }
    }
}

/**
 * Full-width tappable row with the geolocation icon on a surface-colored background and a one-line
 * label; it reports the tap through onClick only.
 */
@Composable
private fun SearchLocationNearMe(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(ItemShape)
            .clickable {
                onClick()
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        RdsIcon(
            painterResource(id = R.drawable.ic_geolocation),
            null,
            Modifier
                .background(RdsColors.surface, IconShape)
                .padding(SpacingTokens.space12)
        )
        Text(
            text = stringResource(R.string.search_location_find_near_me_button),
            modifier = Modifier.padding(start = SpacingTokens.space8),
            maxLines = 1,
            style = RdsTypography.typographyBody1()
        )
    }
}


/**
 * Each row uses the result's id as its LazyColumn key, so ids must be unique within the list,
 * because the lazy list rejects duplicate keys. Rows are drawn by type: CurrentLocationItem
 * becomes the near-me row and SearchLocationLocationItem a place row. Passing onSelectResult to
 * SearchLocation compiles because a function taking LocationSearchResult also accepts the narrower
 * item type.
 */
@Composable
private fun SearchResults(
    list: List<LocationSearchResult>,
    onSelectResult: (LocationSearchResult) -> Unit,
    state: LazyListState = rememberLazyListState()
) {
    LazyColumn (
        modifier = Modifier.fillMaxSize(),
        state = state,
        contentPadding = PaddingValues(vertical = SpacingTokens.space16)
    ) {
        items(
            count = list.size,
            key = {
                list[it].id
            }
        ){ position ->
            when (val item = list[position]) {
                is CurrentLocationItem -> SearchLocationNearMe { onSelectResult(item) }
                is SearchLocationLocationItem -> SearchLocation(item, onSelectResult)
            }
        }
    }
}
