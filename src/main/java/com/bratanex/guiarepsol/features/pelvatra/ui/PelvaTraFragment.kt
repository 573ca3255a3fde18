/*
 * Hosts the PelvaTra screen, drawing its Compose content and toolbar from the view model's state.
 * Each user callback, whether from MyGuideActions or a toolbar icon, is wrapped in a
 * PelvaTraAction and passed to handleAction. The fragment does not navigate directly. The view
 * model answers with PelvaTraEvent values on actionsLiveData, and onViewReady maps each one to a
 * main-section switch, an activity start, or a route summary launched for a result. A
 * deleted-route result from that summary screen comes back to the view model as
 * RouteDeletedAction.
 */
package com.bratanex.guiarepsol.features.pelvatra.ui

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.presentation.ActivityResultContracts2
import com.bratanex.guiarepsol.features.inbox.list.ui.InboxActivity
import com.bratanex.guiarepsol.features.main.presentation.MainSection
import com.bratanex.guiarepsol.features.pelvatra.presentation.PelvaTraAction
import com.bratanex.guiarepsol.features.pelvatra.presentation.PelvaTraEvent
import com.bratanex.guiarepsol.features.pelvatra.presentation.PelvaTraViewModel
import com.bratanex.guiarepsol.features.places.saved.detail.ui.SavedPlacesListDetailActivity
import com.bratanex.guiarepsol.features.profile.main.ui.ProfileActivity
import com.bratanex.guiarepsol.features.route.summary.presentation.RouteSummaryArgs
import com.bratanex.guiarepsol.features.route.summary.presentation.RouteSummaryDeletedResult
import com.bratanex.guiarepsol.features.route.summary.ui.RouteSummaryActivity
import com.bratanex.guiarepsol.ui.compose.Action
import com.bratanex.guiarepsol.ui.compose.RdsToolbar
import com.bratanex.guiarepsol.ui.compose.observeAsState
import extensions.findMainEventHandler
import pelvatra.state.PelvaTraItem as PelvaTraPage
import pelvatra.state.PelvaTraPlacesItem
import pelvatra.state.PelvaTraState
import pelvatra.state.PelvaTraViewModelFactory
import route.model.RouteCompactPresentation
import app.presentation.InjectableFragment as BaseFragment
import actions.MyGuideActions

class PelvaTraFragment : BaseFragment(), MyGuideActions {

  /**
   * Must be assigned before viewModel is first read, because the viewModels factory lambda reads
   * it lazily; a lateinit read before assignment throws UninitializedPropertyAccessException.
   */
  lateinit var viewModelFactory: PelvaTraViewModelFactory

  private val viewModel: PelvaTraViewModel by viewModels { viewModelFactory }

  /**
   * This is registered in a property initializer, which satisfies the rule that
   * registerForActivityResult be called before the fragment is created. A result carrying a
   * non-null id is forwarded as a deleted route, and a null result or id is ignored.
   */
  private val routeSummaryLauncher = registerForActivityResult(
    ActivityResultContracts2.create<RouteSummaryArgs, RouteSummaryDeletedResult>(RouteSummaryActivity)
  ) { result ->
    if (result?.id != null) {
      viewModel.handleAction(PelvaTraAction.RouteDeletedAction(result.id))
    }
  }

  @Composable
  override fun ScreenContent() {
    // The cast is unconditional, so the LiveData must already hold a PelvaTraState whenever this
    // composes.
    val state = viewModel.viewStateLiveData.observeAsState().value as PelvaTraState
    PelvaTraScreen(state, actions = this)
  }

  @Composable
  override fun Toolbar() {
    val state = viewModel.viewStateLiveData.observeAsState().value as PelvaTraState
    // The pending-notifications variant of the icon is shown only while state.pendingNotifications
    // is true.
    val notificationIcon = when {
      state.pendingNotifications -> R.drawable.ic_notifications_pending
      else -> R.drawable.ic_notifications
    }
    // Neither icon opens a screen itself; the inbox or profile opens only when the view model
    // emits the matching event.
    RdsToolbar(
      title = stringResource(id = R.string.pelvatra_navigation),
      actions = listOf(
        Action.IconAction(iconRes = notificationIcon, onClick = {
          viewModel.handleAction(PelvaTraAction.OpenInboxAction)
        }),
        Action.IconAction(iconRes = R.drawable.ic_profile, onClick = {
          viewModel.handleAction(PelvaTraAction.OpenProfileAction)
        })
      )
    )
  }


  /**
   * Like the other MyGuideActions overrides, this wraps its argument in an action and leaves the
   * choice of follow-up event to the view model.
   */
  override fun onClickRoute(route: RouteCompactPresentation) {
    viewModel.handleAction(PelvaTraAction.RouteSelectedAction(route))
  }

  override fun onRoute() {
    viewModel.handleAction(PelvaTraAction.OpenRouteHomeAction)
  }

  override fun onViewReady(savedInstanceState: Bundle?, recreated: Boolean) {
    // Observing with viewLifecycleOwner ties the observer to the current view, so it is removed
    // when the view is destroyed and added again on the next onViewReady.
    viewModel.actionsLiveData.observe(viewLifecycleOwner) { event ->
      when (event) {
        is PelvaTraEvent.OpenExplore -> findMainEventHandler()?.handle(MainSection.Explore(null))
        is PelvaTraEvent.OpenProfile -> startActivity(Intent(requireContext(), ProfileActivity::class.java))
        is PelvaTraEvent.OpenRouteSummary -> {
          // Any result from this launch returns through the routeSummaryLauncher callback above.
          routeSummaryLauncher.launch(event.args)
        }

        is PelvaTraEvent.OpenRouteHome -> findMainEventHandler()?.handle(MainSection.RouteHome)
        is PelvaTraEvent.OpenSavedPlaces -> startActivity(
          SavedPlacesListDetailActivity.createIntent(
            requireContext(),
            event.listId
          )
        )

        is PelvaTraEvent.OpenInbox -> startActivity(Intent(requireContext(), InboxActivity::class.java))
      }
    }
    // This runs on every view creation, including recreation, unlike load below.
    viewModel.observeAlerts()
    // Load only on a fresh start, not when the view is recreated or restored
    if (!recreated && savedInstanceState == null) {
      viewModel.load()
    }
  }

  override fun onPageSelected(page: PelvaTraPage) {
    viewModel.handleAction(PelvaTraAction.PageSelectedAction(page))
  }

  override fun onClickSavedPlacesList(list: PelvaTraPlacesItem) {
    viewModel.handleAction(PelvaTraAction.ListSelectedAction(list))
  }

  override fun onExplore() {
    viewModel.handleAction(PelvaTraAction.OpenExploreAction)
  }
}
