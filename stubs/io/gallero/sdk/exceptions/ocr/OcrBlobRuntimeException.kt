// Stand-in for the scanner SDK's exception types (not in the tree). See README "Stand-ins".
package io.gallero.sdk.exceptions.ocr

class OcrBlobRuntimeException(message: String) : RuntimeException(message)
