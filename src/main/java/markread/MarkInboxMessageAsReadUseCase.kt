package markread

import app.repository.MessagesRepository

/** Marks one inbox message, by id, as read. */
class MarkInboxMessageAsReadUseCase(val repository: MessagesRepository) {
    suspend operator fun invoke(id: String) = repository.markMessageAsRead(id)
}
