package io.gallero.sdk.process

import android.os.Parcelable

import java.io.Serializable

import yb.c_2

/**
 * Each subclass fixes its OperationType through this constructor argument.
 */
sealed class Operation(@c_2("operation") val operationType: OperationType) :
    Parcelable, Serializable
