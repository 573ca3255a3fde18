/*
 * Appends into the caller's list, dropping null items; addAll copies its input first.
 */
package app.observe

class ListCollector<T : Any>(val items: MutableList<T>) : Collector<T> {
    override fun add(item: T?) {
        item?.let(items::add)
    }

    override fun addAll(list: List<T>) {
        items.addAll(list.toList())
    }
}
