/*
 * Keeps one value of several unrelated types behind a single Any-typed property. Each public
 * constructor casts its argument to Any and delegates to the private primary constructor. Nothing
 * records which constructor was used, so readers of pendingIntent must check its runtime type
 * themselves.
 */
package location

import android.app.PendingIntent
import app.repository.AccountRepository
import app.repository.DiscoverRepository
import app.repository.MessagesRepository
import app.repository.NotificationRepository

// Holds either a PendingIntent or a repository, depending on the constructor used.
class PendingIntentRequest private constructor(val pendingIntent: Any) {
    constructor(
        pendingIntent: PendingIntent
    ) : this(pendingIntent as Any)
    constructor(
        repository: AccountRepository
    ) : this(repository as Any)
    constructor(
        repository: DiscoverRepository
    ) : this(repository as Any)
    constructor(
        repository: MessagesRepository
    ) : this(repository as Any)
    constructor(
        repository: NotificationRepository
    ) : this(repository as Any)
}
