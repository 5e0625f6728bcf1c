package app.pdf2

/**
 * Settings handed to a [DocumentComposer]. Composers read the variants they know (e.g.
 * [PdfPageSizeConfig]) and treat any other config as the default.
 */
interface ComposerConfig
