package app.fragments

import app.navigation.NavigationResultListener
import com.bratanex.guiarepsol.base.ui.BaseFragment

/** The fragment itself or its activity when it takes results, else null. */
@Suppress("UNCHECKED_CAST")
fun BaseFragment.findFragmentListener(): NavigationResultListener<Any>? =
    this as? NavigationResultListener<Any> ?: activity as? NavigationResultListener<Any>
