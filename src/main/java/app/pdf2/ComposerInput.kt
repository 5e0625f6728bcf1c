/*
 * Sealed base for composer inputs, so `when` over them is exhaustive.
 */
package app.pdf2

sealed class ComposerInput {

    abstract val size: Int
}
