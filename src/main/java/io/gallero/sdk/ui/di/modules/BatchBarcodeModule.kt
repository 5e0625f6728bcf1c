/*
 * Builds the batch barcode list view model. When a FormattedBarcodeDataMapper class was passed to
 * the constructor, it creates one instance of that class by reflection and feeds it to the view
 * model. A null class yields a null mapper, which the view model accepts. The
 * BarcodeScanningSession and dispatcher provider it requests come from outside this module.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import io.gallero.sdk.exceptions.barcode.BatchBarcodesConfigurationException
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeListViewModel

import io.gallero.sdk.barcode.entity.FormattedBarcodeDataMapper

@Module
class BatchBarcodeModule(private val formattedBarcodeDataMapperClass: Class<out FormattedBarcodeDataMapper>?) {

    /**
     * dataMapper is nullable and is the value returned by provideFormattedBarcodeDataMapper.
     */
    @PerFragment
    @Provides
    @IntoMap
    @ViewModelKey(BatchBarcodeListViewModel::class)
    fun provideBatchBarcodeListViewModel(
        dataMapper: FormattedBarcodeDataMapper?,
        barcodeScanningSession: BarcodeScanningSession,
        dispatchersProvider: IDispatchersProvider
    ): ViewModel = BatchBarcodeListViewModel(dataMapper, barcodeScanningSession, dispatchersProvider)

    @PerFragment
    @Provides
    @JvmName("provideFormattedBarcodeDataMapper\$rtu_ui_bundle_release")
    internal fun provideFormattedBarcodeDataMapper(): FormattedBarcodeDataMapper? {
        // Only a non-null class is instantiated; with no class, control falls through to the final
        // return null.
        formattedBarcodeDataMapperClass?.let { clazz ->
            try {
                // getDeclaredConstructor() with no arguments finds only a no-arg constructor. A
                // Kotlin inner class, whose constructor takes the outer instance, or a class with
                // only parameterised constructors throws NoSuchMethodException, which is turned
                // into the configuration exception below.
                val constructor = clazz.getDeclaredConstructor()
                // Exceptions from newInstance() other than NoSuchMethodException are not caught
                // here and propagate to the caller.
                return constructor.newInstance()
            } catch (e: NoSuchMethodException) {
                throw BatchBarcodesConfigurationException(
                    "Cannot instantiate callback: make sure that class implementing io.gallero.sdk.barcode.entity.FormattedBarcodeDataMapper is static (java) or non-inner (Kotlin), " +
                            "has default (empty) constructor and does not touch members of enclosing method or class. " +
                            "See example: https://code.example/sdk-example-android/blob/master/ready-to-use-ui-demo/rtu_ui_components/src/main/java/com/example/MainActivity.kt"
                )
            }

        }
        // Reached only when formattedBarcodeDataMapperClass is null, because the let block either
        // returns an instance or throws.
        return null
    }
}
