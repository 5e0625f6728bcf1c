// Stand-in for the scanner SDK's encrypted file storage (its crypto module is not in the tree): it
// reads and writes page files like the plain storage, without encryption. See README "Stand-ins".
package io.gallero.sdk.persistence.fileio

import android.app.Application
import file.storage.AndroidFileStorage
import file.storage.FileStorage

class EncryptedFileIOProcessor(application: Application) : FileStorage by AndroidFileStorage(application)
