package io.ixvovel.mycrafty.ui.home.partners

import android.view.Menu
import android.view.MenuInflater
import io.ixvovel.mycrafty.ui.base.BaseFragment
import de.mycrafty.mycrafty.R

/**
 * A screen inside PartnersFragment. It shares the parent's PartnersViewModel; loadContent runs on
 * every resume and onDataChanged whenever the partner data changes while the view exists.
 */
abstract class PartnersBaseFragment : BaseFragment() {

    val partnersViewModel: PartnersViewModel
        get() = (requireParentFragment() as PartnersFragment).partnersViewModel

    protected abstract fun loadContent()

    protected abstract fun onDataChanged()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_partners, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onResume() {
        super.onResume()
        loadContent()
        partnersViewModel.dataChanged.observe(viewLifecycleOwner) { onDataChanged() }
    }

    override fun onPause() {
        partnersViewModel.dataChanged.removeObservers(viewLifecycleOwner)
        super.onPause()
    }
}
