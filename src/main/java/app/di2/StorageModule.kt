package app.di2

import android.app.Application
import android.preference.PreferenceManager
import app.blobs.strategy.CustomPathDraftPageStorage
import app.blobs.strategy.CustomPathSnappingPageStorage
import app.blobs.strategy.DefaultDraftPageStorage
import app.blobs.strategy.DefaultSnappingPageStorage
import app.blobs.strategy.DraftPageStorage
import app.blobs.strategy.PageImageProvider
import app.blobs.strategy.PageProcessor
import app.blobs.strategy.PageStorage
import app.blobs.strategy.PageStorageSettings
import app.blobs.strategy.StorageOptions
import file.storage.AndroidFileStorage
import file.storage.BitmapStorage
import file.storage.FileStorage
import io.gallero.sdk.exceptions.crypto.EncryptionInitException
import io.gallero.sdk.persistence.fileio.EncryptedFileIOProcessor

/**
 * The factories read static companion settings when called. Those setters must therefore run first
 * to have any effect.
 */
class StorageModule(private val application: Application) {

    /**
     * Page storage settings that were set, or default ones if none were set.
     *
     * @return an instance of the settings
     */
    val pageStorageSettings: PageStorageSettings
        get() = defaultPageStorageSettings
                ?: PageStorageSettings.Builder().build()

    /**
     * Provides a draft page storage.
     * A custom path draft page storage is used when a custom SDK files path is set in the default shared preferences,
     * the default draft page storage otherwise.
     *
     * @return an instance of a draft page storage
     */
    fun createPageStorage(pageStorageSettings: PageStorageSettings): DraftPageStorage {
        // Only the presence of CUSTOM_SDK_FILES_PATH matters here, not its value.
        return if (PreferenceManager.getDefaultSharedPreferences(application).contains("CUSTOM_SDK_FILES_PATH")) {
            CustomPathDraftPageStorage(application, pageStorageSettings)
        } else {
            DefaultDraftPageStorage(application, pageStorageSettings)
        }
    }

    /**
     * Provides a file IO processor.
     *
     * @return a non-null file IO processor instance
     */
    fun createFileIOProcessor(): FileStorage {
        return when {
            // With encryption on, a custom processor from the settings takes precedence over the
            // built-in encrypted one.
            fileStorageSettings.encryptionEnabled -> {
                if (fileStorageSettings.customFileIOProcessor != null) {
                    fileStorageSettings.customFileIOProcessor!!
                } else {
                    // If EncryptedFileIOProcessor is absent at runtime, the NoClassDefFoundError
                    // is rethrown as EncryptionInitException naming the needed dependency.
                    try {
                        EncryptedFileIOProcessor(application)
                    } catch (e: NoClassDefFoundError) {
                        throw EncryptionInitException("Could not initialize an encrypted image storage! Please, check that you added dependency on io.gallero:sdk-crypto-persistence:VERSION")
                    }
                }

            }
            else -> {
                // With encryption off, any custom processor in the settings is ignored.
                AndroidFileStorage(application)
            }
        }
    }

    /**
     * Nothing is wrapped: the same object is returned, typed as BitmapStorage.
     */
    fun wrapFileIOProcessor(fileIOProcessor: FileStorage) : BitmapStorage {
        return fileIOProcessor
    }

    /**
     * Provides a page storage manager.
     *
     * @param pageStorageProcessor a page processor
     * @param pageStorage         a page storage
     * @param fileIOProcessor       a file IO processor
     * @return a non-null page storage manager
     */
    fun createPageStorageManager(pageStorageProcessor: PageProcessor, pageStorage: PageStorage,
                                 fileIOProcessor: FileStorage): PageImageProvider {
        return PageImageProvider(pageStorageProcessor, pageStorage, fileIOProcessor)
    }

    fun createPageRepository(pageStorageSettings: PageStorageSettings): PageStorage {
        // Uses the same preference check as createPageStorage, so draft and snapping storage
        // follow the same path choice.
        return if (PreferenceManager.getDefaultSharedPreferences(application).contains("CUSTOM_SDK_FILES_PATH")) {
            CustomPathSnappingPageStorage(application, pageStorageSettings)
        } else {
            DefaultSnappingPageStorage(application, pageStorageSettings)
        }
    }

    companion object {

        /**
         * Shared by all StorageModule instances. Null makes pageStorageSettings fall back to
         * builder defaults.
         */
        private var defaultPageStorageSettings: PageStorageSettings? = null
        /**
         * Encryption is off by default, so createFileIOProcessor yields AndroidFileStorage.
         */
        private var fileStorageSettings =
                StorageOptions.StorageOptionsBuilder()
                        .setEncryptionEnabled(false)
                        .build()

        @JvmStatic
        fun setFileStorageSettings(settings: StorageOptions) {
            // Affects only later createFileIOProcessor calls, because processors already built are
            // not rebuilt.
            fileStorageSettings = settings
        }

        @JvmStatic
        fun setPageStorageSettings(settings: PageStorageSettings) {
            defaultPageStorageSettings = settings
        }
    }
}
