// Stand-in for the scanner SDK's exception types (not in the tree). See README "Stand-ins".
package io.gallero.sdk.exceptions.files

class FileAccessException(message: String) : java.io.IOException(message)
