/*
 * Orders member rows by their contact's invite state and then by name, using the same rules as
 * ContactSorting. ACCEPTED comes first and INVITED comes before DECLINED. Rows tied on state are
 * ordered by full name, ignoring case. The two Boolean elements of each row play no part in the
 * order.
 */
package app.members

import io.ixvovel.mycrafty.data.model.Contact
import java.util.Comparator
import java.util.Locale

class PairContactSorting {
    companion object : Comparator<Triple<Contact, Boolean, Boolean>> {

        /**
         * Equal states compare as 0. The INVITED branches give -1 against DECLINED and 1 in the
         * opposite order.
         */
        private fun compareInviteStates(inviteStateA: String?, inviteStateB: String?): Int {
            return when {
                inviteStateA == inviteStateB -> 0
                inviteStateA == "ACCEPTED"   -> -1
                inviteStateA == "INVITED"    -> {
                    if (inviteStateB == "DECLINED") -1 else 1
                }
                inviteStateB == "ACCEPTED"   -> 1
                inviteStateB == "INVITED"    -> {
                    if (inviteStateA == "DECLINED") 1 else -1
                }
                else                         -> 0
            }
        }

        /**
         * Only the Contact in the first element is read.
         */
        override fun compare(a: Triple<Contact, Boolean, Boolean>, b: Triple<Contact, Boolean, Boolean>): Int {
            val compareResult = compareInviteStates(a.first.inviteState, b.first.inviteState)
            return if (compareResult != 0)
                compareResult
            else
                a.first.fullName.lowercase(Locale.ROOT).compareTo(b.first.fullName.lowercase(Locale.ROOT))
        }
    }
}
