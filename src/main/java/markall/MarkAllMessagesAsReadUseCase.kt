package markall

import app.repository.MessagesRepository

/** Marks every inbox message as read through [repository]. */
class MarkAllMessagesAsReadUseCase(val repository: MessagesRepository)
