/*
 * Shows a date-time picker in a bottom sheet, preset from the epoch-second value in its args.
 * Confirming writes the selected moment as epoch seconds into the previous back stack entry's
 * saved state handle under the caller's key, then closes the sheet. Cancelling closes it without
 * writing anything.
 */
package io.ixvovel.mycrafty.ui.tasks.time.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.DateTimePickerBinding
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.ui.base.BaseBindingBottomSheet
import navigation.TimePickerBottomSheetFragmentArgs
import java.time.ZoneId
import java.util.Calendar

/** Date and Time picker bottom sheet fragment. */
class TimePickerBottomSheetFragment : BaseBindingBottomSheet<DateTimePickerBinding>() {

    private val args by navArgs<TimePickerBottomSheetFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        contentLayoutId = R.layout.bottom_time_date_picker
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setting the picker default date
        val dateTime = args.value
        // The arg is epoch seconds, so 0 or less keeps the picker's own default; otherwise it is
        // scaled to milliseconds, e.g. 1700000000 becomes 1700000000000.
        if (dateTime > 0) {
            val cal = Calendar.getInstance()
            cal.timeInMillis = (dateTime * 1000)
            binding!!.datePicker.defaultDate = cal.time
        }

        // The !! throws if the caller passed no key.
        val liveDataKey = args.liveDataKey!!

        // Button handling
        binding!!.leftButton.setOnClickListener(::onCancelClick)
        binding!!.rightButton.setOnClickListener { onConfirmClick(liveDataKey, it) }
    }

    private fun onCancelClick(@Suppress("UNUSED_PARAMETER") v: View) {
        findNavController().popBackStack()
    }

    private fun onConfirmClick(liveDataKey: String, @Suppress("UNUSED_PARAMETER") v: View) {
        val date = binding!!.datePicker.date

        // toEpochSecond drops sub-second parts, matching the seconds the caller's observers store.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
                liveDataKey, date.toInstant().atZone(ZoneId.systemDefault()).toEpochSecond()
        )

        findNavController().popBackStack()
    }
}
