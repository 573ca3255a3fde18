/*
 * Discover-screen data as Kotlin suspend functions that take a Continuation and complete with an
 * Either: the selectable locations, the content for a location, a promotion's detail and a
 * subscription to it.
 */
package app.repository;

import app.discover.DiscoverContent;
import app.discover.DiscoverLocation;
import app.discover.PromotionDetail;
import app.discover.PromotionSubscribeResult;
import app.discover.UserDiscoverLocation;
import com.bratanex.guiarepsol.domain.base.Either;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface DiscoverRepository {

    Object getDiscoverLocations( Continuation<? super Either<List<DiscoverLocation>>> $completion);

    /**
     * The discover content for the user's position and/or chosen location.
     */
    Object getDiscoverContent(UserDiscoverLocation location, Continuation<? super Either<DiscoverContent>> $completion);

    Object getPromotionDetail(String categoryId, Continuation<? super Either<PromotionDetail>> $completion);

    /**
     * Keyed by a notification id, not by the category id used for the detail.
     */
    Object subscribePromotion(String notificationId, Continuation<? super Either<PromotionSubscribeResult>> $completion);
}
