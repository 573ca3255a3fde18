/*
 * Wraps one untyped value: either a repository, or, from the capacity constructor, a list of
 * non-null contributions. The methods cast that value, so addContribution and toSet need the list
 * form, and repository needs the notification one, or a ClassCastException is thrown.
 */
package app.flags

import app.repository.DiscoverRepository
import app.repository.ExploreFiltersRepository
import app.repository.NotificationRepository
import java.util.Collections

/** Holds a single value whose kind depends on the constructor that was used. */
class GmsFlagStore {
    val store: Any?

    fun addContribution(obj: Any?) {
        @Suppress("UNCHECKED_CAST")
        val list = store as MutableList<Any>
        if (obj != null) {
            list.add(obj)
            return
        }
        throw NullPointerException("Set contributions cannot be null")
    }

    fun toSet(): Set<*> {
        val list = store as List<*>
        // Empty and single-element lists become emptySet or singleton. Larger ones are copied into
        // a HashSet, which drops duplicates, and wrapped as unmodifiable.
        if (list.isEmpty()) {
            return Collections.emptySet<Any>()
        }
        if (list.size != 1) {
            return Collections.unmodifiableSet(HashSet(list))
        }
        return Collections.singleton(list[0])
    }

    constructor(repository: DiscoverRepository) {
        store = repository
    }

    constructor(repository: ExploreFiltersRepository) {
        store = repository
    }

    constructor(repository: NotificationRepository) {
        store = repository
    }

    /** Valid only for an instance built over the notification repository. */
    val repository: NotificationRepository
        get() = store as NotificationRepository

    constructor(capacity: Int) {
        store = ArrayList<Any>(capacity)
    }
}
