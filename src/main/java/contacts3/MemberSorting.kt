/*
 * Orders member triples for display, first by invite state and then by lowercase full name. When
 * both names are empty, it falls back to email. The companion object is the comparator itself, so
 * MemberSorting can be passed directly to a sort.
 */
package contacts3

import io.ixvovel.mycrafty.data.model.Contact
import java.util.Comparator
import java.util.Locale

class MemberSorting {

    companion object : Comparator<Triple<Contact, Boolean, Boolean>> {

        override fun compare(member1: Triple<Contact, Boolean, Boolean>, member2: Triple<Contact, Boolean, Boolean>): Int {
            var result = compareInviteStates(member1.first.inviteState, member2.first.inviteState)
            if (result == 0) {
                // If only one name is empty, names are still compared, so "" sorts before "bob".
                result = if ((member1.first.fullName.isEmpty() && member2.first.fullName.isEmpty())) {
                    member1.first.email.compareTo(member2.first.email)
                } else {
                    // Locale.ROOT keeps lowercasing the same whatever the device locale is.
                    member1.first.fullName.lowercase(Locale.ROOT).compareTo(member2.first.fullName.lowercase(Locale.ROOT))
                }
            }
            return result
        }

        // Accepted members come first, invited ones before declined ones.
        private fun compareInviteStates(inviteState1: String?, inviteState2: String?): Int = when {
            // Equal states tie, including two nulls. Any other state ranks after DECLINED, and two
            // different such states tie. For example, null against "DECLINED" returns 1.
            inviteState1 == inviteState2 -> {
                0
            }

            inviteState1 == "ACCEPTED" -> {
                -1
            }

            inviteState2 == "ACCEPTED" -> {
                1
            }

            inviteState1 == "INVITED" -> {
                -1
            }

            inviteState2 == "INVITED" -> {
                1
            }

            inviteState1 == "DECLINED" -> {
                -1
            }

            inviteState2 == "DECLINED" -> {
                1
            }

            else -> 0
        }
    }
}
