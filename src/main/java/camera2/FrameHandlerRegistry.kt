/*
 * Registers and removes frame handlers and looks one up by class, with a nullable result.
 */
package camera2

interface FrameHandlerRegistry {

    fun addFrameHandler(frameHandler: FrameHandler)

    fun <T : FrameHandler> getAttachedFrameHandler(clazz: Class<T>): T?

    fun removeFrameHandler(frameHandler: FrameHandler)
}
