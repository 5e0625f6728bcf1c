/*
 * Base for list rows, carrying the view type that separates row kinds.
 */
package io.gallero.sdk.ui.view.genericdocument.list

sealed class GenericDocumentListViewModel(val type: GenericDocumentListViewType)
