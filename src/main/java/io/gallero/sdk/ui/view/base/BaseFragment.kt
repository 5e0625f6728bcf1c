/*
 * Base fragment that forwards cancel and license failures to its hosting activity and fetches a
 * dependency component from it. It throws IllegalStateException when the host lacks the matching
 * interface.
 */
package io.gallero.sdk.ui.view.base

import androidx.fragment.app.Fragment

import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.di.HasComponent

abstract class BaseFragment : Fragment(), Cancelable, Licensable {

    lateinit var cameraUiSettings: CameraUiSettings

    override fun cancel() {
        val activity = requireActivity()
        (activity as? Cancelable)?.cancel() ?: run {
            throw IllegalStateException("Activity hosting this fragment does not implement ${Cancelable::class.simpleName}!. Should be ${BaseActivity::class.simpleName} or it's descendant")
        }
    }

    override fun cancelWithInvalidLicense() {
        val activity = requireActivity()
        (activity as? Licensable)?.cancelWithInvalidLicense() ?: run {
            throw IllegalStateException("Activity hosting this fragment does not implement ${Licensable::class.simpleName}!. Should be ${BaseActivity::class.simpleName} or it's descendant")
        }
    }

    protected fun <C> getSDKUIComponent(componentType: Class<C>): C {
        // Throws if the activity is not a HasComponent, if its component is not of type C, or if
        // the cast result is null.
        return componentType.cast((activity as HasComponent<C>).getComponent())!!
    }
}
