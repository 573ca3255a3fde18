/*
 * Hosts the gallery screen: it draws the view model's state once one exists, and loads photos on
 * first creation but not after a restore. It closes by routing the gallery's close callback
 * through the view model as a Close action.
 */
package com.bratanex.guiarepsol.features.gallery.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import app.interop.findCallbackListener
import app.gallery.GalleryCloseListener
import app.gallery.HiltGalleryFragment
import app.presentation.ViewModelFactory
import com.bratanex.guiarepsol.features.gallery.presentation.PhotoGalleryAction
import com.bratanex.guiarepsol.features.gallery.presentation.PhotoGalleryViewModel
import com.bratanex.guiarepsol.ui.compose.observeAsState

/**
 * Full-screen photo gallery for a place.
 */
internal class PhotoGalleryFragment : HiltGalleryFragment(), GalleryCloseListener {

    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: PhotoGalleryViewModel by viewModels { viewModelFactory }

    @Composable
    override fun ScreenContent() {
        // Nothing is drawn until the LiveData has emitted a state.
        val state = viewModel.viewStateLiveData.observeAsState().value ?: return

        PhotoGalleryScreen(
            state = state,
            actions = this,
        )
    }

    override fun onViewReady(savedInstanceState: Bundle?, isRestored: Boolean) {
        val actions = viewModel.actionsLiveData
        actions.observe(viewLifecycleOwner) { action ->
            when (action) {
                PhotoGalleryAction.Close -> findCallbackListener()?.finish()
            }
        }

        viewModel.observeAlerts()
        // Skipped on restore so that an existing state is not loaded again.
        if (!isRestored) {
            viewModel.load()
        }
    }

    /**
     * The close goes through the action stream and finishes through the listener observed in
     * onViewReady.
     */
    override fun onClose() {
        viewModel.sendAction(PhotoGalleryAction.Close)
    }
}
