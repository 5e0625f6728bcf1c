package io.gallero.sdk.ui.view.genericdocument.list

/**
 * Row kinds of the generic document field list.
 */
enum class GenericDocumentListViewType {
    SECTION,
    FIELD
}
