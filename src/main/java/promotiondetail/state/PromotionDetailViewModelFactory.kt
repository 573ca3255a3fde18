/*
 * Keeps the promotion arguments and collaborators given at construction and builds a
 * PromotionDetailViewModel from them on request. Each createModel call passes the same held
 * dependencies into a new model, and the factory keeps no other state of its own.
 */
package promotiondetail.state

import androidx.lifecycle.ViewModel
import app.dispatch.DispatcherProvider
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.ViewModelFactory
import app.promotions.GetPromotionDetailUseCase
import app.subscriptions.SubscribePromotionUseCase
import com.bratanex.guiarepsol.base.presentation.component.AuthGatewayComponent
import com.bratanex.guiarepsol.features.promotions.presentation.PromotionDetailArgs
import com.bratanex.guiarepsol.features.promotions.presentation.PromotionDetailViewModel

class PromotionDetailViewModelFactory(
    private val args: PromotionDetailArgs,
    private val getPromotionDetail: GetPromotionDetailUseCase,
    private val subscribePromotion: SubscribePromotionUseCase,
    private val authGateway: AuthGatewayComponent,
    private val dispatchers: DispatcherProvider,
    private val errorBuilder: ErrorFactory,
    private val tracker: Navigator
) : ViewModelFactory() {
    /**
     * Returns a new model on every call, since nothing here caches a previous instance.
     */
    override fun createModel(): ViewModel {
        // Each dependency is matched to its parameter by name, so reordering the constructor's
        // parameters cannot swap them.
        return PromotionDetailViewModel(
            args = args,
            getPromotionDetail = getPromotionDetail,
            subscribePromotion = subscribePromotion,
            authGateway = authGateway,
            dispatchers = dispatchers,
            errorBuilder = errorBuilder,
            tracker = tracker
        )
    }
}
