/*
 * Shows a radio list of repeat options, preselected from a position passed in the navigation
 * arguments. Each new choice is written into the previous back-stack entry's saved state under
 * "REPEAT_DATA", for the calling screen to read. The toolbar's navigation button only navigates
 * up.
 */
package io.ixvovel.mycrafty.ui.tasks.time.view

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.core.view.get
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import de.mycrafty.mycrafty.R
import app.ui.binding.FilterBottomSheetBinding
import io.ixvovel.mycrafty.data.model.task.Task
import io.ixvovel.mycrafty.ui.base.BindingFragment
import navigation.RepeatOptionFragmentArgs

class RepeatOptionFragment : BindingFragment<FilterBottomSheetBinding>(R.layout.fragment_task_repeat) {

    val args: RepeatOptionFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        // repeatTypeOrdinal is used as a child position in the group, so the layout's child order
        // decides which option is checked; for example, 2 checks the third child, and a position
        // past the last child throws.
        binding!!.filterGroup.check(binding!!.filterGroup[args.repeatTypeOrdinal].id)
        // The listener is set after the initial check, so preselecting does not write a result.
        binding!!.filterGroup.setOnCheckedChangeListener { radioGroup, i -> onRepeatChanged(radioGroup, i) }
    }

    private fun onNavigationClick(view: View) {
        findNavController().navigateUp()
    }

    // Hands the chosen repeat type back to the previous screen.
    private fun onRepeatChanged(group: RadioGroup?, checkedId: Int) {
        // Any id not listed, including -1 when the group is cleared, maps to NEVER.
        val repeatType =
            when (checkedId) {
                R.id.every_day -> Task.RepeatType.DAILY
                R.id.every_week -> Task.RepeatType.WEEKLY
                R.id.every_two_week -> Task.RepeatType.BIWEEKLY
                R.id.every_month -> Task.RepeatType.MONTHLY
                R.id.every_year -> Task.RepeatType.YEARLY
                else -> Task.RepeatType.NEVER
            }
        // This does nothing when there is no previous entry. The screen stays open after a choice,
        // so later changes overwrite the stored value.
        findNavController().previousBackStackEntry?.savedStateHandle?.set("REPEAT_DATA", repeatType)
    }

    companion object
}
