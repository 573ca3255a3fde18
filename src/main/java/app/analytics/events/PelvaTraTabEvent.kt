/*
 * Reports a FunnelStepAlt option as a funnel step with the other-funnel target.
 */
package app.analytics.events

data class PelvaTraTabEvent(
    val option: FunnelStep.FunnelStepAlt
) : FunnelEvent(option, FunnelTarget.OtherFunnelTarget.INSTANCE) {
    override fun getStep(): FunnelStep = option
}
