/*
 * A list row holding a section header, compared by its header text.
 */
package io.gallero.sdk.ui.view.genericdocument.list

class SectionViewModel(val header: String) : GenericDocumentListViewModel(GenericDocumentListViewType.SECTION)
