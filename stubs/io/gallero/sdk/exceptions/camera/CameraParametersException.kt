// Stand-in for the scanner SDK's exception types (not in the tree). See README "Stand-ins".
package io.gallero.sdk.exceptions.camera

class CameraParametersException(message: String) : RuntimeException(message)
