package com.bratanex.guiarepsol.features.places.saved.detail.ui

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.compose.dialog.InfoDialog
import com.bratanex.guiarepsol.base.ui.compose.dialog.OptionsBottomSheetDialog
import com.bratanex.guiarepsol.base.ui.compose.map.MapItem
import com.bratanex.guiarepsol.features.main.presentation.MainSection
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SavedPlacesListDetailAction
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SavedPlacesListDetailEvent
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SavedPlacesListDetailViewModel
import com.bratanex.guiarepsol.features.places.saved.rename.ui.WeldeTorListActivity
import com.bratanex.guiarepsol.ui.compose.observeAsState
import extensions.makeTransitionOptions
import fragments.findBaseActivity
import fragments.findMainNavigator
import app.map.MapProjectionChange
import models.PlaceUiModel
import places.openPlace
import ui.savedplaces.activity.SavedPlacesFragmentBase
import ui.savedplaces.activity.SavedPlacesPresenter
import utils.shareText
import utils.showDialogFromFragment
import app.places.saved.SavedPlacesListDetailViewModelFactory

/**
 * UI shell for a saved-places list detail screen.
 * Forwards user events to [SavedPlacesListDetailViewModel] and handles the actions it emits.
 */
class SavedPlacesListDetailFragment : SavedPlacesFragmentBase(), SavedPlacesPresenter {

    /**
     * Must be assigned before `saved` is first read, because the `viewModels` delegate runs this
     * factory on that first access.
     */
    lateinit var viewModelFactory: SavedPlacesListDetailViewModelFactory

    val saved by viewModels<SavedPlacesListDetailViewModel> { viewModelFactory }

    @Composable
    override fun Toolbar() {
        val state = saved.stateLiveData().observeAsState().value
        SavedPlacesListDetailToolbar(
            state = state,
            onShare = { saved.onEvent(SavedPlacesListDetailEvent.Share) },
            onOptions = { saved.onEvent(SavedPlacesListDetailEvent.Options) },
            onClose = { findBaseActivity(this)?.finish() },
        )
    }

    @Composable
    override fun ScreenContent() {
        val state = saved.stateLiveData().observeAsState().value
        SavedPlacesListDetailScreen(state, this)
    }

    override fun onMapProjectionChanged(change: MapProjectionChange) {
        // Map projection changes are not used on this screen.
    }

    override fun loadMore() {
        saved.onEvent(SavedPlacesListDetailEvent.LoadMore)
    }

    override fun reloadClicked() {
        saved.onEvent(SavedPlacesListDetailEvent.Load)
    }

    override fun discoverClicked() {
        saved.onEvent(SavedPlacesListDetailEvent.Discover)
    }

    override fun bind(place: PlaceUiModel) {
        saved.onEvent(SavedPlacesListDetailEvent.PlaceClick(place))
    }

    override fun onViewReady(savedInstanceState: Bundle?, isRestored: Boolean) {
        // Action handlers
        saved.actionsLiveData().observe(viewLifecycleOwner) { command ->
            when (command) {
                is SavedPlacesListDetailAction.OpenMain -> {
                    // OpenMain always lands on the Explore section, passing null.
                    findMainNavigator(this)?.navigateTo(MainSection.Explore(null))
                }
                is SavedPlacesListDetailAction.OpenPlace -> {
                    openPlace(this, command.place)
                }
                is SavedPlacesListDetailAction.Share -> {
                    shareText(requireContext(), command.text)
                }
                is SavedPlacesListDetailAction.ShowOptions -> {
                    // The rename and delete callbacks come from the action itself, so the view
                    // model decides what each option does; this dialog only supplies the labels.
                    OptionsBottomSheetDialog.newInstance(
                        firstItem = getString(R.string.saved_places_list_options_rename),
                        firstItemCallback = command.onRename,
                        secondItem = getString(R.string.saved_places_list_options_delete),
                        secondItemCallback = command.onDelete,
                    ).let { showDialogFromFragment(this, it) }
                }
                is SavedPlacesListDetailAction.ConfirmDelete -> {
                    // Only the positive button is given a callback (command.onConfirm); the cancel
                    // button gets none.
                    InfoDialog.newInstance(
                        title = getString(R.string.saved_places_list_delete_confirm_title),
                        description = getString(R.string.saved_places_list_delete_confirm_message),
                        positiveButtonText = getString(R.string.global_delete),
                        negativeButtonText = getString(R.string.global_cancel),
                        positiveButtonOnClick = command.onConfirm,
                    ).let { showDialogFromFragment(this, it) }
                }
                is SavedPlacesListDetailAction.Finish -> {
                    findBaseActivity(this)?.finish()
                }
                is SavedPlacesListDetailAction.Rename -> {
                    // The "extra:args" key string is the only link to the rename screen's
                    // arguments, so both sides must use the same key.
                    startActivity(
                        Intent(requireContext(), WeldeTorListActivity::class.java)
                            .putExtra("extra:args", command.args),
                        makeTransitionOptions(this).toBundle(),
                    )
                }
            }
        }

        // This is called after the action observer is registered.
        bindPresenter(saved)

        // On restore the view model keeps its loaded state, so loading again would refetch data
        // that is already there.
        if (!isRestored) saved.load()
    }

    override fun onMapLoaded() {}

    override fun poiClicked(poi: MapItem) {
        saved.onEvent(SavedPlacesListDetailEvent.PoiClick(poi))
    }
}
