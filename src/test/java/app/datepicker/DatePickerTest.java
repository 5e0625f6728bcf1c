/*
 * Checks the project editor's start date picker. A date chosen in the dialog is shown in the
 * editor field, the neutral button clears it, and saving stores the date as seconds. Each test
 * seeds a fresh company world and reaches the editor through the details screen's fab.
 * editorWithStartDate opens the picker, sets the date and confirms it with the positive button.
 */
package app.datepicker;

import static io.ixvovel.mycrafty.CompanyWorld.doc;
import static io.ixvovel.mycrafty.CompanyWorld.follow;
import static io.ixvovel.mycrafty.CompanyWorld.idle;
import static io.ixvovel.mycrafty.CompanyWorld.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.DateFormat;
import java.util.GregorianCalendar;

import de.mycrafty.mycrafty.R;
import io.ixvovel.mycrafty.AppTestRunner;
import io.ixvovel.mycrafty.CompanyWorld;
import io.ixvovel.mycrafty.ProjectFixture;
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectCreateActivity;
import io.ixvovel.mycrafty.ui.project.details_activity.ProjectDetailsActivity;

/** The date picker of the project editor: a chosen start date is shown, "delete" clears it. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1400dp")
public class DatePickerTest {

    @After
    public void close() {
        CompanyWorld.close();
    }

    @Before
    public void seed() {
        CompanyWorld.seed();
    }

    private static DatePickerDialog openStartDate(ProjectCreateActivity edit) {
        edit.findViewById(R.id.projectStartDateEditText).performClick();
        idle();
        // Returns the dialog the click opened, taken as the latest one shown.
        return (DatePickerDialog) ShadowDialog.getLatestDialog();
    }

    /** Opens the project's editor and picks the start date there. */
    private static ProjectCreateActivity editorWithStartDate(int year, int month, int day) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ProjectDetailsActivity.openDetails(host, CompanyWorld.PROJECT);
        ProjectDetailsActivity details = follow(host, ProjectDetailsActivity.class);
        details.findViewById(R.id.fab).performClick();
        idle();
        ProjectCreateActivity edit = follow(details, ProjectCreateActivity.class);

        DatePickerDialog picker = openStartDate(edit);
        // Months count from 0 here, as in GregorianCalendar, so (2030, 2, 4) is 4 March 2030.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return edit;
    }

    @Test
    public void aChosenStartDateIsShownAndDeleteClearsIt() {
        ProjectCreateActivity edit = editorWithStartDate(2030, 2, 4);
        // The expected text is the same day in the default locale's date format.
        assertEquals(DateFormat.getDateInstance().format(new GregorianCalendar(2030, 2, 4).getTime()),
                text(edit, R.id.projectStartDateEditText));

        // The picker is opened a second time, and its neutral button clears the date.
        openStartDate(edit).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals("", text(edit, R.id.projectStartDateEditText));
    }

    @Test
    public void aChosenStartDateIsSavedAsThatDaysMidnight() {
        ProjectCreateActivity edit = editorWithStartDate(2030, 2, 4);
        shadowOf(edit).clickMenuItem(R.id.menu_item_save);
        ProjectFixture.INSTANCE.settle(500);

        // GregorianCalendar(2030, 2, 4) is midnight of that day in the default time zone. Its
        // milliseconds divided by 1000 give the seconds expected in startDate.
        assertEquals(new GregorianCalendar(2030, 2, 4).getTimeInMillis() / 1000,
                ((Number) doc("projects/" + CompanyWorld.PROJECT).get("startDate")).longValue());
    }
}
