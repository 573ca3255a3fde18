/*
 * Pairs an event name with a replaceable parameter map allowing null values.
 */
package analytics

data class AnalyticsEvent(
    val name: String,
    var params: Map<String, String?>
) {

}
