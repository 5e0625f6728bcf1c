/*
 * Sorts contacts by invite state and then by name. ACCEPTED comes first and INVITED comes before
 * DECLINED. Contacts whose states compare equal are ordered by their full names, ignoring case.
 */
package app.members

import io.ixvovel.mycrafty.data.model.Contact
import java.util.Comparator
import java.util.Locale

class ContactSorting {
    companion object : Comparator<Contact> {

        /**
         * Returns a negative value when A sorts first. For example, A=INVITED and B=DECLINED gives
         * -1, and A=DECLINED and B=INVITED reaches the INVITED branch for B and gives 1.
         */
        private fun compareInviteStates(inviteStateA: String?, inviteStateB: String?): Int {
            return if (inviteStateA == inviteStateB) {
                0
            } else {
                if (inviteStateA == "ACCEPTED") {
                    -1
                } else if (inviteStateA == "INVITED") {
                    if (inviteStateB == "DECLINED") -1 else 1
                } else if (inviteStateB == "ACCEPTED") {
                    1
                } else if (inviteStateB == "INVITED") {
                    if (inviteStateA == "DECLINED") 1 else -1
                } else {
                    0
                }
            }
        }

        /**
         * The names are lowercased with Locale.ROOT, so the order does not change with the device
         * locale.
         */
        override fun compare(a: Contact, b: Contact): Int {
            val compareResult = compareInviteStates(a.inviteState, b.inviteState)
            return if (compareResult != 0)
                compareResult
            else
                a.fullName.lowercase(Locale.ROOT).compareTo(b.fullName.lowercase(Locale.ROOT))
        }
    }
}
