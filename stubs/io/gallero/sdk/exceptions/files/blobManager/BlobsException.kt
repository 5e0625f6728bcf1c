// Stand-in for the scanner SDK's exception types (not in the tree). See README "Stand-ins".
package io.gallero.sdk.exceptions.files.blobManager

class BlobsException(message: String) : java.io.IOException(message)
