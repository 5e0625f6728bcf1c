/*
 * Shows organizations the user has not yet partnered with, in add mode, and lets the user add one
 * or open a partner inquiry. onCreateView builds the adapter and divider, loadContent wires them
 * into the RecyclerView, and onDataChanged pushes the view model's non-user organizations and
 * unread ids into the adapter. An add request waits two seconds on the main thread before the view
 * model adds the organization, while the row shows its adding state. Toolbar home and help items
 * are routed to the parent PartnersFragment.
 */
package partners.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textview.MaterialTextView
import app.partner.PartnerInquiryFragment
import app.ui.binding.FragmentAddPartnersBinding
import io.ixvovel.mycrafty.data.model.external.ExChatOrganization
import io.ixvovel.mycrafty.ui.base.BaseFragment
import io.ixvovel.mycrafty.ui.home.partners.PartnersBaseFragment
import io.ixvovel.mycrafty.ui.home.partners.PartnersFragment
import ui.partners.intro.PartnersIntroFragment
import de.mycrafty.mycrafty.R

class PartnersAddFragment
    : PartnersBaseFragment() {
    private var binding: FragmentAddPartnersBinding? = null
    private lateinit var dividerItemDecoration: DividerItemDecoration
    private lateinit var partnersAdapter: PartnersAdapter
    private val adapterListener = object : PartnersAdapter.Listener {
        override fun onOpenRequested(organization: ExChatOrganization, titleView: MaterialTextView) {
            // This is not used when in add mode
        }

        override fun onAddRequested(organization: ExChatOrganization) {
            // Posted to the main looper with a 2000 ms delay; nothing here removes the callback,
            // so it still runs if the screen is left first.
            Handler(Looper.getMainLooper()).postDelayed({ addOrganizationAfterDelay(this@PartnersAddFragment, organization) }, 2000L)
        }
    }
    companion object {
        fun create(): PartnersAddFragment {
            return PartnersAddFragment()
        }

        private fun partnersViewModelOf(f: PartnersAddFragment) = f.partnersViewModel

        private fun onAddClicked(f: PartnersAddFragment, v: View) {
            // Throws ClassCastException if this fragment is not hosted inside a BaseFragment.
            val parent = f.parentFragment as BaseFragment
            parent.navigateToFragmentAnimated(true, PartnerInquiryFragment(), R.id.partners_container, 8, true)
        }

        private fun addOrganizationAfterDelay(f: PartnersAddFragment, organization: ExChatOrganization) {
            partnersViewModelOf(f).addOrganization(organization)
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?  {
        // Needed so the toolbar home and help items reach onOptionsItemSelected.
        setHasOptionsMenu(true)
        binding = FragmentAddPartnersBinding.inflate(inflater)
        // Stable ids let RecyclerView keep row identity by UUID bits across submitList updates.
        partnersAdapter = PartnersAdapter(true, partnersViewModel, adapterListener).apply { setHasStableIds(true) }
        dividerItemDecoration = DividerItemDecoration(inflater.context, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(inflater.context, R.drawable.list_divider_padding)?.let { dividerItemDecoration.setDrawable(it) }
        return binding!!.root
    }

    override fun onDestroyView() {
        // With the binding cleared, loadContent skips its work after the view is gone;
        // onDataChanged still dereferences it and must only run while the view exists.
        binding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                (parentFragment as PartnersFragment).onBackPressed()
                true
            }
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
            showMessageResource(R.drawable.ic_nav_colored, R.string.partners_add_title)
            it.partnersInquiryButton.setOnClickListener { v -> onAddClicked(this, v) }
            // The null check keeps the setup from running twice, which would otherwise add the
            // divider decoration again on each loadContent call.
            if (it.partnersList.adapter == null) {
                it.partnersList.let { pl ->
                    val animation = AnimationUtils.loadLayoutAnimation(pl.context, R.anim.layout_animation_fall_down)
                    pl.setHasFixedSize(true)
                    pl.addItemDecoration(dividerItemDecoration)
                    pl.layoutManager = LinearLayoutManager(pl.context)
                    pl.layoutAnimation = animation
                    pl.itemAnimator = jp.wasabeef.recyclerview.animators.FadeInUpAnimator()
                    pl.adapter = partnersAdapter
                }
            }
        }
    }

    override fun onDataChanged() {
        partnersAdapter.submitList(partnersViewModel.getNoneUserOrganizations(), partnersViewModel.getUnreadList())
        // Decorations are recomputed so the dividers follow the changed rows.
        binding!!.partnersList.invalidateItemDecorations()
        binding!!.emptyLayout.visibility = if (partnersViewModel.getNoneUserOrganizations().isEmpty()) View.VISIBLE else View.GONE
    }
}
