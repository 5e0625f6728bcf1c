/*
 * Calls a named Firebase callable function with the request's params and reports to an optional
 * callback. It sends StorageResult.Empty right away, then Success carrying the result data or
 * Failure carrying the exception when the task finishes.
 */
package chat.storage

import app.backend.ApiRequest
import app.backend.ApiRequestHandler
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableResult

class CloudFunctionCaller(private val functions: FirebaseFunctions): ApiRequestHandler {
    private fun onCallSuccess(callback: ((StorageResult) -> Unit)?, result: HttpsCallableResult) {
        callback?.invoke(StorageResult.Success(result.data))
    }

    private fun onCallFailure(callback: ((StorageResult) -> Unit)?, exception: Exception) {
        callback?.invoke(StorageResult.Failure(exception))
    }

    /**
     * A null callback still sends the call; the results are just dropped.
     */
    override fun handleRequest(cloudFunction: ApiRequest, callback: ((StorageResult) -> Unit)?) {
        // Notify the caller before the request is sent
        callback?.invoke(StorageResult.Empty)

        functions
            .getHttpsCallable(cloudFunction.name).call(cloudFunction.params)
            .addOnSuccessListener { onCallSuccess(callback, it) }
            .addOnFailureListener { onCallFailure(callback, it) }
    }
}
