package app.promotions

import app.repository.DiscoverRepository

/** Reads a promotion's detail through [repository]. */
class GetPromotionDetailUseCase(val repository: DiscoverRepository)
