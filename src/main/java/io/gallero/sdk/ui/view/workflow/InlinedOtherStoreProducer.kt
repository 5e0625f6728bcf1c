/*
 * Builds a function that asks the owner producer for a fragment on each call and returns that
 * fragment's view model store.
 */
package io.gallero.sdk.ui.view.workflow

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

@Suppress("FunctionName")
internal inline fun <reified T : Fragment> InlinedOtherStoreProducer(
    crossinline ownerProducer: Function0<T>,
): Function0<ViewModelStore> = {
    val owner = ownerProducer()
    val vmStoreOwner: ViewModelStoreOwner = owner
    val vmStore = vmStoreOwner.viewModelStore
    vmStore
}
