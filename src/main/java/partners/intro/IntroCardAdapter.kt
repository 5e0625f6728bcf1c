/*
 * Shows intro cards in a RecyclerView: each holder inflates the card layout, and binding passes
 * the card at that position to the holder to fill in.
 */
package partners.intro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemIntroCardBinding

class IntroCardAdapter(
    private val cards: ArrayList<PartnersIntroCard>
) : RecyclerView.Adapter<IntroCardViewHolder>() {
    override fun getItemCount() = cards.size

    override fun onBindViewHolder(holder: IntroCardViewHolder, position: Int) {
        val introCard = cards[position]
        holder.bind(introCard)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntroCardViewHolder {
        // Passing false leaves attaching the inflated view to the RecyclerView itself.
        val binding = ItemIntroCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IntroCardViewHolder(binding)
    }
}
