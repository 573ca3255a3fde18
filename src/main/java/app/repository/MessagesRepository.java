/*
 * Inbox messages: a flow of the message list, plus suspend calls to fetch one message and to mark
 * one or all as read.
 */
package app.repository;

import com.bratanex.guiarepsol.domain.base.Either;
import inbox.InboxMessage;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import java.util.List;
import kotlinx.coroutines.flow.Flow;

public interface MessagesRepository {

    Flow<List<InboxMessage>> getMessages();

    Object getMessage(String id, Continuation<? super Either<InboxMessage>> $completion);

    /**
     * Both mark calls complete with plain Unit, so they return no Either.
     */
    Object markAllAsRead(Continuation<? super Unit> $completion);

    Object markMessageAsRead(String id, Continuation<? super Unit> $completion);
}
