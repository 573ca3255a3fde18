/*
 * Suspending function object that, given a StopAction, returns whatever the POI use case's
 * fetchPois yields for it, typed as Any?.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.poi.usecase.PoiDetailsPort as PoiUseCase
import app.route.model.StopAction

/** Generated from RouteDetailViewModel.onAddStop */
internal class RouteDetailViewModelOnAddStop1(private val receiver: PoiUseCase) : suspend (StopAction) -> Any? {
    override suspend operator fun invoke(p1: StopAction) = receiver.fetchPois(p1)
}
