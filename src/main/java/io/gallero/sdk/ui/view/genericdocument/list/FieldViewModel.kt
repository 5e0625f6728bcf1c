package io.gallero.sdk.ui.view.genericdocument.list

import io.gallero.genericdocument.entity.Field

/**
 * A field row of the generic document field list.
 */
class FieldViewModel(val field: Field) : GenericDocumentListViewModel(GenericDocumentListViewType.FIELD)
