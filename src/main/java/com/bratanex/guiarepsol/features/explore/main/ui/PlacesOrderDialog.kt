/*
 * Shows a sort-order picker that lists the given orders as radio rows and reports a choice only
 * when the confirm button is pressed. The pick is held in local state that starts at
 * initialSelected. Tapping a row changes only that state, and onApply receives whatever it holds
 * at click time.
 */
package com.bratanex.guiarepsol.features.explore.main.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.domain.models.location.PlacesSearchOrderBy
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.RdsRadioButton

@Composable
fun PlacesOrderBottomSheetDialogScreen(
	initialSelected: PlacesSearchOrderBy,
	available: List<PlacesSearchOrderBy>,
	onApply: (PlacesSearchOrderBy) -> Unit,
) {
	// Because remember has no key, a new initialSelected passed while this stays in composition
	// does not reset the user's current pick.
	var selected by remember { mutableStateOf(initialSelected) }
	Column(
		modifier = Modifier.padding(SpacingTokens.space16),
		verticalArrangement = Arrangement.Top
	) {
		Text(
			text = stringResource(R.string.explore_places_order_by),
			modifier = Modifier.padding(bottom = SpacingTokens.space16),
			overflow = TextOverflow.Ellipsis,
			maxLines = 1,
			style = RdsTypography.typographyTitle1()
		)
		// Rows follow the order of available. If initialSelected is not in the list, no row starts
		// checked. An empty list leaves only the title and button.
		available.forEach { order ->
			val labelRes = when (order) {
				PlacesSearchOrderBy.Distance -> R.string.places_order_distance
				PlacesSearchOrderBy.Relevance -> R.string.places_order_relevance
			}
			// A row is checked when it equals the local selection, so at most one row is checked
			// at a time.
			RdsRadioButton(
				checked = selected == order,
				layoutDirection = LayoutDirection.Rtl,
				onCheckedChange = { selected = order },
				modifier = Modifier
					.fillMaxWidth()
					.padding(horizontal = 0.dp, vertical = SpacingTokens.space12),
				content = { Text(text = stringResource(labelRes), style = RdsTypography.typographyBody1()) }
			)
		}
		// Even with no tap, clicking still calls onApply, passing back initialSelected.
		RdsButton(
			text = stringResource(R.string.filters_continue_button),
			onClick = { onApply(selected) },
			modifier = Modifier
				.fillMaxWidth()
				.padding(top = SpacingTokens.space16)
		)
	}
}
