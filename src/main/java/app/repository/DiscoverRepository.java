package app.repository;

import app.discover.DiscoverContent;
import app.discover.DiscoverLocation;
import app.discover.PromotionDetail;
import app.discover.PromotionSubscribeResult;
import app.discover.UserDiscoverLocation;
import com.bratanex.guiarepsol.domain.base.Either;
import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Discover data. Every call suspends and wraps its result in Either.
 */
public interface DiscoverRepository {

    Object getDiscoverLocations( Continuation<? super Either<List<DiscoverLocation>>> $completion);

    /**
     * Submitting feedback yields DiscoverContent, not a bare acknowledgement.
     */
    Object submitFeedback(UserDiscoverLocation feedback, Continuation<? super Either<DiscoverContent>> $completion);

    Object getPromotionDetail(String categoryId, Continuation<? super Either<PromotionDetail>> $completion);

    Object subscribePromotion(String notificationId, Continuation<? super Either<PromotionSubscribeResult>> $completion);
}
