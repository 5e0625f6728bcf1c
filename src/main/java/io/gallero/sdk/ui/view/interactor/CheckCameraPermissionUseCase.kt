/*
 * Reports whether the app currently holds the CAMERA runtime permission, as a cold Flow that emits
 * one Boolean per collection.
 */
package io.gallero.sdk.ui.view.interactor

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class CheckCameraPermissionUseCase(private val context: Context) {

    fun checkCameraPermission(): Flow<Boolean> {
        return flow {
            // The check runs when the flow is collected, not when checkCameraPermission is called,
            // so collecting again after a grant yields true.
            val permission = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
            emit(permission)
        }.take(1)
    }
}
