/*
 * Reports a chosen bottom-bar group as a funnel step with no funnel target.
 */
package app.analytics.events

data class BottomBarEvent(
    val option: FunnelStep.FunnelStepGroup
) : FunnelEvent(option, FunnelTarget.NoFunnelTarget.INSTANCE) {
    override fun getStep(): FunnelStep = option
}
