/*
 * Registers an activity result launcher whose callback runs only for results that report resultOk,
 * so callers can skip the success check.
 */
@file:JvmName("GalleroActivityResultKt")

package io.gallero.sdk.ui

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity

/**
 * 當回傳結果成功確認判斷才回傳的物件
 */
public fun <I, O : GalleroActivityResult<*>> AppCompatActivity.registerForActivityResultOk(
    contract: ActivityResultContract<I, O>,
    callback: (resultOk: O) -> Unit
): ActivityResultLauncher<I> =
    registerForActivityResult(contract, ActivityResultCallback<O> { result ->
        if (result.resultOk) {
            // Results whose resultOk is false are dropped silently, so the callback never sees
            // them.
            callback(result)
        }
    })
