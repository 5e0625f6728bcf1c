/*
 * Fills one card layout from a PartnersIntroCard, reading its Int fields as string and drawable
 * resource IDs for the title, two content lines and image.
 */
package partners.intro

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemIntroCardBinding

class IntroCardViewHolder(private val binding: ItemIntroCardBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(introCard: PartnersIntroCard) {
        binding.tvCardTitle.setText(introCard.header)
        binding.tvCardContent1.setText(introCard.description1)
        binding.tvCardContent2.setText(introCard.description2)

        // Both content lines share the same start icon; the zeros mean no top, end or bottom
        // drawable.
        binding.tvCardContent1.setCompoundDrawablesWithIntrinsicBounds(introCard.startDrawable,
            0, 0, 0)
        binding.tvCardContent2.setCompoundDrawablesWithIntrinsicBounds(introCard.startDrawable,
            0, 0, 0)

        binding.ivCardContent.setImageResource(introCard.contentDrawable)
    }
}
