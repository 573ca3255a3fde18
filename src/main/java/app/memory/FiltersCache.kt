package app.memory

import app.filter.FilterSection

/** Filter sections by id. */
class FiltersCache : MemorySource {
    val sections = MemoryStore<String, FilterSection>()

    override fun clear() = sections.clear()
}
