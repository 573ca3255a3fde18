package app.analytics.events

/**
 * Bottom-bar options are FunnelStepGroup steps and never carry a funnel target.
 */
data class BottomBarEvent(
    val option: FunnelStep.FunnelStepGroup
) : FunnelEvent(option, FunnelTarget.NoFunnelTarget) {
    override val step: FunnelStep
        get() = option
}
