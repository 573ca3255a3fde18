/*
 * Loads one promotion by the id in its args, keeps the raw domain object for later events, and
 * maps it into presentation state for the screen. load sets a loading flag and fetches through the
 * use case's repository. On success it stores the detail and fills the state. On failure it clears
 * the flag and sends a retry alert that calls load again. onEvent handles share, register,
 * legal-info and accept events by logging analytics through tracker and, for some of them, sending
 * actions.
 */
package com.bratanex.guiarepsol.features.promotions.presentation

import androidx.lifecycle.viewModelScope
import app.analytics.events.AcceptPromotion
import app.analytics.events.ParticipatePromotionEvent
import app.analytics.events.PromotionShareEvent
import app.analytics.events.ShowLegalInfoPromotionEvent
import app.discover.PromotionDetail
import app.dispatch.DispatcherProvider
import app.dispatch.Left
import app.dispatch.Right
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.alert
import app.presentation.retryAlert
import app.promotions.GetPromotionDetailUseCase
import app.subscriptions.SubscribePromotionUseCase
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import com.bratanex.guiarepsol.base.presentation.component.AuthGatewayComponent
import kotlinx.coroutines.launch
import promotiondetail.state.PromotionDetailPresentation
import promotiondetail.state.PromotionDetailState
import promotiondetail.state.PromotionDetailStateMapper

internal class PromotionDetailViewModel(
    private val args: PromotionDetailArgs,
    private val getPromotionDetail: GetPromotionDetailUseCase,
    private val subscribePromotion: SubscribePromotionUseCase,
    private val authGateway: AuthGatewayComponent,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator
) : BaseViewModel<PromotionDetailState, PromotionDetailEvent, PromotionDetailAction>(dispatchers, errorBuilder, tracker) {

    /**
     * Raw domain result of the last successful load, and null before that. While it is null, Share
     * and ShowLegalInfo do nothing, and the tracked events get empty names and ids.
     */
    private var promotionDetail: PromotionDetail? = null
    private val state = PromotionDetailState()

    override fun initialState(): PromotionDetailState = state
    private val stateMapper = PromotionDetailStateMapper()

    fun load() {
        reduceState { copy(isLoading = true) }
        viewModelScope.launch {
            // Calls the use case's repository directly with the id from args. Right carries the
            // detail and Left carries an error.
            when (val result = getPromotionDetail.repository.getPromotionDetail(args.id)) {
                is Right -> {
                    promotionDetail = result.value
                    val promo = result.value
                    // The last argument only says whether a legal URL exists. The URL itself stays
                    // in promotionDetail for ShowLegalInfo to use.
                    val mappedDetail = PromotionDetailPresentation(
                        promo.title,
                        promo.description,
                        promo.imageUrl,
                        promo.endDate,
                        promo.registerCta,
                        promo.isUserRegistered,
                        promo.urlLegal != null
                    )
                    // Sharing is enabled only when a deeplink exists, which matches the check the
                    // Share event makes.
                    reduceState {
                        copy(
                            isLoading = false,
                            detail = mappedDetail,
                            isShareEnabled = promo.deeplink != null
                        )
                    }
                }

                is Left -> {
                    reduceState { copy(isLoading = false) }
                    // The retry callback is load itself, so a retry reruns the whole fetch,
                    // including setting the loading flag.
                    sendAlert(
                        errorBuilder.retryAlert(result.error, onRetry = ::load)
                    )
                }
            }
        }
    }

    fun onEvent(event: PromotionDetailEvent) {
        when (event) {
            is PromotionDetailEvent.Share -> {
                // Both the stored detail and its deeplink must be non-null; otherwise the event is
                // ignored and nothing is tracked.
                promotionDetail?.let { promo ->
                    promo.deeplink?.let { deeplink ->
                        tracker.setState(
                            PromotionShareEvent(
                                promotionName = promo.title.orEmpty(),
                                id = promo.id.orEmpty()
                            )
                        )
                        sendAction(PromotionDetailAction.NavigateToPromotion(deeplink))
                    }
                }
            }

            is PromotionDetailEvent.Register -> {
                viewModelScope.launch {
                    // Participation is logged before authGateway.intercept is called, whatever the
                    // gateway then does with the block.
                    tracker.setState(
                        ParticipatePromotionEvent(
                            promotionName = promotionDetail?.title.orEmpty(),
                            id = promotionDetail?.id.orEmpty()
                        ),
                    )
                    // The subscription steps run only inside the block given to intercept, so
                    // whether and when they run depends on the gateway.
                    authGateway.intercept {
                        reduceState { copy(isProcessing = true) }
                        // Subscribes with args.id rather than the stored detail, so it does not
                        // need load to have succeeded.
                        when (val subscribed = subscribePromotion.repository.subscribePromotion(args.id)) {
                            is Right -> {
                                reduceState {
                                    // Only the registered flag is updated locally, with no reload.
                                    // If detail is still null, it stays null.
                                    val updatedPresentation = copy(
                                        isProcessing = false,
                                        detail = this.detail?.copy(isUserRegistered = true),
                                    )
                                    updatedPresentation
                                }
                                sendAction(
                                    PromotionDetailAction.ShowSubscriptionMessage(
                                        title = subscribed.value.title,
                                        desc = subscribed.value.description,
                                    ),
                                )
                            }

                            is Left -> {
                                reduceState { copy(isProcessing = false) }
                                // Unlike a failure in load, this alert offers no retry.
                                sendAlert(errorBuilder.alert(subscribed.error))
                            }
                        }
                    }
                }
            }

            is PromotionDetailEvent.ShowLegalInfo -> {
                // Same guard as Share, but it needs a legal URL instead of a deeplink.
                promotionDetail?.let { promo ->
                    promo.urlLegal?.let { urlLegal ->
                        tracker.setState(
                            ShowLegalInfoPromotionEvent(
                                promotionName = promo.title.orEmpty(),
                                id = promo.id.orEmpty()
                            )
                        )
                        sendAction(PromotionDetailAction.NavigateToLink(urlLegal))
                    }
                }
            }

            // Only logs an analytics event, with an empty id if nothing has loaded yet.
            PromotionDetailEvent.AcceptPromotion -> {
                tracker.setState(
                    AcceptPromotion(
                        id = promotionDetail?.id.orEmpty()
                    )
                )
            }
        }
    }
}
