/*
 * Builds an organization suggestion from the signed-in user's id, a random id and the current
 * time, then hands it to the repository listener.
 */
package app.partner

import androidx.lifecycle.ViewModel
import com.google.firebase.auth.FirebaseAuth
import io.ixvovel.mycrafty.data.model.external.ExChatOrganizationSuggestion
import data.repository.ChatOrganizationSuggestionListener
import java.util.UUID

class PartnerInquiryViewModel(private val orgSuggestionRepository: ChatOrganizationSuggestionListener) : ViewModel() {

    fun submitInquiry(inquiredName: String, inquiredCity: String) {
        val uid: String? = FirebaseAuth.getInstance().getUid()
        // Without a signed-in user nothing is submitted and no error is reported.
        if (uid != null) {
            val id: String = UUID.randomUUID().toString()
            // Unix time in seconds
            val time: Long = System.currentTimeMillis() / 1000
            orgSuggestionRepository.onSuggestionRetrieved(ExChatOrganizationSuggestion(id, uid, inquiredName, inquiredCity, time))
        }
    }
}
