/*
 * Shows a date picker dialog whose initial date and bounds travel in the arguments as epoch
 * milliseconds. Any value of zero or below counts as unset. newInstance stores the three values,
 * shows the fragment and assigns the listener. onDateSet reports the chosen day at local midnight.
 */
package app.epochdate;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Calendar;
import java.util.Date;

public class EpochDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private OnDateChosenListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getLong yields 0 for a missing key. Any value of 0 or below falls back to the current
        // date, so initialDateLong 0 opens on today.
        long initialDateLong = getArguments().getLong(KEY_INITIAL_DATE);

        Date initialDate = new Date();
        if (initialDateLong > 0) {
            initialDate = new Date(initialDateLong);
        }
        final Calendar c = Calendar.getInstance();
        c.setTime(initialDate);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // The dialog is built with the platform Material alert dialog theme.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), android.R.style.Theme_Material_Dialog_Alert, this, year, month, day);
        if (getArguments() != null) {
            // A bound of 0 or below is skipped. This means a bound at exactly the epoch start
            // cannot be set.
            long minDate = getArguments().getLong(KEY_MIN_DATE);
            if (minDate > 0) {
                datePickerDialog.getDatePicker().setMinDate(minDate);
            }

            long maxDate = getArguments().getLong(KEY_MAX_DATE);
            if (maxDate > 0) {
                datePickerDialog.getDatePicker().setMaxDate(maxDate);
            }
        }

        return datePickerDialog;
    }

    public void onDateSet(DatePicker view, int year, int month, int day) {

        // Do something with the date chosen by the user
        final Calendar c = Calendar.getInstance();
        // The month arrives zero-based from the picker and is stored as is. The time of day is
        // then cleared, because the Calendar started at the current instant.
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // The listener field is not restored when the fragment is recreated.
        if (listener != null) {
            listener.onDateChosen(new Date(c.getTimeInMillis()));
        }
    }

    public interface OnDateChosenListener {
        void onDateChosen(Date date);
    }

    /**
     * Shows the picker instead of returning an instance. All three longs are always stored, so
     * callers pass 0 for "unset".
     */
    public static void newInstance(FragmentManager fragmentManager, String tag,
                                   OnDateChosenListener listener,
                                   long initialDateLong, long minDate, long maxDate) {
        EpochDatePickerFragment f = new EpochDatePickerFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_INITIAL_DATE, initialDateLong);
        args.putLong(KEY_MIN_DATE, minDate);
        args.putLong(KEY_MAX_DATE, maxDate);
        f.setArguments(args);
        f.show(fragmentManager, tag);
        f.listener = listener;
    }

    private static final String KEY_INITIAL_DATE = "KEY_INITIAL_DATE";
    private static final String KEY_MIN_DATE = "KEY_MIN_DATE";
    private static final String KEY_MAX_DATE = "KEY_MAX_DATE";
}
