/*
 * Shows the organization's participants in a RecyclerView, refreshed once a minute while the
 * fragment is resumed. onCreate prepares the divider, onResume starts the timer whose ticks call
 * updateParticipants, and onPause cancels it. updateParticipants wires the list the first time the
 * view has no adapter, then rebuilds the rows from the view model's user map and status map,
 * sorted by the status comparator.
 */
package participants

import android.os.Bundle
import android.os.CountDownTimer
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RecyclerViewBinding
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.ui.base.BindingFragment
import io.ixvovel.mycrafty.ui.organization.OrganizationViewModel
import app.participants.ParticipantOrdering
import app.participants.ParticipantsAdapter

class ParticipantsFragment(
        private val organizationViewModel: OrganizationViewModel
) : BindingFragment<RecyclerViewBinding>(R.layout.fragment_participant)
{
    /**
     * This is assigned in onCreate only when an activity exists, and it is read during list setup,
     * which also requires an activity.
     */
    private lateinit var dividerItemDecoration: DividerItemDecoration

    private val adapter = ParticipantsAdapter()

    // Refreshes the participant list once a minute and restarts itself when it runs out
    private val refreshTimer = object : CountDownTimer(Long.MAX_VALUE, DateUtils.MINUTE_IN_MILLIS) {
        override fun onFinish() {
            this.start()
        }

        override fun onTick(millisUntilFinished: Long) {
            updateParticipants()
        }
    }

    /**
     * Each row is a triple of key, value and status. For example, a user missing from
     * channelUserStatus who is the current user gets "online" and is kept, while other users
     * without a status are dropped.
     */
    fun updateParticipants() {
        // Setup runs only while the view has no adapter, so the layout manager and divider are
        // added once per view rather than on every tick.
        if (activity != null && binding?.recyclerView?.adapter == null) {
            binding?.recyclerView?.run {
                layoutManager = LinearLayoutManager(activity)
                adapter = this@ParticipantsFragment.adapter
                addItemDecoration(dividerItemDecoration)
                setHasFixedSize(true)
            }
        }

        // Only users with a known status or for whom isCurrentUser holds are listed
        adapter.setParticipants(organizationViewModel.channelUserMap.asSequence().map { userInfo ->
            Triple(userInfo.key, userInfo.value, organizationViewModel.channelUserStatus.get(userInfo.key) ?: if (organizationViewModel.isCurrentUser(userInfo.key)) "online" else "offline")
        }.filter { it -> organizationViewModel.channelUserStatus.containsKey(it.first) || organizationViewModel.isCurrentUser(it.first) }
                .sortedWith(ParticipantOrdering.StatusComparator).toList()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enabling the options menu makes onCreateOptionsMenu run, which clears any items already
        // in the menu.
        setHasOptionsMenu(true)
        activity?.run {
            dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
                // If the drawable cannot be loaded, the decoration keeps its default divider.
                ContextCompat.getDrawable(this@run, R.drawable.list_divider_padding)?.let { setDrawable(it) }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
    }

    override fun onPause() {
        // The timer is cancelled on pause so ticks stop while hidden. onResume restarts it from
        // its full duration.
        refreshTimer.cancel()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        refreshTimer.start()
    }
}
