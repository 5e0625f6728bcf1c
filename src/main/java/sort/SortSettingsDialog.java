/*
 * Shows a bottom sheet with two radio groups that choose the sort order and the sort type, and
 * saves each choice as an int in the default SharedPreferences. Each enum maps its int code back
 * to a constant through a SparseArray. These codes are the same as the positions of the radio
 * buttons inside their groups. So refreshContent checks the child at the stored code, and the
 * shared change listener saves the index of whichever button is checked. Dagger injects the dialog
 * in onAttach, preferences are loaded in onCreate, and refreshContent needs both preferences and
 * the binding.
 */
package sort;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.preference.PreferenceManager;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import de.mycrafty.mycrafty.R;

import app.ui.binding.SortSheetBinding;

import io.ixvovel.mycrafty.ui.base.BaseBottomSheetDialogFragment;

public class SortSettingsDialog extends BaseBottomSheetDialogFragment implements dagger.android.HasAndroidInjector {

    /**
     * Code 0 is the first button in the order group and code 1 is the second.
     */
    public static enum SortOrder {
        ASCENDING(0),
        DESCENDING(1);

        /**
         * A reverse lookup from code to constant, filled once by the static block when the enum is
         * loaded.
         */
        private static final SparseArray<SortOrder> byOrder = new SparseArray<>();

        static {
            SortOrder[] values = SortOrder.values();
            for (SortOrder value : values) {
                byOrder.put(value.orderDirection, value);
            }
        }

        private final int orderDirection;

        SortOrder(int orderDirection) {
            this.orderDirection = orderDirection;
        }

        public int getOrderDirection() {
            return orderDirection;
        }

        /**
         * SparseArray.get returns null for a missing key, so any code other than 0 or 1 gives
         * null.
         */
        public static SortOrder fromOrderDirection(int orderDirection) {
            return byOrder.get(orderDirection);
        }
    }

    /**
     * Codes 0 to 4 follow the button order in the type group. For example, code 2 means the third
     * button, LAST_EDITED.
     */
    public static enum SortType {
        CREATION_DATE(0),
        LAST_OPENED(1),
        LAST_EDITED(2),
        ID(3),
        ALPHABETICAL(4);

        private static final SparseArray<SortType> byType = new SparseArray<>();

        static {
            SortType[] values = SortType.values();
            for (SortType value : values) {
                byType.put(value.type, value);
            }
        }

        private final int type;

        SortType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * Any code outside 0 to 4 gives null.
         */
        public static SortType fromType(int type) {
            return byType.get(type);
        }
    }

    /**
     * A single listener serves both groups; onSortRadioChecked tells them apart by the group's
     * view id.
     */
    private final RadioGroup.OnCheckedChangeListener checkedChangeListener = this::onSortRadioChecked;

    // The index of the checked radio button is the stored preference value
    private void onSortRadioChecked(RadioGroup radioGroup, int checkedId) {
        // For example, checking the fifth button of the type group gives an index of 4, which
        // saves ALPHABETICAL with code 4.
        int index = radioGroup.indexOfChild(radioGroup.findViewById(checkedId));
        int radioGroupId = radioGroup.getId();

        if (radioGroupId == R.id.sortOrderRadioGroup) {
            saveSortOrder(SortOrder.fromOrderDirection(index));
        } else if (radioGroupId == R.id.sortTypeRadioGroup) {
            saveSortType(SortType.fromType(index));
        }
    }

    private SortSheetBinding binding;

    /**
     * Protected so that SortSettingsDialogInjector, in the same package, can assign it.
     */
    protected DispatchingAndroidInjector<Object> androidInjector;
    private SharedPreferences preferences;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Dagger fills the injected fields here, before onCreate and the view are set up.
        dagger.android.support.AndroidSupportInjection.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A Context is needed, so the preferences are fetched here, once the fragment is attached.
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = SortSheetBinding.inflate(inflater);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Drops the view references so the released layout can be freed while the dialog object
        // lives on.
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    protected void refreshContent() {
        // When nothing is stored yet, order defaults to 0 (ASCENDING) and type defaults to 4
        // (ALPHABETICAL). Each button is checked before its listener is attached, so this first
        // check does not write the value straight back.
        SortOrder currentOrder = SortOrder.fromOrderDirection(preferences.getInt(getString(R.string.preference_sort_order), 0));
        ((RadioButton) binding.sortOrderGroup.getChildAt(currentOrder.getOrderDirection())).setChecked(true);
        binding.sortOrderGroup.setOnCheckedChangeListener(checkedChangeListener);

        // The same order of steps applies here: check the stored child first, then attach the
        // listener.
        SortType currentType = SortType.fromType(preferences.getInt(getString(R.string.preference_sort_type), 4));
        ((RadioButton) binding.sortTypeGroup.getChildAt(currentType.getType())).setChecked(true);
        binding.sortTypeGroup.setOnCheckedChangeListener(checkedChangeListener);

        binding.closeButton.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View v) {
        // This form of dismiss still works after the host has saved its instance state.
        dismissAllowingStateLoss();
    }

    public void saveSortOrder(SortOrder sortOrder) {
        // apply() writes the preference asynchronously and does not block the UI thread.
        preferences.edit().putInt(getString(R.string.preference_sort_order), sortOrder.getOrderDirection()).apply();
    }

    public void saveSortType(SortType sortType) {
        preferences.edit().putInt(getString(R.string.preference_sort_type), sortType.getType()).apply();
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
}
