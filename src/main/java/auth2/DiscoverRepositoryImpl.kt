/*
 * Serves the discover repository by forwarding each call straight to the discover API data source.
 * It keeps no state and caches nothing, so every call reaches the data source, and each Either
 * comes back exactly as the data source returns it.
 */
package auth2

import app.discover.DiscoverContent
import app.discover.DiscoverLocation
import app.discover.PromotionDetail
import app.discover.PromotionSubscribeResult
import app.discover.UserDiscoverLocation
import app.repository.DiscoverRepository
import com.bratanex.guiarepsol.data.api.datasources.DiscoverApiDataSource
import com.bratanex.guiarepsol.domain.base.Either

/** Discover content, locations and promotions, fetched on every call. */
class DiscoverRepositoryImpl(private val dataSource: DiscoverApiDataSource) : DiscoverRepository {
    override suspend fun getDiscoverLocations(): Either<List<DiscoverLocation>> = dataSource.getDiscoverLocations()

    override suspend fun getDiscoverContent(location: UserDiscoverLocation): Either<DiscoverContent> =
        dataSource.getDiscoverContent(location)

    /**
     * categoryId goes to the data source as is; nothing here checks or maps it.
     */
    override suspend fun getPromotionDetail(categoryId: String): Either<PromotionDetail> =
        dataSource.getPromotionDetail(categoryId)

    /**
     * notificationId is passed on unchanged; a failed subscription comes back as the data source's
     * Left.
     */
    override suspend fun subscribePromotion(notificationId: String): Either<PromotionSubscribeResult> =
        dataSource.subscribePromotion(notificationId)
}
