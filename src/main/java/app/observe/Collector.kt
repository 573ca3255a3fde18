package app.observe

/** Gathers a list in order: add appends one item (a null one is skipped), set appends a run of items. */
class Collector<T : Any> {
    val items = mutableListOf<T>()

    fun add(item: T?) {
        if (item != null) items.add(item)
    }

    fun set(list: List<T>) {
        items.addAll(list)
    }
}
