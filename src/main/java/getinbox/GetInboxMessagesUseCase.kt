package getinbox

import app.repository.MessagesRepository

/** Reads the inbox messages through [repository]. */
class GetInboxMessagesUseCase(val repository: MessagesRepository)
