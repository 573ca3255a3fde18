package app.location

import app.repository.DiscoverRepository
import app.repository.MessagesRepository
import app.repository.NotificationRepository

// Shared implementation whose behaviour depends on the wrapped object.
class LocationAndFlagsDelegate(val delegate: Any?) {

    /**
     * Callers cast delegate to the repository they need; a mismatch throws ClassCastException.
     */
    constructor(repository: DiscoverRepository) : this(repository as Any)

    constructor(repository: MessagesRepository) : this(repository as Any)

    constructor(repository: NotificationRepository) : this(repository as Any)
}
