/*
 * Tells the RecyclerView diff which rows stand for the same entry and whether a row's shown
 * content changed. Section rows are matched and compared by header text. Field rows are matched by
 * field type and compared by image, or by recognized text and confidence.
 */
package io.gallero.sdk.ui.view.genericdocument.list

import androidx.recyclerview.widget.DiffUtil
import io.gallero.genericdocument.entity.CommonFieldType
import kotlin.NoWhenBranchMatchedException

internal class GenericDocumentDiffCallback : DiffUtil.ItemCallback<GenericDocumentListViewModel>() {
    override fun areContentsTheSame(oldItem: GenericDocumentListViewModel, newItem: GenericDocumentListViewModel): Boolean {
        return when {
            // Rows of different view types never match. The casts of newItem below rely on an
            // equal type meaning the same subclass as oldItem.
            oldItem.type != newItem.type -> false
            oldItem is FieldViewModel -> {
                if (listOf(CommonFieldType.Photo, CommonFieldType.Signature).contains(oldItem.field.type.commonType)) {
                    // When the old image is null, the result is false even if the new one is also
                    // null, so the row is treated as changed and rebound.
                    oldItem.field.image?.sameAs((newItem as FieldViewModel).field.image) ?: false
                } else {
                    (oldItem.field.value?.text == (newItem as FieldViewModel).field.value?.text &&
                            oldItem.field.value?.confidence == newItem.field.value?.confidence)
                }
            }
            oldItem is SectionViewModel -> oldItem.header == (newItem as SectionViewModel).header
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun areItemsTheSame(oldItem: GenericDocumentListViewModel, newItem: GenericDocumentListViewModel): Boolean {
        return when {
            oldItem.type != newItem.type -> false
            // Identity is the field type alone, so a field whose value changes keeps its row and
            // only goes through areContentsTheSame.
            oldItem is FieldViewModel -> oldItem.field.type == (newItem as FieldViewModel).field.type
            oldItem is SectionViewModel -> oldItem.header == (newItem as SectionViewModel).header
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
