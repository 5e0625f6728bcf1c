package io.ixvovel.mycrafty.ui.home.partners

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.PartnersContainerBinding
import com.google.firebase.auth.FirebaseAuth
import io.ixvovel.mycrafty.ui.base.InjectableFragment
import partners.ui.PartnersListFragment
import ui.partners.intro.PartnersIntroFragment
import de.mycrafty.mycrafty.R

/**
 * The partners tab of the home screen: a container whose screens (intro, list, add, inquiry)
 * replace each other inside it. The first open shows the intro, later opens the list.
 */
class PartnersFragment : InjectableFragment() {

    private var binding: PartnersContainerBinding? = null

    val partnersViewModel: PartnersViewModel
        get() = activityScopeViewModelProvider.get(PartnersViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PartnersContainerBinding.inflate(inflater)
        // The partner screens replace each other inside this container.
        binding!!.container.id = R.id.partners_container
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.partners_container) == null) {
            // The same per-user flag that the intro clears when it is finished the first time.
            val preferences = requireContext().getSharedPreferences("partner_pref_" + FirebaseAuth.getInstance().uid, Context.MODE_PRIVATE)
            val first = if (preferences.getBoolean("partner_first_open", true)) PartnersIntroFragment() else PartnersListFragment.create()
            navigateToFragment(true, first, R.id.partners_container)
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Back returns to the previous partner screen, and leaves the tab from the first one.
     */
    override fun onBackPressed() {
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }
}
