/*
 * Creates the organization screens' fragments through constructors that take the activity's view
 * models. ChannelsFragment, PartnersAuthFragment and ParticipantsFragment receive the
 * OrganizationViewModel, and CraftyChatFragment also receives the MessageListViewModel, so all of
 * them share one instance. The FragmentManager calls instantiate for new fragments and again when
 * it recreates them, so these classes depend on this factory being installed.
 */
package io.ixvovel.mycrafty.ui.organization

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.ui.chat.MessageListViewModel
import io.ixvovel.mycrafty.ui.organization.auth.PartnersAuthFragment
import io.ixvovel.mycrafty.ui.organization.channel.ChannelsFragment
import io.ixvovel.mycrafty.ui.organization.chat.CraftyChatFragment
import participants.ParticipantsFragment

class OrganizationFragmentFactory(
        private val organizationViewModel: OrganizationViewModel,
        private val messageListViewModel: MessageListViewModel,
) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val clazz = FragmentFactory.loadFragmentClass(classLoader, className)
        // Create the fragment and assigning the dependencies
        val composed: Fragment = when {
            clazz == ChannelsFragment::class.java -> {
                ChannelsFragment(organizationViewModel)
            }
            clazz == PartnersAuthFragment::class.java -> {
                PartnersAuthFragment(organizationViewModel)
            }
            clazz == CraftyChatFragment::class.java -> {
                CraftyChatFragment(organizationViewModel, messageListViewModel)
            }
            clazz == ParticipantsFragment::class.java -> {
                ParticipantsFragment(organizationViewModel)
            }
            else -> {
                // Classes not listed fall back to the default factory, which uses their
                // no-argument constructor.
                return super.instantiate(classLoader, className)
            }
        }
        return composed
    }
}
