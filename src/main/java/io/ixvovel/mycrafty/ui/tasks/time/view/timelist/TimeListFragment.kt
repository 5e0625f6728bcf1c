/*
 * Shows the time entries of the task named in the navigation arguments, in a list with dividers
 * and sticky headers, together with their summed duration. Load states from
 * TaskTimeViewModel.observeTime pass through onLoadStateChanged into showTimes. That method fills
 * the adapter and switches between the empty message and the list. Tapping an entry opens the task
 * time detail screen with that entry's id, and the add button opens it with null ids.
 */
package io.ixvovel.mycrafty.ui.tasks.time.view.timelist

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.ixvovel.mycrafty.ui.base.BaseBindingFragment
import app.ui.binding.AppBarRecyclerBinding
import stickyheader.StickyHeaderDecoration
import io.ixvovel.mycrafty.data.model.task.TaskTime
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState
import tasktime.ActionTimeListFragmentDirections
import tasktime.TaskTimeAdapter
import tasktime.TimeListFragmentArgs
import tasktime.TaskTimeViewModel
import java.time.Duration
import java.time.format.DateTimeFormatter
import java.util.Locale
import de.mycrafty.mycrafty.R

class TimeListFragment : BaseBindingFragment<AppBarRecyclerBinding>(R.layout.fragment_task_time_list) {

    private val taskTimeViewModel by activityViewModels<TaskTimeViewModel> { viewModelFactory }
    private val args by navArgs<TimeListFragmentArgs>()
    private val onTimeClickListener = View.OnClickListener { onTimeItemClicked(it) }

    private fun showTimes(tasktimes: List<TaskTime>?) {
        // Updates that arrive without a context or binding are skipped; a null list leaves the
        // screen unchanged.
        if (context != null && binding != null) {
            if (tasktimes != null) {
                adapter.setTimes(tasktimes)

                if (tasktimes.isEmpty()) {
                    binding.titleText.visibility = View.VISIBLE
                    binding.listContainer.visibility = View.GONE
                }
                else {
                    binding.titleText.visibility = View.GONE
                    binding.listContainer.visibility = View.VISIBLE

                    // Each entry's length is end minus start, and the lengths are summed and read
                    // as seconds. Entries of 5400 and 1800 give 7200 seconds, shown as 2 hours and
                    // 0 minutes. A total of 1500 seconds has zero whole hours, so it uses the
                    // minutes-only string with 25.
                    val durations = tasktimes.map() { tasktime ->
                        tasktime.endTime - tasktime.startTime
                    }
                    val duration = Duration.ofSeconds(durations.sum())
                    // Only the minutes left over after whole hours are kept, so 7500 seconds shows
                    // as 2 hours and 5 minutes rather than 125 minutes.
                    val minutes = duration.toMinutes() % 60

                    val totalDuration = if (duration.toHours() > 0)
                        getString(R.string.fragment_time_duration_hours_minutes, duration.toHours(), minutes)
                    else
                        getString(R.string.fragment_time_duration_minutes, minutes)

                    binding.emptyText.text = totalDuration
                }
            }
        }
    }

    // The adapter for the task times, with the callback
    // to handle clicks on a task time
    private lateinit var adapter: TaskTimeAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener{
            navigateBack(it)
        }

        // This observer is registered before the adapter is created below. LiveData only delivers
        // to an observer once the view lifecycle is started, which happens after this method
        // returns.
        taskTimeViewModel.observeTime(args.taskId).observe(viewLifecycleOwner) { state ->
            onLoadStateChanged(state)
        }

        binding.addFab.setOnClickListener { view ->
            onAddTimeClicked(view)
        }

        // The general decoration for item dividers
        val decoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        decoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_divider)!!)
        with(binding.recyclerView) {
            addItemDecoration(decoration)
            layoutManager = LinearLayoutManager(requireContext())
        }

        val prefs = PreferenceManager.getDefaultSharedPreferences(view.context)
        // Falls back to the system locale's string form when no preference is stored. A value such
        // as de_AT selects German day names, and anything not starting with de, such as fr_FR,
        // selects English.
        val locale = prefs.getString(
            getString(R.string.preference_key_locale),
            Locale.getDefault().toString())!!
        // German dates for German locales, English otherwise
        val formatter = DateTimeFormatter.ofPattern(
            "EEEE, dd.MM.yyyy",
            Locale.forLanguageTag(if (locale.startsWith("de")) "de" else "en")
        )

        adapter = TaskTimeAdapter(onTimeClickListener, formatter)
        // The decoration for the sticky headers
        val tasktimesDecoration = StickyHeaderDecoration(adapter)
        binding.recyclerView.addItemDecoration(tasktimesDecoration)
        binding.recyclerView.adapter = adapter
        // The headers are rebuilt whenever the list changes
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // Clears the decoration's headers on each full data change so they are rebuilt
                // from the new list; finer-grained change notifications do not trigger this.
                tasktimesDecoration.invalidateHeaders()
            }
        })
    }

    private fun onTimeItemClicked(view: View) {
        // The time entry id is read from the clicked view's tag; a view without a tag ignores the
        // click.
        val timeId = view.tag?.toString() ?: return
        val action = ActionTimeListFragmentDirections
            .actionTimeListFragmentToTaskTimeDetailFragment(args.taskId, timeId, args.taskCreatorId)
        findNavController().navigate(action)
    }

    private fun navigateBack(view: View) {
        findNavController().navigateUp()
    }

    @Suppress("UNCHECKED_CAST")
    private fun onLoadStateChanged(state: EntityLoadState<*>) {
        when (state) {
            is EntityLoadState.Multiple<*> -> showTimes(state.entityList as List<TaskTime>?)
            else -> Unit
        }
    }

    private fun onAddTimeClicked(view: View) {
        // Passes null for both the time id and the creator id, unlike a row tap, which passes
        // both.
        val action = ActionTimeListFragmentDirections
            .actionTimeListFragmentToTaskTimeDetailFragment(args.taskId, null, null)
        findNavController().navigate(action)
    }
}
