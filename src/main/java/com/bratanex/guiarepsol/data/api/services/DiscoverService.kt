package com.bratanex.guiarepsol.data.api.services

import com.bratanex.guiarepsol.domain.base.Either
import discover.api.DiscoverBody
import discover.api.DiscoverContentApi
import discover.api.DiscoverLocationResultApi
import discover.api.PromotionDetailApi
import discover.api.PromotionSubscribeResultApi
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** Discover tab: content for a place, the selectable locations and promotions. */
interface DiscoverService {

    /**
     * Content (header, promotions, report sections) for the user's position and/or the chosen
     * location name. Caller: DiscoverApiDataSource.getDiscoverContent.
     */
    @POST("discover")
    suspend fun getDiscoverContent(@Body body: DiscoverBody): Either<DiscoverContentApi>

    /** Caller: DiscoverApiDataSource.getDiscoverLocations. */
    @GET("discover/locations")
    suspend fun getDiscoverLocations(): Either<List<DiscoverLocationResultApi>>

    /** Caller: DiscoverApiDataSource.getPromotionDetail. */
    @GET("promotions/{id}")
    suspend fun getPromotionDetail(@Path("id") promotionId: String): Either<PromotionDetailApi>

    /** Registers the current user in a promotion. Caller: DiscoverApiDataSource.subscribePromotion. */
    @POST("promotions/{id}/subscription")
    suspend fun subscribePromotion(@Path("id") promotionId: String): Either<PromotionSubscribeResultApi>
}
