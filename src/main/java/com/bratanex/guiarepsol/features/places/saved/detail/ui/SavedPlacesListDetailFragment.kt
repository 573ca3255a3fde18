/*
 * Hosts the saved-places list detail screen, connecting its view model to the Compose toolbar, the
 * screen content and the map callbacks. User input from the toolbar, the screen (through this
 * fragment as presenter) and the map is turned into view model events. The view model replies
 * through two LiveData streams: view state, which both composables read, and one-off actions,
 * which onViewReady turns into navigation, sharing, dialogs, finishing or a rename activity. The
 * factory must be set before anything touches the view model.
 */
package com.bratanex.guiarepsol.features.places.saved.detail.ui

import app.places.nav.openPlace
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.compose.dialog.InfoDialog
import com.bratanex.guiarepsol.base.ui.compose.dialog.OptionsBottomSheetDialog
import com.bratanex.guiarepsol.base.ui.compose.map.MapItem
import com.bratanex.guiarepsol.features.main.presentation.MainSection
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SavedPlacesListDetailState
import app.main.presentation.MainEventHandler
import app.presentation.Place
import app.intent.shareText
import app.intent.showDialog
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SavedPlacesListDetailAction
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SavedPlacesListDetailEvent
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SavedPlacesListDetailViewModel
import com.bratanex.guiarepsol.features.places.saved.rename.ui.WeldeTorListActivity
import com.bratanex.guiarepsol.ui.compose.observeAsState
import app.map.MapProjectionChange
import ui.savedplaces.activity.SavedPlacesFragmentBase
import ui.savedplaces.activity.SavedPlacesPresenter
import app.places.saved.SavedPlacesListDetailViewModelFactory

/**
 * UI shell for a saved-places list detail screen.
 * Forwards user events to [SavedPlacesListDetailViewModel] and handles the actions it emits.
 */
class SavedPlacesListDetailFragment : SavedPlacesFragmentBase(), SavedPlacesPresenter {

    /**
     * Must be assigned before the first access to saved, because the viewModels lambda reads it at
     * that moment and an unset lateinit throws.
     */
    lateinit var viewModelFactory: SavedPlacesListDetailViewModelFactory

    /**
     * Lazily created on first access and scoped to this fragment, so the toolbar, the content and
     * the action observer all share one instance.
     */
    val saved by viewModels<SavedPlacesListDetailViewModel> { viewModelFactory }

    @Composable
    override fun Toolbar() {
        // Before the first emission the observed value is null, so Idle stands in, and the toolbar
        // then shows no actions.
        val state = saved.viewStateLiveData.observeAsState().value ?: SavedPlacesListDetailState.Idle
        SavedPlacesListDetailToolbar(
            state = state,
            onShare = { saved.onEvent(SavedPlacesListDetailEvent.ShareClicked) },
            onOptions = { saved.onEvent(SavedPlacesListDetailEvent.OptionsClicked) },
            onClose = { saved.onEvent(SavedPlacesListDetailEvent.BackClicked) },
        )
    }

    @Composable
    override fun ScreenContent() {
        // Passing this fragment as the presenter routes the screen's callbacks back through reset,
        // load, onSaveList and bind into view model events.
        val state = saved.viewStateLiveData.observeAsState().value ?: SavedPlacesListDetailState.Idle
        SavedPlacesListDetailScreen(state, this)
    }

    override fun onMapProjectionChanged(change: MapProjectionChange) {
        // Map projection changes are not used on this screen.
    }

    override fun reset() {
        saved.onEvent(SavedPlacesListDetailEvent.SelectionCleared)
    }

    override fun load() {
        saved.load()
    }

    override fun onSaveList() {
        saved.onEvent(SavedPlacesListDetailEvent.SaveSharedClicked)
    }

    override fun bind(place: Place) {
        saved.onEvent(SavedPlacesListDetailEvent.PlaceClicked(place))
    }

    /**
     * Each action arrives once per emission and is handled against the view lifecycle, so
     * observation stops when the view is destroyed.
     */
    override fun onViewReady(savedInstanceState: Bundle?, isRestored: Boolean) {
        // Action handlers
        saved.actionsLiveData.observe(viewLifecycleOwner) { command ->
            when (command) {
                is SavedPlacesListDetailAction.OpenMain -> {
                    (activity as? MainEventHandler)?.handle(MainSection.Explore(null))
                }
                is SavedPlacesListDetailAction.OpenPlace -> {
                    openPlace(command.place)
                }
                is SavedPlacesListDetailAction.Share -> {
                    requireContext().shareText(command.text)
                }
                is SavedPlacesListDetailAction.ShowOptions -> {
                    // The rename and delete callbacks come from the action itself, so the sheet
                    // only invokes what the view model supplied.
                    OptionsBottomSheetDialog.newInstance(
                        positiveOption = getString(R.string.saved_places_list_options_rename),
                        positiveAction = command.onRename,
                        negativeOption = getString(R.string.saved_places_list_options_delete),
                        negativeAction = command.onDelete,
                    ).let { showDialog(it) }
                }
                is SavedPlacesListDetailAction.ConfirmDelete -> {
                    // Only the delete button gets a callback; cancel just closes the dialog
                    // without telling the view model.
                    InfoDialog.newInstance(
                        title = getString(R.string.saved_places_list_delete_confirm_title),
                        description = getString(R.string.saved_places_list_delete_confirm_message),
                        positiveButtonText = getString(R.string.global_delete),
                        negativeButtonText = getString(R.string.global_cancel),
                        positiveButtonClick = command.onConfirm,
                    ).let { showDialog(it) }
                }
                is SavedPlacesListDetailAction.Finish -> {
                    activity?.finish()
                }
                is SavedPlacesListDetailAction.Rename -> {
                    // The rename arguments travel as an extra under the literal key "extra:args".
                    startActivity(
                        Intent(requireContext(), WeldeTorListActivity::class.java)
                            .putExtra("extra:args", command.args),
                    )
                }
            }
        }

        saved.observeAlerts()

        // A restored view skips the load, so the view model's existing state is shown instead of
        // being fetched again.
        if (!isRestored) saved.load()
    }

    override fun onMapLoaded() {}

    /**
     * Map POI taps go through the same event path as list taps, leaving selection handling to the
     * view model.
     */
    override fun onMapPoiClicked(poi: MapItem) {
        saved.onEvent(SavedPlacesListDetailEvent.PoiSelected(poi))
    }
}
