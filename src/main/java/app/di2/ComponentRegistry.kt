package app.di2

/**
 * Which engine components the SDK has set up, and the product level its features belong to.
 */
object ComponentRegistry {

    @JvmStatic
    val features = Features(MAX_LEVEL)

    /**
     * An engine component; each kind has one default.
     */
    sealed interface Component {
        enum class Pipeline : Component { DEFAULT }
        enum class Usage : Component { DEFAULT }
        enum class Stage : Component { DEFAULT }
        enum class Filter : Component { DEFAULT }
        enum class Model : Component { DEFAULT }
        enum class Target : Component { DEFAULT }
        enum class Engine : Component { DEFAULT }
        enum class Source : Component { DEFAULT }
    }

    class Features(private val level: Int) {
        private val enabled = mutableSetOf<Component>()

        fun isP2() = level >= 2

        fun isP3() = level >= 3

        fun isP4() = level >= 4

        @Synchronized
        fun enable(component: Component) {
            enabled.add(component)
        }

        @Synchronized
        fun isEnabled(component: Component) = component in enabled
    }

    private const val MAX_LEVEL = 4
}
