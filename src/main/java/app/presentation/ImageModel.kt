/*
 * Image reference compared by value: two instances are equal when their url and dimensions are
 * equal.
 */
package app.presentation

class ImageModel(
    val url: String,
    val dimensions: Dimensions?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageModel) return false

        if (url != other.url) return false
        if (dimensions != other.dimensions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        // A null dimensions contributes 0, which matches equals treating two null dimensions as
        // equal.
        result = 31 * result + (dimensions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "Image(url=$url, dimensions=$dimensions)"
}
