/*
 * Shows one promotion's detail screen and toolbar in Compose, both drawn from the view model's
 * view state. One-off actions from the view model trigger sharing, opening a link in a custom tab,
 * or a subscription dialog. Input from the screen, toolbar and dialog goes back to the view model
 * as events. This fragment is passed to the screen as its action handler.
 */
package com.bratanex.guiarepsol.features.promotions.ui

import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import app.intent.shareText
import app.intent.showDialog
import app.presentation.InjectableFragment
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.customtabs.CustomTabsManager
import com.bratanex.guiarepsol.base.ui.BlockingLoadingComponent
import com.bratanex.guiarepsol.base.ui.toolbarNavigationIcon
import com.bratanex.guiarepsol.base.ui.compose.dialog.InfoDialog
import com.bratanex.guiarepsol.features.promotions.presentation.PromotionDetailAction
import com.bratanex.guiarepsol.features.promotions.presentation.PromotionDetailEvent
import com.bratanex.guiarepsol.features.promotions.presentation.PromotionDetailViewModel
import com.bratanex.guiarepsol.ui.compose.Action
import com.bratanex.guiarepsol.ui.compose.RdsToolbar
import com.bratanex.guiarepsol.ui.compose.observeAsState
import promotiondetail.state.PromotionDetailViewModelFactory
import promotionactions.PromotionDetailActions

class PromotionDetailFragment : InjectableFragment(), PromotionDetailActions {

    /**
     * Must be set before viewModel is first read, because the viewModels delegate calls this
     * factory on that first access.
     */
    lateinit var viewModelFactory: PromotionDetailViewModelFactory
    private val viewModel: PromotionDetailViewModel by viewModels { viewModelFactory }

    /**
     * Lazy so requireContext is not called before the fragment is attached; the same instance is
     * added as a lifecycle observer in onCreate and later launches URLs.
     */
    private val customTabsManager by lazy { CustomTabsManager(requireContext()) }
    private val loadingComponent by lazy { BlockingLoadingComponent(requireActivity()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(customTabsManager)
    }

    override fun onViewReady(savedInstanceState: Bundle?, isRecreating: Boolean) {
        // isProcessing shows or hides the blocking overlay on each new view state.
        viewModel.viewStateLiveData.observe(viewLifecycleOwner) {
            loadingComponent.updateLoading(it.isProcessing)
        }
        // NavigateToPromotion shares the promotion id as plain text, an empty string when it is
        // null; the dialog's positive button sends AcceptPromotion back to the view model.
        viewModel.actionsLiveData.observe(viewLifecycleOwner) { action ->
            when (action) {
                is PromotionDetailAction.NavigateToPromotion ->
                    requireContext().shareText(action.promotionId.orEmpty())

                is PromotionDetailAction.NavigateToLink ->
                    customTabsManager.launchUrl(Uri.parse(action.url))

                is PromotionDetailAction.ShowSubscriptionMessage ->
                    showDialog(
                        InfoDialog.newInstance(
                            title = action.title,
                            description = action.desc,
                            image = R.drawable.accepted_promotions_popup,
                            positiveButtonClick = { viewModel.onEvent(PromotionDetailEvent.AcceptPromotion) }
                        )
                    )
            }
        }

        viewModel.observeAlerts()

        // When the view is being recreated, load is skipped and only the observers are attached
        // again.
        if (!isRecreating) {
            viewModel.load()
        }
    }

    override fun onLegalLinkClick() {
        viewModel.onEvent(PromotionDetailEvent.ShowLegalInfo)
    }

    @Composable
    override fun Toolbar() {
        val viewState by viewModel.viewStateLiveData.observeAsState()

        // listOfNotNull drops the share action unless isShareEnabled is true; a null state, a null
        // flag or false all give an empty action list.
        val actions = listOfNotNull(
            viewState?.isShareEnabled?.takeIf { it }?.let {
                Action.IconAction(R.drawable.ic_share, { viewModel.onEvent(PromotionDetailEvent.Share) })
            }
        )

        RdsToolbar(
            title = stringResource(R.string.promotion_screen_title),
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = toolbarNavigationIcon(),
            actions = actions
        )
    }

    override fun onRegister() {
        viewModel.onEvent(PromotionDetailEvent.Register)
    }

    @Composable
    override fun ScreenContent() {
        val viewState by viewModel.viewStateLiveData.observeAsState()

        // Nothing is drawn while the observed state is null.
        viewState?.let {
            PromotionDetailScreen(
                state = it,
                actions = this
            )
        }
    }
}
