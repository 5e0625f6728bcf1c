/*
 * Shows the generic document list in a RecyclerView with two row kinds, both built in code rather
 * than inflated. getItemViewType maps each item to its type's enum ordinal. onCreateViewHolder
 * builds a header TextView for SECTION and a vertical name/value/image/confidence stack for any
 * other type. onBindViewHolder fills these views from the item and the current configuration,
 * coloring confidence percentages against two fixed thresholds. ListAdapter compares new lists
 * using GenericDocumentDiffCallback.
 */
package io.gallero.sdk.ui.view.genericdocument.list

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.gallero.genericdocument.entity.CommonFieldType
import kotlin.math.roundToInt

/**
 * Shows the field list: a header row per (sub)document and a row per field with its display
 * name, value (or image) and confidence, colored by the configured thresholds.
 */
internal class GenericDocumentFieldItemAdapter(
    private val context: Context,
    private val configurationProvider: () -> GenericDocumentFieldListView.Configuration,
) : ListAdapter<GenericDocumentListViewModel, RecyclerView.ViewHolder>(GenericDocumentDiffCallback()) {

    private class SectionHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    private class FieldHolder(
        root: LinearLayout,
        val name: TextView,
        val value: TextView,
        val image: ImageView,
        val confidence: TextView
    ) : RecyclerView.ViewHolder(root)

    /**
     * Uses the enum ordinal as the view type. Reordering GenericDocumentListViewType changes the
     * numbers but stays consistent, because onCreateViewHolder also compares against
     * SECTION.ordinal.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Converts 12 dp to pixels. At density 2.0 this is 24 px, so section rows get 24 px
        // padding with 12 px at the bottom, and field rows get 12 px top and bottom.
        val padding = (12 * context.resources.displayMetrics.density).roundToInt()
        return if (viewType == GenericDocumentListViewType.SECTION.ordinal) {
            SectionHolder(TextView(context).apply {
                setPadding(padding, padding, padding, padding / 2)
                setTypeface(typeface, Typeface.BOLD)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
        } else {
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(padding, padding / 2, padding, padding / 2)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            val name = TextView(context)
            val value = TextView(context)
            val image = ImageView(context).apply { adjustViewBounds = true }
            val confidence = TextView(context)
            root.addView(name)
            root.addView(value)
            root.addView(image)
            root.addView(confidence)
            FieldHolder(root, name, value, image, confidence)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Fetched on every bind, so configuration changes appear when rows are rebound; rows
        // already on screen keep their old look.
        val configuration = configurationProvider()
        when (val item = getItem(position)) {
            is SectionViewModel -> (holder as SectionHolder).title.apply {
                text = item.header
                setTextColor(configuration.primaryColor)
            }
            is FieldViewModel -> {
                holder as FieldHolder
                val field = item.field
                // Looks up the display text by the type's normalizedName. Falls back to the raw
                // type name when the map has no entry or that entry's text is null.
                holder.name.text = configuration.fieldsDisplayMap[field.type.normalizedName]?.defaultDisplayText
                    ?: field.type.name
                holder.name.setTextColor(configuration.fieldsCountTextColor)
                val isImage = field.type.commonType == CommonFieldType.Photo ||
                    field.type.commonType == CommonFieldType.Signature
                // An image field without a bitmap hides the image view. Setting null for non-image
                // rows clears any bitmap left over in a recycled holder.
                holder.image.visibility = if (isImage && field.image != null) View.VISIBLE else View.GONE
                holder.image.setImageBitmap(if (isImage) field.image else null)
                holder.value.visibility = if (isImage) View.GONE else View.VISIBLE
                // Null or empty text shows noDataTitle, so an empty value prints the configured
                // no-data text instead of a blank line.
                holder.value.text = field.value?.text?.takeIf { it.isNotEmpty() } ?: configuration.noDataTitle
                holder.value.setTextColor(configuration.primaryColor)
                val confidence = field.value?.confidence
                // Hidden for image rows and for a missing confidence. The text below is rewritten
                // only when a confidence exists, so a hidden view may still hold an earlier row's
                // text.
                holder.confidence.visibility = if (confidence == null || isImage) View.GONE else View.VISIBLE
                if (confidence != null) {
                    // Confidence is a fraction: 0.874 becomes 87.4, which rounds to 87%.
                    holder.confidence.text = "${(confidence * 100).roundToInt()}%"
                    holder.confidence.setTextColor(
                        when {
                            // Comparisons are strict: exactly 0.9 counts as moderate and exactly
                            // 0.5 as low.
                            confidence > HIGH_CONFIDENCE -> configuration.fieldConfidenceHighColor
                            confidence > MODERATE_CONFIDENCE -> configuration.fieldConfidenceModerateColor
                            else -> configuration.fieldConfidenceLowColor
                        }
                    )
                }
            }
        }
    }

    private companion object {
        const val HIGH_CONFIDENCE = 0.9f
        const val MODERATE_CONFIDENCE = 0.5f
    }
}
