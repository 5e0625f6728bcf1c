/*
 * Shows a form for editing one project or folder passed in the fragment arguments, and writes the
 * edited fields back through the project repository. onViewCreated fills the views from the
 * argument project, and setProject copies its start and end dates into the fields that the date
 * pickers and the save step share. Pickers, the note editor, the map screen and the colour tags
 * change only fragment state or views until the save menu item runs saveProject. saveProject
 * validates, copies the form into the project, calls updateProject and shows a loading screen. A
 * successful update then triggers createProject, whose rename callback closes the loading screen
 * and navigates back.
 */
package projectedit;

import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import analytics.AnalyticsTracker;

import app.analytics.MapAddressEvent;
import app.analytics.ProjectNoteEvent;
import app.auth.ProjectListController;
import app.chat.MessageViewModel;
import app.datepicker.DatePickerFragment;
import app.dialog.ActivityUtilsKt;
import app.dialog.DialogsKt;
import app.dialog.TextViewUtilsKt;
import app.files.UiUtility;
import app.ui.binding.FragmentProjectEditBinding;

import com.google.firebase.auth.FirebaseAuth;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.ui.base.InjectableFragment;
import io.ixvovel.mycrafty.ui.project.maps.activity.MapsActivity;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;

import profile.ProfileViewModel;

/**
 * Enter or change details about a project.
 */
public class ProjectEditFragment extends InjectableFragment {

    /**
     * Selected colour tag; selectColorTag clears the old tag's focus before moving it, and
     * saveProject stores its id on the project.
     */
    @Nullable
    private Project.ColorTag colorTag = Project.ColorTag.getDefault();

    /**
     * Project being edited, taken from the "KEY_PROJECT" argument; saveProject and showNoteEditor
     * do nothing while it is null.
     */
    @Nullable
    private Project project;

    private FragmentProjectEditBinding binding;

    @Inject
    protected ProjectListController projectRepository;

    @Inject
    AnalyticsTracker eventBus;

    /**
     * Start date in seconds since the epoch, or null when unset; a value of 0 is also treated as
     * unset when a picker opens.
     */
    @Nullable
    private  Long startDate;

    /**
     * End date in seconds since the epoch, with the same null and 0 handling as startDate.
     */
    @Nullable
    private Long endDate;

    /**
     * Activity-scoped profile model; saveProject reads the note author's name from it.
     */
    private ProfileViewModel userViewModel;

    @Inject
    protected DatePickerFragment.Launcher datePicker;

    public ProjectEditFragment() {
        // The final listener fields must be assigned here; each lambda only forwards the chosen
        // date, which may be null, to its handler.
        startDateListener = date -> onStartDateSet(date);
        endDateListener = date -> onEndDateSet(date);
    }

    @Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first keeps menu items of the hosting activity from showing beside the
		// checkmark.
		menu.clear();
		inflater.inflate(R.menu.menu_checkmark, menu);
		// Tints the save icon with the toolbar foreground colour so it matches the toolbar.
		UiUtility.tintDrawable(menu.findItem(R.id.menu_item_save).getIcon(), UiUtility.getToolbarForegroundColor(requireContext()));
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentProjectEditBinding.inflate(inflater);
		// Without this call onCreateOptionsMenu is not invoked, and the save action is never
		// shown.
		setHasOptionsMenu(true);
        userViewModel = getActivityScopeViewModelProvider().get(ProfileViewModel.class);

