/*
 * Base for workboard screens that show tasks and time tracking. It keeps the isPersonal flag
 * across recreation under the key wb_is_personal, reading it from the saved state first and from
 * the arguments otherwise. Its helpers open the filter, summary, show-all and message dialogs,
 * each at most once at a time. It calls the subclass's loadData both when the view is created and
 * on every resume.
 */
package ui.workboard;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import timetracking.MessageDialog;

import io.ixvovel.mycrafty.ui.base.InjectableFragment;

import app.ui.tasks.FilterSortDialog;
import app.ui.tasks.SummaryDialog;

import app.trackedtimes.ShowAllFilterDialog;

/**
 * Basis für die Anzeige der Arbeitstafel (der Inhalte eines Workboards)
 *
 * Die Arbeitstafel bietet Gestaltungselemente, um Aufgaben (Tasks) und Zeiterfassungen
 * (Tracking) anzuzeigen.
 */
public abstract class AbstractWorkboardFragment extends InjectableFragment {
    /**
     * Stays false unless the saved state or the arguments carry wb_is_personal. Subclasses can
     * rely on it only after super.onCreate returns.
     */
    protected boolean isPersonal;

    // ------------------------------
    // Dialoge
    // ------------------------------
    protected void showSelectionDialog() {
        // The class name is used as the dialog tag, so a call while that dialog is still attached
        // does nothing, and the next two helpers use the same guard. Because the dialogs are not
        // cancelable, a back press or an outside touch does not dismiss them.
        if (getChildFragmentManager().findFragmentByTag(FilterSortDialog.class.toString()) == null) {
            DialogFragment dialog = FilterSortDialog.newInstance();
            dialog.setCancelable(false);
            dialog.show(getChildFragmentManager().beginTransaction(), FilterSortDialog.class.toString());
        }
    }

    protected void showSummaryDialog() {
        if (getChildFragmentManager().findFragmentByTag(SummaryDialog.class.toString()) == null) {
            DialogFragment dialog = SummaryDialog.newInstance();
            dialog.setCancelable(false);
            dialog.show(getChildFragmentManager().beginTransaction(), SummaryDialog.class.toString());
        }
    }

    protected void showConfirmDialog() {
        if (getChildFragmentManager().findFragmentByTag(ShowAllFilterDialog.class.toString()) == null) {
            DialogFragment dialog = ShowAllFilterDialog.newInstance();
            dialog.setCancelable(false);
            dialog.show(getChildFragmentManager().beginTransaction(), ShowAllFilterDialog.class.toString());
        }
    }

    protected void showMessageDialog(String dialogId, String longId) {
        FragmentActivity activity = getActivity();
        // Message dialogs are attached to the activity's fragment manager rather than the child
        // one, so they are skipped when there is no activity or it is finishing.
        if (activity == null || activity.isFinishing()) return;

        // Fragment wird nicht wiederholt, wenn bereits eine Instanz angemeldet ist
        if (activity.getSupportFragmentManager().findFragmentByTag(MessageDialog.class.toString()) == null) {
            MessageDialog dialog = MessageDialog.newInstance(dialogId, longId);
            dialog.show(requireActivity().getSupportFragmentManager().beginTransaction(), MessageDialog.class.toString());
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Wiederherstellen des aktuellen View State
        if (savedInstanceState != null) {
            // The saved state is checked first, so a recreated fragment keeps its stored value
            // instead of the original argument.
            isPersonal = savedInstanceState.getBoolean("wb_is_personal");
        } else if (getArguments() != null){
            isPersonal = getArguments().getBoolean("wb_is_personal");
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        // --- Werte für view state
        outState.putBoolean("wb_is_personal", isPersonal);

        super.onSaveInstanceState(outState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // loadData runs here and again in onResume, so on first display it runs twice, and
        // implementations must tolerate repeated calls.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Daten werden erst geladen, wenn die Seite angezeigt wird.
     */
    protected abstract void loadData();
}
