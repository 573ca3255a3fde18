/*
 * Supplies a fragment's arguments bundle on demand, failing with IllegalStateException when none
 * were set.
 */
package com.bratanex.guiarepsol.di

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsLambda(private val fragment: Fragment) : () -> Bundle {
    override fun invoke() = fragment.arguments ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
}
