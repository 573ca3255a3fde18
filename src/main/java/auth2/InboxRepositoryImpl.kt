/*
 * Exposes the inbox data source through the messages repository: the message list as a flow, one
 * message by id, and read-marking. Every member delegates directly, with no state of its own.
 */
package auth2

import app.repository.MessagesRepository
import com.bratanex.guiarepsol.data.api.datasources.InboxDataSource
import com.bratanex.guiarepsol.domain.base.Either
import inbox.InboxMessage
import kotlinx.coroutines.flow.Flow

/** The push inbox of the marketing-cloud SDK, for the current profile. */
class InboxRepositoryImpl(private val dataSource: InboxDataSource) : MessagesRepository {
    override fun getMessages(): Flow<List<InboxMessage>> = dataSource.messages

    /**
     * An unknown id comes back as whatever Either the data source returns.
     */
    override suspend fun getMessage(id: String): Either<InboxMessage> = dataSource.getMessage(id)

    override suspend fun markAllAsRead() = dataSource.markAllMessagesAsRead()

    override suspend fun markMessageAsRead(id: String) = dataSource.markMessageAsRead(id)
}
