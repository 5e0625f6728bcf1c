package app.participants

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ParticipantItemBinding
import java.util.UUID

/**
 * Represents an adapter to present a list of participants
 */
class ParticipantsAdapter : RecyclerView.Adapter<ParticipantViewHolder>() {
    /**
     * Each entry is (id, name, status). setParticipants replaces the whole list; entries are never
     * edited in place.
     */
    private val participants = ArrayList<Triple<String, String, String>>()


    override fun getItemCount(): Int = participants.size

    /**
     * A name-based UUID of the id's UTF-8 bytes gives the same value for the same id on every
     * call. Only the high 64 bits are kept. RecyclerView uses these ids only after
     * setHasStableIds(true).
     */
    override fun getItemId(position: Int): Long {
        return UUID.nameUUIDFromBytes(participants[position].first.toByteArray()).mostSignificantBits
    }

    override fun onBindViewHolder(
        holder: ParticipantViewHolder,
        position: Int
    ) {
        holder.bind(participants[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ParticipantViewHolder {
        val binding = ParticipantItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ParticipantViewHolder(binding)
    }

    /**
     * Sets the internal list of participants in this adapter
     * @param participants A list containing the id, name, and status of each participant
     */
    fun setParticipants(participants: List<Triple<String, String, String>>) {
        // The entries are copied, so later changes to the caller's list do not reach the adapter.
        // notifyDataSetChanged then rebinds every row.
        this.participants.clear()
        this.participants.addAll(participants)
        this.notifyDataSetChanged()
    }
}
