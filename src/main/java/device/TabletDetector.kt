package device

/** The tablet check, worked out once per process by the first activity that starts. */
object TabletDetector {
    var isTablet: Boolean? = null
    var hasTabletWidth: Boolean? = null
}
