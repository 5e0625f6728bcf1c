/*
 * Base type for image operations, and each operation carries an OperationType that Gson writes
 * under the key "operation".
 */
package io.gallero.sdk.process

import android.os.Parcelable

import java.io.Serializable

import com.google.gson.annotations.SerializedName

sealed class Operation(@SerializedName("operation") val operationType: OperationType) :
    Parcelable, Serializable
