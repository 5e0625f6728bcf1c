/*
 * Shows a date picker dialog. The preselected date and the optional lower and upper bounds come
 * from the fragment arguments as serialized Date values, and the outcome goes to an
 * OnDateChosenListener. Launcher fills the arguments, shows the fragment and then assigns the
 * listener. A chosen day is reported at local midnight, while the neutral delete button reports
 * null. The listener lives only in a field, not in the arguments.
 */
package app.datepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import de.mycrafty.mycrafty.R;

import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {
    /**
     * Receives chosen dates and also the null sent by the delete button. While this field is null,
     * every result is dropped.
     */
    private OnDateChosenListener listener;

    /**
     * Argument keys. Each entry exists only when Launcher was given a non-null date.
     */
    private static final String KEY_INITIAL_DATE = "DatePickerFragment.KEY_INITIAL_DATE";
    private static final String KEY_MIN_DATE = "DatePickerFragment.KEY_MIN_DATE";
    private static final String KEY_MAX_DATE = "DatePickerFragment.KEY_MAX_DATE";

    @Override
    public Dialog onCreateDialog(Bundle b) {

        // With no initial date in the arguments, the picker opens on the current day.
        Date initDate = new Date();

        if (getArguments() != null && getArguments().getSerializable(DatePickerFragment.KEY_INITIAL_DATE) != null) {
            initDate = (Date) getArguments().getSerializable(DatePickerFragment.KEY_INITIAL_DATE);
        }

        Calendar c = Calendar.getInstance();

        c.setTime(initDate);

        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so the value is
        // passed on unchanged.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dpd = new DatePickerDialog(getActivity(), this, year, month, day);

        // The neutral button clears the date: onDeleteClicked reports null to the listener instead
        // of a Date.
        dpd.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.dialog_date_delete), (dialog, which) -> onDeleteClicked(dialog, which));

        // Each bound is applied as epoch milliseconds. A missing key leaves that side of the
        // picker unbounded.
        if (getArguments() != null && getArguments().getSerializable(DatePickerFragment.KEY_MIN_DATE) != null) {
            Date minDate = (Date) getArguments().getSerializable(DatePickerFragment.KEY_MIN_DATE);
            dpd.getDatePicker().setMinDate(minDate.getTime());
        }

        if (getArguments() != null && getArguments().getSerializable(DatePickerFragment.KEY_MAX_DATE) != null) {
            Date maxDate = (Date) getArguments().getSerializable(DatePickerFragment.KEY_MAX_DATE);
            dpd.getDatePicker().setMaxDate(maxDate.getTime());
        }

        return dpd;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {

        // Calendar.getInstance starts at the current instant, so only the date fields are replaced
        // here.
        Calendar c = Calendar.getInstance();

        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);

        // The time fields are cleared so the result is local midnight of the chosen day. Without
        // this, a pick made at 15:42 would carry 15:42 into the Date.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        if (listener != null) {
            listener.onDateChosen(new Date(c.getTimeInMillis()));
        }
    }

    private void onDeleteClicked(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onDateChosen(null);
        }

    }

    public interface OnDateChosenListener {
        void onDateChosen(Date date);
    }

    private static void setListener(DatePickerFragment fragment, OnDateChosenListener listener) {
        fragment.listener = listener;
    }

    /**
     * A tiny helper class that encapsulates the management of a date picker fragment and its callback.
     * Pass in the "initialDate" to preselect one in the picker limit the selection with "minDate" or "maxDate".
     */
    public static class Launcher {
        /**
         * Null dates are left out of the bundle. onCreateDialog reads a missing initial date as
         * today and a missing bound as no bound.
         */
        public void show(FragmentManager fragmentManager, String tag, OnDateChosenListener listener, Date initialDate, Date minDate, Date maxDate) {
            DatePickerFragment f = new DatePickerFragment();

            Bundle args = new Bundle();
            if (initialDate != null) {
                args.putSerializable(KEY_INITIAL_DATE, initialDate);
            }
            if (minDate != null) {
                args.putSerializable(KEY_MIN_DATE, minDate);
            }
            if (maxDate != null) {
                args.putSerializable(KEY_MAX_DATE, maxDate);
            }
            f.setArguments(args);
            f.show(fragmentManager, tag);

            // The listener is assigned after show(). This still works because show() commits a
            // fragment transaction, so the dialog is built and used later.
            f.setListener(f, listener);
        }

    }
}
