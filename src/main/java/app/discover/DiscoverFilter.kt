/*
 * One filter on a discover header, mapped to a list of tag ids.
 */
package app.discover

data class DiscoverFilter(
    val id:String,
    val title:String,
    val iconUrl: String?,
    val tagIds: List<String>
)
