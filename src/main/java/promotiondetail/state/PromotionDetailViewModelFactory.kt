package promotiondetail.state

import androidx.lifecycle.ViewModel
import app.dispatch.DispatcherProvider
import app.location.LocationAndFlagsDelegate
import app.messages.MarkAllMessagesAsRead
import app.presentation.EventTracker
import app.presentation.Navigator
import app.presentation.ViewModelFactory
import com.bratanex.guiarepsol.base.presentation.component.AuthGatewayComponent
import com.bratanex.guiarepsol.features.promotions.presentation.PromotionDetailArgs
import com.bratanex.guiarepsol.features.promotions.presentation.PromotionDetailViewModel

/**
 * args is fixed when the factory is built, so every model it creates receives the same
 * PromotionDetailArgs. Some parameter names differ from their types.
 */
class PromotionDetailViewModelFactory(
    private val args: PromotionDetailArgs,
    private val pelvaTraFactory: DispatcherProvider,
    private val navigator: MarkAllMessagesAsRead,
    private val authGateway: AuthGatewayComponent,
    private val analytics: LocationAndFlagsDelegate,
    private val promotionRepository: Navigator,
    private val eventTracker: EventTracker
) : ViewModelFactory() {
    override fun createModel(): ViewModel {
        // Arguments are passed by name, so parameter order may change safely without mixing up
        // dependencies.
        return PromotionDetailViewModel(
            args = args,
            pelvaTraFactory = pelvaTraFactory,
            navigator = navigator,
            authGateway = authGateway,
            analytics = analytics,
            promotionRepository = promotionRepository,
            eventTracker = eventTracker
        )
    }
}
