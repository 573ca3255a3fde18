/*
 * A place's business status: operational, closed temporarily or closed permanently.
 */
package com.bratanex.guiarepsol.domain.models.location

enum class BusinessStatus { Operational, ClosedTemporarily, ClosedPermanently }
