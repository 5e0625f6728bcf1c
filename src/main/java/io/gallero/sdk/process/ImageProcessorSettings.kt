/*
 * Holds one ImageProcessor.Type. Because both constructors are private, instances come only from
 * Builder.build(), which defaults the type to BASE.
 */
package io.gallero.sdk.process

class ImageProcessorSettings private constructor(val type: ImageProcessor.Type) {

    private constructor(builder: Builder) : this(builder.type)

    class Builder {

        var type: ImageProcessor.Type = ImageProcessor.Type.BASE
            private set

        fun useType(type: ImageProcessor.Type) = apply {
            this.type = type
        }

        fun build() = ImageProcessorSettings(this)
    }
}
