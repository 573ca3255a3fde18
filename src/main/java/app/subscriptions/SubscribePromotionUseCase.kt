package app.subscriptions

import app.repository.DiscoverRepository

/** Signs the user up to a promotion through [repository]. */
class SubscribePromotionUseCase(val repository: DiscoverRepository)
