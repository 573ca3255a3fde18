package com.bratanex.guiarepsol.data.api.datasources

import inbox.InboxMessage as InboxMessageItem

// Orders items by date, latest first.
class ReverseComparator : Comparator<InboxMessageItem> {
    /**
     * Swapping the arguments gives descending order. compareValues ranks null below any value, so
     * null dates come last.
     */
    override fun compare(
        lhs: InboxMessageItem,
        rhs: InboxMessageItem
    ): Int = compareValues(rhs.date, lhs.date)
}