		return binding.getRoot();
	}

    @Override public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			navigateBack();
			return true;
		} else if (item.getItemId() == R.id.menu_item_save) {
			saveProject();
			return true;
		} else  {
			return super.onOptionsItemSelected(item);
		}
	}

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Each tag circle is drawn in the border colour of its enum value, resolved from a colour
        // resource to a colour int.
        binding.redTag.setCircleColor(resolveColor(Project.ColorTag.RED.getBorderColor()));
        binding.blueTag.setCircleColor(resolveColor(Project.ColorTag.BLUE.getBorderColor()));
        binding.greenTag.setCircleColor(resolveColor(Project.ColorTag.GREEN.getBorderColor()));
        binding.orangeTag.setCircleColor(resolveColor(Project.ColorTag.ORANGE.getBorderColor()));
        binding.purpleTag.setCircleColor(resolveColor(Project.ColorTag.PURPLE.getBorderColor()));
        binding.yellowTag.setCircleColor(resolveColor(Project.ColorTag.YELLOW.getBorderColor()));
        binding.tealTag.setCircleColor(resolveColor(Project.ColorTag.TEAL.getBorderColor()));
        binding.pinkTag.setCircleColor(resolveColor(Project.ColorTag.PINK.getBorderColor()));
        binding.dirtyGreenTag.setCircleColor(resolveColor(Project.ColorTag.DIRTY_GREEN.getBorderColor()));
        binding.royalBlueTag.setCircleColor(resolveColor(Project.ColorTag.ROYAL_BLUE.getBorderColor()));

        binding.startDateField.setOnClickListener(this::onStartDateClicked);
        binding.endDateField.setOnClickListener(this::onEndDateClicked);
        binding.noteField.setOnClickListener(this::onNoteClicked);
        binding.mapPickerButton.setOnClickListener(this::onLocationClicked);
        binding.royalBlueTag.setOnClickListener(this::onRoyalBlueTagClicked);
        binding.dirtyGreenTag.setOnClickListener(this::onDirtyGreenTagClicked);
        binding.pinkTag.setOnClickListener(this::onPinkTagClicked);
        binding.tealTag.setOnClickListener(this::onTealTagClicked);
        binding.orangeTag.setOnClickListener(this::onOrangeTagClicked);
        binding.redTag.setOnClickListener(this::onRedTagClicked);
        binding.purpleTag.setOnClickListener(this::onPurpleTagClicked);
        binding.yellowTag.setOnClickListener(this::onYellowTagClicked);
        binding.greenTag.setOnClickListener(this::onGreenTagClicked);
        binding.blueTag.setOnClickListener(this::onBlueTagClicked);
        binding.nameField.setOnFocusChangeListener(this::onProjectNameFocusChanged);


        ActivityUtilsKt.setHomeUpEnabled(getAppCompatActivity(), true);
		if (getArguments() != null) {
			// setProject must run before the reads below because it sets project and copies its
			// dates into startDate and endDate.
			setProject(getArguments().getParcelable("KEY_PROJECT"));
			colorTag = Project.ColorTag.findColorById(project.getColorTag());
			binding.nameField.setText(project.getName());
			binding.orderNumberField.setText(project.getOrderNumber());
			binding.streetField.setText(project.getStreet());
			binding.zipCodeField.setText(project.getZipcode());
			binding.cityField.setText(project.getCity());
			binding.countryField.setText(project.getCountry());
			binding.noteField.setText(project.getNoteContent());
            // Set Date
            if (project.getStartDate() != null && project.getStartDate() > 0) {
                // Stored dates are in seconds, so they are multiplied by 1000 for Date; a stored
                // 1,700,000,000 becomes 1,700,000,000,000 ms. Dates that are null, 0 or negative
                // leave the field empty.
                binding.startDateField.setText(DateFormat.getDateInstance().format(new Date((project.getStartDate()) * 1000l)));
            }
            if (project.getEndDate() != null && project.getEndDate() > 0) {
                binding.endDateField.setText(DateFormat.getDateInstance().format(new Date((project.getEndDate()) * 1000l)));
            }
			// Highlights the stored tag; other tags keep their default unfocused state.
			setColorTagFocused(Project.ColorTag.findColorById(project.getColorTag()), true);
			// Title and hints switch on isFolder, so folders and projects share this one form.
			setupToolbar(getString(project.isFolder() ? R.string.project_folder_edit_title : R.string.project_edit_title));
			binding.nameLayout.setHint(project.isFolder() ? R.string.project_folder_edit_hint_name : R.string.project_edit_hint_name);
			binding.noteLayout.setHint(project.isFolder() ? R.string.project_edit_hint_folder_notes : R.string.project_edit_hint_project_notes);
		}
	}

	/**
	 * Checks the fields in order and stops at the first failure, showing that field's message and
	 * returning false. Empty optional fields are not checked.
	 */
	private boolean validateInputs() {
        if (TextUtils.isEmpty(TextViewUtilsKt.getTrimmedText(binding.nameField))) {
            DialogsKt.showFragmentMessage(this, R.string.fragment_project_project_name_required);
            return false;
        }
        // letters only for city
        if (!TextUtils.isEmpty(TextViewUtilsKt.getTrimmedText(binding.cityField))) {
            // Allows ASCII letters, German umlauts and ß, spaces, dots, slashes and hyphens; "Bad
            // Homburg" passes, while "Berlin1" fails on the digit.
            String regex = "[a-zA-ZßäöüÄÖÜ .\\/-]+";
            if (!TextViewUtilsKt.getTrimmedText(binding.cityField).matches(regex)) {
                DialogsKt.showFragmentMessage(this, R.string.fragment_project_validation_error_city);
                return false;
            }
        }
        // street name, housenumber
        if (!TextUtils.isEmpty(TextViewUtilsKt.getTrimmedText(binding.streetField))) {
            // A lettered street name, an optional space, then an optional alphanumeric house
            // number; "Hauptstraße 12a" matches, and "12 Main" fails because it starts with a
            // digit.
            String regex = "[a-zA-ZßäöüÄÖÜ .\\/-]+[ ]?[0-9a-zA-Z \\/-]*$";
            if (!TextViewUtilsKt.getTrimmedText(binding.streetField).matches(regex)) {
                DialogsKt.showFragmentMessage(this, R.string.fragment_project_validation_error_street);
                return false;
            }
        }
        // zip code
        if (!TextUtils.isEmpty(TextViewUtilsKt.getTrimmedText(binding.zipCodeField))) {
            // Exactly four or five digits, so "1010" and "10115" pass and "123456" or "1010A"
            // fail.
            String regex = "^[0-9]{4,5}$";
            if (!TextViewUtilsKt.getTrimmedText(binding.zipCodeField).matches(regex)) {
                DialogsKt.showFragmentMessage(this, R.string.fragment_project_validation_error_zip);
                return false;
            }
        }
        return true;
    }


    /**
     * Sets or clears focus on the tag view for one enum value; a value with no case leaves every
     * view unchanged.
     */
    private void setColorTagFocused(@NonNull Project.ColorTag colorTag, boolean isFocused) {
        switch (colorTag) {
            case ORANGE:
                binding.orangeTag.setFocused(isFocused);
                break;
            case RED:
                binding.redTag.setFocused(isFocused);
                break;
            case PURPLE:
                binding.purpleTag.setFocused(isFocused);
                break;
            case YELLOW:
                binding.yellowTag.setFocused(isFocused);
                break;
            case GREEN:
                binding.greenTag.setFocused(isFocused);
                break;
            case BLUE:
                binding.blueTag.setFocused(isFocused);
                break;
            case PINK:
                binding.pinkTag.setFocused(isFocused);
                break;
            case TEAL:
                binding.tealTag.setFocused(isFocused);
                break;
            case ROYAL_BLUE:
                binding.royalBlueTag.setFocused(isFocused);
                break;
            case DIRTY_GREEN:
                binding.dirtyGreenTag.setFocused(isFocused);
                break;
        }
    }

    @ColorInt
    private int resolveColor(@ColorRes int color) {
        return ContextCompat.getColor(requireContext(), color);
    }

    /**
     * Receives the repository callbacks from updateProject and createProject, so a save runs
     * update first, then rename, then navigates back.
     */
    @NonNull private final ProjectSaveListener saveListener = new ProjectSaveListener() {
        @Override
        public void onProjectRenamed() {
            // The loading screen shown at the end of saveProject is removed before leaving the
            // screen.
            removeLoadingFragment();
            navigateBack();
        }

        @Override
        public void onSaveFailed(Exception e) {
            removeLoadingFragment();
            // TODO show error dialog
            Toast.makeText(getContext(), "TODO show error dialog, "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onProjectUpdated() {
            // A finished update starts the rename step; the loading screen stays up until the
            // rename reports back.
            createProject();
        }
    };

    @NonNull private final DatePickerFragment.OnDateChosenListener startDateListener;
    @NonNull private final DatePickerFragment.OnDateChosenListener endDateListener;

    /**
     * Stores the chosen date in seconds, e.g. 1,700,000,000,123 ms becomes 1,700,000,000; integer
     * division drops the milliseconds. A null date clears both the field and the view.
     */
    private void onStartDateSet(@Nullable Date date) {
        if (date !=null) {
            this.startDate = date.getTime() / 1000l;
            binding.startDateField.setText(DateFormat.getDateInstance().format(date));
        } else {
            this.startDate = null;
            binding.startDateField.setText(null);
        }
    }
    /**
     * Mirror of onStartDateSet for the end date.
     */
    private void onEndDateSet(@Nullable Date date) {
            if (date != null) {
                this.endDate = date.getTime() / 1000l;
                binding.endDateField.setText(DateFormat.getDateInstance().format(date));
            } else {
                this.endDate = null;
                binding.endDateField.setText(null);
            }
        }

    /**
     * Returns Unit because the Kotlin note editor expects a function with a Unit result.
     */
    private Unit setNoteText(@NonNull String noteText) {
            binding.noteField.setText(noteText);
            return Unit.INSTANCE;
        }

    private void onOrangeTagClicked(View view) { selectColorTag(Project.ColorTag.ORANGE); }
    private void onRedTagClicked(View view) { selectColorTag(Project.ColorTag.RED); }
    private void onPurpleTagClicked(View view) { selectColorTag(Project.ColorTag.PURPLE); }
    private void onYellowTagClicked(View view) { selectColorTag(Project.ColorTag.YELLOW); }
    private void onGreenTagClicked(View view) { selectColorTag(Project.ColorTag.GREEN); }
    private void onBlueTagClicked(View view) { selectColorTag(Project.ColorTag.BLUE); }

    /**
     * Flags a blank name as soon as the field loses focus; validateInputs still checks it again on
     * save.
     */
    private void onProjectNameFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus && binding.nameField.getText().toString().trim().isEmpty()){
            binding.nameField.setError(getProjectNameRequiredError());
        }
    }

    private void onStartDateClicked(View view) { showStartDatePicker(); }
    private void onEndDateClicked(View view) { showEndDatePicker();
    }
    private void onNoteClicked(View view) { showNoteEditor(); }
    private void onLocationClicked(View view) { openMapsForAddress(); }
    private void onRoyalBlueTagClicked(View view) { selectColorTag(Project.ColorTag.ROYAL_BLUE); }
    private void onDirtyGreenTagClicked(View view) { selectColorTag(Project.ColorTag.DIRTY_GREEN); }
    private void onPinkTagClicked(View view) { selectColorTag(Project.ColorTag.PINK); }
    private void onTealTagClicked(View view) { selectColorTag(Project.ColorTag.TEAL); }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the map screen started by openMapsForAddress with request code 125 is handled, and
        // only when it returns result code 951.
        if (resultCode == 951  && requestCode == 125) {
            if(data.hasExtra("MapsFragment.MAPS_DATA_KEY")) {
                Address addr = data.getParcelableExtra("MapsFragment.MAPS_DATA_KEY");
                if (addr != null) {
                    // The picked address overwrites city, country and zip code, including with
                    // null values the address lacks.
                    binding.cityField.setText(addr.getLocality());
                    binding.countryField.setText(addr.getCountryName());
                    binding.zipCodeField.setText(addr.getPostalCode());
                    // Builds the street as thoroughfare then a space and the house number, e.g.
                    // "Main Street" and "5" give "Main Street 5"; missing parts are skipped.
                    StringBuilder st = new StringBuilder();
                    if(!TextUtils.isEmpty(addr.getThoroughfare()))st.append(addr.getThoroughfare());
                    if(!TextUtils.isEmpty(addr.getSubThoroughfare())) st.append(" ").append(addr.getSubThoroughfare());
                    binding.streetField.setText(st.toString());

                    // The event needs a project id, so it is tracked only when a project is
                    // loaded.
                    if (project != null) {
                        eventBus.track(new MapAddressEvent(project.getId()));
                    }
                }
            }
        }
    }

    /**
     * Re-selecting the current tag does nothing; otherwise focus moves from the old tag view to
     * the new one.
     */
    private void selectColorTag(Project.ColorTag tag) {
        Project.ColorTag old = this.colorTag;
        if (old != tag) {
            setColorTagFocused(old, false);
            setColorTagFocused(tag, true);
            this.colorTag = tag;
        }
    }
    /**
     * Opens the picker with the end date as its initial value and the start date in the next slot,
     * turning stored seconds back into milliseconds; null or 0 values are passed as null.
     */
    private void showEndDatePicker() {
        final AppCompatActivity activity = getAppCompatActivity();
        if (activity != null) {
            datePicker.show(activity.getSupportFragmentManager(), "date picker", endDateListener,
                    (endDate != null && endDate != 0) ? new Date(endDate * 1000l) : null,
                    (startDate != null && startDate != 0) ? new Date(startDate * 1000l) : null,
                    null);
        }
    }


   /**
    * Passes the note author, the current field text and the stored timestamp; the editor's result
    * goes back into noteField through setNoteText.
    */
   private void showNoteEditor() {
        if (project == null) {
            return;
        }
	    DialogsKt.showNoteEditor(this,
                project.getNoteAuthor(),
                TextViewUtilsKt.getTrimmedText(binding.noteField),
                project.getNoteTimestamp(),
                true,
                noteText -> setNoteText(noteText)
        );
    }

    private void openMapsForAddress() {
        Intent intent = new Intent(requireContext(), MapsActivity.class);
        // The request code 125 must match the check in onActivityResult, or the chosen address is
        // ignored.
        startActivityForResult(intent, 125);
    }

   /**
    * Any validation failure stops before the project is changed, so a rejected save leaves the
    * project as it was.
    */
   private void saveProject() {

        if (project == null || !validateInputs()) {
            return;
        }

       final MessageViewModel messageViewModel = getActivityScopeViewModelProvider().get(MessageViewModel.class);

        project.setName(TextViewUtilsKt.getTrimmedText(binding.nameField));

        project.setOrderNumber(TextViewUtilsKt.getTrimmedText(binding.orderNumberField));
        project.setStreet(TextViewUtilsKt.getTrimmedText(binding.streetField));
        project.setZipcode(TextViewUtilsKt.getTrimmedText(binding.zipCodeField));
		project.setCity(TextViewUtilsKt.getTrimmedText(binding.cityField));
		project.setCountry(TextViewUtilsKt.getTrimmedText(binding.countryField));
		// Every text field is trimmed before it is stored, and the last-edited time is recorded in
		// seconds with the current user's uid.
		project.setColorTag(colorTag.getId());
		project.setLastEditedDate((System.currentTimeMillis() / 1000), FirebaseAuth.getInstance().getUid());
        project.setStartDate(startDate);
        project.setEndDate(endDate);

        // One timestamp in seconds is shared by all default values set below, so they match
        // exactly.
        final long date = System.currentTimeMillis() / 1000;
        // The member maps are seeded with the current uid only when empty, so maps that already
        // hold entries are kept unchanged.
        if (project.getMembersCreated().isEmpty()) {
            final Map<String, Long> createdMap = new HashMap<>();
            createdMap.put(FirebaseAuth.getInstance().getUid(), date);
            project.setMembersCreated(createdMap);
        }
        if (project.getMembersLastOpened().isEmpty()) {
            final Map<String, Long> openMap = new HashMap<>();
            openMap.put(FirebaseAuth.getInstance().getUid(), date);
            project.setMembersLastOpened(openMap);
        }
        if (project.getMembersAlphabetical().isEmpty()) {
            final Map<String, String> chatMap = new HashMap<>();
            // Stores the lowercased name under the current uid; Locale.ROOT keeps the result
            // independent of the device language.
            chatMap.put(FirebaseAuth.getInstance().getUid(), project.getName().toLowerCase(Locale.ROOT));
            project.setMembersAlphabetical(chatMap);
        }
        if (project.getUnreadCounts().isEmpty()) {
            final Map<String, Long> unreadCounterMap = new HashMap<>();
            unreadCounterMap.put(FirebaseAuth.getInstance().getUid(), 0l);
            project.setUnreadCounts(unreadCounterMap);
        }
        // Creation and last-opened dates are filled only when still 0, so existing values survive
        // later saves.
        if (project.getCreationDate() == 0l) {
            project.setCreationDate(date);
        }
        if (project.getLastOpenedDate() == 0l) {
            project.setLastOpenedDate(date);
        }

        // Runs only when the note text changed: it then records the new author and time, posts the
        // note as a status message and tracks a note event.
        if (!TextUtils.equals(project.getNoteContent(), TextViewUtilsKt.getTrimmedText(binding.noteField))) {
            project.setNoteContent(TextViewUtilsKt.getTrimmedText(binding.noteField));
            project.setNoteAuthor(userViewModel.getUserName2());
            project.setNoteTimestamp(System.currentTimeMillis() / 1000l);

            messageViewModel.sendStatusMessage(TextViewUtilsKt.getTrimmedText(binding.noteField), project.getId(), FirebaseAuth.getInstance().getUid());

            eventBus.track(new ProjectNoteEvent(project.getId()));

        }
        // Resets startDate and endDate from the project, which already holds the values set above.
        setProject(project);
		updateProject(project);
        // The loading screen stays up until saveListener reports a rename or an error.
        showLoadingScreen();
	}

    /** Show start date picker */
    private void showStartDatePicker() {
        final AppCompatActivity activity = getAppCompatActivity();
        if (activity != null) {
            // Opens the picker with the start date as its initial value and the end date in the
            // last slot; null or 0 values are passed as null.
            datePicker.show(activity.getSupportFragmentManager(), "date picker", startDateListener,
                    (startDate != null && startDate != 0) ? new Date(startDate * 1000l) : null,
                    null,
                    (endDate != null && endDate != 0) ? new Date(endDate * 1000l) : null);

        }
    }


    /**
     * Second save step, started from saveListener.onProjectUpdated; it sends the project with the
     * current uid to renameProject.
     */
    private void createProject(){
		projectRepository.renameProject(FirebaseAuth.getInstance().getUid(), project, new ProjectListController.ProjectListListener() {
			@Override
			public void onError(Exception e) {
                saveListener.onSaveFailed(e);
            }
			@Override
			public void onProjectRenamed() {
                saveListener.onProjectRenamed();
            }
            @Override
            public boolean isUserOffline() {
                // The repository asks the fragment for the offline state on each call.
                return ProjectEditFragment.this.isOffline();
            }
        });

	}

	/**
	 * First save step; success continues through saveListener to createProject, and failure goes
	 * to onSaveFailed.
	 */
	private void updateProject(Project project) {
		projectRepository.updateProject(project, new ProjectListController.ProjectListListener() {
			@Override
			public void onError(Exception e) {
                saveListener.onSaveFailed(e);
            }
			@Override
			public void onProjectUpdated() {
                saveListener.onProjectUpdated();
            }
			@Override
			public boolean isUserOffline() {
				return ProjectEditFragment.this.isOffline();
			}
		});
	}

	private String getProjectNameRequiredError() {
        return getString(R.string.fragment_project_project_name_required);
    }

    /**
     * Copies the new project's start and end dates into the fragment fields, so pickers and
     * saveProject start from the stored values.
     */
    private void setProject(Project newProject) {
        this.project = newProject;
        this.startDate = project.getStartDate();
        this.endDate = project.getEndDate();
    }

    /**
     * Listener for saving project edits.
     */
    public interface ProjectSaveListener {
        /** Project renamed */
        void onProjectRenamed();

        /** Error saving project */
        void onSaveFailed(Exception e);

        /** Project updated */
        void onProjectUpdated();
    }
}
