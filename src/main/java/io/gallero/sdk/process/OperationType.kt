/*
 * Names the kinds of image operation; crop and filter operations pass theirs to the base class.
 */
package io.gallero.sdk.process

enum class OperationType {
    RESIZE,
    ROTATE,
    TUNE,
    CROP,
    FILTER
}
