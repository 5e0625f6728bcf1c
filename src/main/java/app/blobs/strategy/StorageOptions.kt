/*
 * Holds storage settings built through StorageOptionsBuilder; both constructors are private, so
 * build() is the only way to create an instance from outside.
 */
package app.blobs.strategy

import file.storage.FileStorage

class StorageOptions private constructor(
        val encryptionEnabled: Boolean,
        val customFileIOProcessor: FileStorage?
) {
    private constructor(builder: StorageOptionsBuilder) : this(builder.encryptionEnabled, builder.customFileIOProcessor)

    class StorageOptionsBuilder {
        var customFileIOProcessor: FileStorage? = null
            private set
        var encryptionEnabled = false
            private set

        // Returns the builder itself so calls chain before build(); encryption stays false unless
        // set here.
        fun setEncryptionEnabled(enableFileEncryption: Boolean): StorageOptionsBuilder {
            this.encryptionEnabled = enableFileEncryption
            return this
        }

        fun build(): StorageOptions {
            return StorageOptions(this)
        }
    }
}
