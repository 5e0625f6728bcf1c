/*
 * Shows the organizations the user has partnered with and opens one in its own activity when
 * tapped. onCreateView builds a list-mode adapter, and loadContent attaches it to the RecyclerView
 * once and wires the add button. onDataChanged toggles the empty-state views and submits the view
 * model's user organizations with the unread ids. A tapped row's description view becomes a shared
 * element for the activity transition. The add button and the help item navigate inside the parent
 * PartnersFragment.
 */
package partners.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textview.MaterialTextView
import app.files.IntentUtility
import app.ui.binding.PartnersListBinding
import io.ixvovel.mycrafty.data.model.external.ExChatOrganization
import io.ixvovel.mycrafty.ui.home.partners.PartnersBaseFragment
import io.ixvovel.mycrafty.ui.home.partners.PartnersFragment
import ui.partners.intro.PartnersIntroFragment
import de.mycrafty.mycrafty.R

class PartnersListFragment : PartnersBaseFragment() {
    private var binding: PartnersListBinding? = null
    private lateinit var partnersAdapter: PartnersAdapter
    private val adapterListener = object : PartnersAdapter.Listener {
        override fun onOpenRequested(organization: ExChatOrganization, titleView: MaterialTextView) {
            // Called from PartnerViewHolder with the row's description view, which becomes the
            // shared transition element.
            PartnersListFragment.navigateToOrganization(this@PartnersListFragment, organization, titleView)
        }

        override fun onAddRequested(organization: ExChatOrganization) {
            // This is not used when NOT in add mode
        }
    }

    companion object {
        fun create(): PartnersListFragment {
            return PartnersListFragment()
        }

        fun navigateToOrganization(f: PartnersListFragment, organization: ExChatOrganization, titleView: MaterialTextView) {
            f.startOrganizationActivity(organization, titleView)
        }

        private fun onAddButtonClicked(f: PartnersListFragment, v: View) {
            // Throws ClassCastException if the parent is not a PartnersFragment.
            val parent = f.parentFragment as PartnersFragment
            // switch to add fragment
            parent.navigateToFragmentAnimated(true, PartnersAddFragment.create(), R.id.partners_container, 1, true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        binding = PartnersListBinding.inflate(inflater)
        // Passing false selects list mode: rows open on tap and no add listener is attached.
        partnersAdapter = PartnersAdapter(false,partnersViewModel, adapterListener).apply { setHasStableIds(true) }
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.partner_help -> {
                (parentFragment as PartnersFragment).navigateToFragmentAnimated(true, PartnersIntroFragment(), R.id.partners_container, 9, true)
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun loadContent() {
        binding?.let {
            it.fabPartnersAdd.setOnClickListener { v -> onAddButtonClicked(this, v) }
            showMessageResource(0, R.string.partners_list_title)
            // A set adapter marks the RecyclerView as already configured, so repeated loadContent
            // calls only rewire the button and the title.
            if (it.rvPartnersList.adapter == null) {
                it.rvPartnersList.let { pl ->
                    pl.setHasFixedSize(true)
                    val animation = AnimationUtils.loadLayoutAnimation(pl.context, R.anim.layout_animation_fall_down)
                    pl.layoutManager = LinearLayoutManager(pl.context)
                    pl.layoutAnimation = animation
                    pl.itemAnimator = jp.wasabeef.recyclerview.animators.FadeInAnimator()
                    pl.adapter = partnersAdapter
                }
            }
        }
    }

    private fun startOrganizationActivity(organization: ExChatOrganization, view: MaterialTextView) {
        // A null or finishing activity skips the launch, so a tap during teardown does nothing.
        activity?.let { activity ->
            if (!activity.isFinishing) {
                // The title passed on is whatever text the tapped view shows at this moment.
                val intent = IntentUtility.createOrganizationIntent(organization.id, view.text.toString())
                val transitionName: String = getString(R.string.transition_toolbar_title)
                // The shared element transition only plays if the started activity gives its view
                // the same transition name.
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, transitionName)
                startActivity(intent, options.toBundle())
            }
        }
    }

    override fun onDataChanged() {
        // Both empty-state views use the same condition, so they always appear and hide together;
        // like the adapter update, this needs the view to exist.
        binding!!.llPartnersEmpty.visibility = if (partnersViewModel.getUserOrganizations().isEmpty()) View.VISIBLE else View.GONE
        binding!!.tvPartnersDescription.visibility = if (partnersViewModel.getUserOrganizations().isEmpty()) View.VISIBLE else View.GONE
        partnersAdapter.submitList(partnersViewModel.getUserOrganizations(), partnersViewModel.getUnreadList())
    }
}
