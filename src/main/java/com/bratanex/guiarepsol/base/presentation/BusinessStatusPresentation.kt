package com.bratanex.guiarepsol.base.presentation

/**
 * A place's business status as the UI shows it; one value for each domain BusinessStatus.
 */
enum class BusinessStatusPresentation { Operational, ClosedTemporarily, ClosedPermanently }
