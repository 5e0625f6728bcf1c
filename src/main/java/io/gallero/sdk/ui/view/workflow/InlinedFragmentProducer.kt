/*
 * Wraps a fragment in a function that returns that same instance on every call.
 */
package io.gallero.sdk.ui.view.workflow

import androidx.fragment.app.Fragment

@Suppress("FunctionName")
internal inline fun <reified T : Fragment> InlinedFragmentProducer(
    fragment: T,
): Function0<T> = { fragment }
