/*
 * Empty composer configuration, used as the default compose argument.
 */
package app.pdf2

class DefaultComposerConfig : ComposerConfig
