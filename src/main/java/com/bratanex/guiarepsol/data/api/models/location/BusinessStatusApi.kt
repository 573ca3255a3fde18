/*
 * Matches BusinessStatusPresentation's three values, from operational to permanently closed.
 */
package com.bratanex.guiarepsol.data.api.models.location

enum class BusinessStatusApi { Operational, ClosedTemporarily, ClosedPermanently }
