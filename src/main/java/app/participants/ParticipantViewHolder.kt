package app.participants

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ParticipantItemBinding
import androidx.appcompat.content.res.AppCompatResources
import de.mycrafty.mycrafty.R
import java.util.Locale

/**
 * Represents the representation model of a participant for the [RecyclerView]
 * @property binding The [ParticipantItemBinding] reference to the view associated with the participant specified by this class
 */
class ParticipantViewHolder(private val binding: ParticipantItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Binds the passed participant's data to the corresponding [RecyclerView]
     * @param data A triple containing the participant's id, name and status
     *
     */
    fun bind(data: Triple<String, String, String>) {
        // Splitting on single spaces yields empty words for doubled, leading or trailing spaces.
        // The isNotEmpty checks below skip them.
        val words = data.second.split(" ")
        var shortName = ""
        // indexOf returns the first equal word, so a repeated word counts at its first position.
        // Only words at positions 0 and 1 add a letter.
        words.forEach { word ->
            if( words.indexOf(word) <= 1) {// keep only the first two names
                // capitalize the word
                var elPart = word
                if(elPart.isNotEmpty())
                    elPart = elPart.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
                if(elPart.isNotEmpty())
                    shortName += elPart[0]
            }
        }
        // Both values stay -1 unless the status exactly matches one of the three lowercase strings
        // below.
        @StringRes
        var status = -1
        @ColorRes
        var color = -1
        when (data.third) {
            "offline" -> {
                status = R.string.user_status_offline
                color = R.color.color_hint_on_light
            }
            "online" -> {
                status = R.string.user_status_online
                color = R.color.tag_green_border
            }
            "idle" -> {
                status = R.string.user_status_idle
                color = R.color.tag_orange_border
            }
        }
        // roleText shows the full name, while nameText gets the short form built above.
        binding.roleText.text = data.second
        binding.statusText.setText(status)
        binding.nameText.text = shortName.trim()
        binding.avatar.imageTintList = AppCompatResources.getColorStateList(binding.root.context, color)
    }
}
