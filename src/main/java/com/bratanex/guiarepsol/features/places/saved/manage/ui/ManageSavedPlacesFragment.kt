/*
 * Hosts the saved-places management screen as a Compose fragment that turns every gesture into a
 * view-model action and reacts to the effects the view model emits. The view state drives both the
 * screen and a blocking loading overlay. A create-list effect stores its success callback and then
 * launches the list creation activity, which hands any returned list id to that callback. A close
 * effect passes its result to the fragment listener, if one exists.
 */
package com.bratanex.guiarepsol.features.places.saved.manage.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import com.bratanex.guiarepsol.R
import app.presentation.LambdaResultContract
import com.bratanex.guiarepsol.base.ui.BlockingLoadingComponent
import com.bratanex.guiarepsol.base.ui.toolbarNavigationIcon
import com.bratanex.guiarepsol.features.places.saved.create.ui.CreateSavedPlacesListActivity
import com.bratanex.guiarepsol.features.places.saved.create.presentation.CreateSavedPlacesListResult
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesAction
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesEffect
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesViewModel
import com.bratanex.guiarepsol.ui.compose.Action
import com.bratanex.guiarepsol.ui.compose.RdsToolbar
import com.bratanex.guiarepsol.ui.compose.observeAsState
import javax.inject.Inject
import app.fragments.findFragmentListener
import app.savedplaces.ManageSavedPlacesListItem
import app.savedplaces.ManageSavedPlacesState
import app.savedplaces.ManageSavedPlacesViewModelFactory
import app.saved.hilt.ComponentBuilder
import app.saved.hilt.InjectableFragment

class ManageSavedPlacesFragment : InjectableFragment(), ComponentBuilder {

    @Inject
    lateinit var viewModelFactory: ManageSavedPlacesViewModelFactory

    /**
     * Reading viewModel before the factory is injected would fail, because the factory is only
     * read on first access.
     */
    private val viewModel: ManageSavedPlacesViewModel by viewModels { viewModelFactory }

    /**
     * Lazy because requireActivity throws if the fragment is not yet attached.
     */
    private val loadingComponent by lazy { BlockingLoadingComponent(requireActivity()) }

    // Receives the id of a newly created list
    private var onCreateListResult: (String) -> Unit = {}

    /**
     * Registered in a field initializer so it exists before the fragment is created. A null result
     * or a null listId never calls the stored callback.
     */
    private val createListLauncher = registerForActivityResult(
        LambdaResultContract<Unit, CreateSavedPlacesListResult?>(
            { context, _ -> CreateSavedPlacesListActivity.resultContract.createIntent(context) },
            { _, intent -> CreateSavedPlacesListActivity.resultContract.parseResult(intent) },
        ),
    ) { createListResult ->
        createListResult?.listId?.let(onCreateListResult)
    }

    @Composable
    override fun ScreenContent() {
        // Draws nothing until the first state arrives.
        val state =
            viewModel.viewStateLiveData.observeAsState().value ?: return
        // Passes the fragment itself as the action handler, so the overrides below receive the
        // screen's callbacks.
        ManageSavedPlacesScreen(state = state, actions = this)
    }

    @Composable
    override fun Toolbar() {
        RdsToolbar(
            title = stringResource(R.string.manage_lists_navigation),
            navigationIcon = toolbarNavigationIcon(),
            actions = listOf(
                Action.TextAction(
                    text = stringResource(R.string.manage_lists_new_list),
                    onClick = { viewModel.handleEvent(ManageSavedPlacesAction.AddPlace) },
                    enabled = true,
                ),
            ),
        )
    }

    override fun setModule(item: ManageSavedPlacesListItem) {
        viewModel.handleEvent(ManageSavedPlacesAction.ItemSelected(item))
    }

    /**
     * Sends the same action as the toolbar's new-list button.
     */
    override fun build() {
        viewModel.handleEvent(ManageSavedPlacesAction.AddPlace)
    }

    override fun reset() {
        viewModel.handleEvent(ManageSavedPlacesAction.Dismiss)
    }

    override fun onViewReady(savedInstanceState: Bundle?, isRestored: Boolean) {
        viewModel.viewStateLiveData.observe(viewLifecycleOwner) { state ->
            loadingComponent.updateLoading(state.isProcessing)
        }
        viewModel.actionsLiveData.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ManageSavedPlacesEffect.CreateList -> {
                    // Set before launching because the launcher's result lambda reads this field
                    // when the result arrives. A later effect replaces the earlier callback.
                    onCreateListResult = event.onCreateListSuccess
                    createListLauncher.launch(Unit)
                }
                is ManageSavedPlacesEffect.Close -> {
                    // With no listener found, the result is dropped.
                    findFragmentListener()?.onResult(event.result)
                }
            }
        }
        viewModel.observeAlerts()
        // Loads only on a fresh start, not when the view is restored.
        if (!isRestored) viewModel.load()
    }
}
