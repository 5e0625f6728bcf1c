/*
 * Runs the add-employee screen: it adds a save checkmark to the options menu, checks email and
 * phone through the model, builds an invited Contact with the chosen role and passes it to the
 * model's addMember together with the callback listener. A FlagViewModel's flag drives the loading
 * indicator. saveEmployee sets it true before adding, and every listener outcome sets it false.
 * Success closes the activity, while a duplicate email or an error shows a titled dialog.
 * onCreateView must run before any save, because both saveEmployee and the callback write to the
 * view model it creates.
 */
package employee.add;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import de.mycrafty.mycrafty.R;

import app.files.UiUtility;

import app.dialog.DialogsKt;

import app.auth.CompanyManager;

import io.ixvovel.mycrafty.utils.logging.Logger;

import io.ixvovel.mycrafty.data.model.Contact;
import io.ixvovel.mycrafty.ui.base.fragment.standard.BaseStandardFragment;

import java.util.Locale;

public class AddEmployeeFragment extends BaseStandardFragment<EmployeeInteractor, AddEmployeeView> implements AddEmployeePresenter
{
    /**
     * Holds the loading flag. It is created in onCreateView and observed with the view's
     * lifecycle.
     */
    private FlagViewModel viewModel;

    private void showAlert( int messageId )
    {
        DialogsKt.showFragmentTitledMessage( this, messageId, android.R.string.dialog_alert_title );
    }

    /**
     * Observer for the flag that forwards each value to the view's progress indicator.
     */
    private void showLoading( Boolean flag )
    {
        view.setLoading( flag );
    }

    private void saveEmployee()
    {
        // Email is required, because an empty address fails this check. An empty phone passes the
        // next check, so phone is optional.
        if ( !model.isValidEmail( view.getEmail() ) )
        {
            showAlert( R.string.fragment_register_email_invalid_alert );
            return;
        }

        if ( !model.isValidPhone( view.getPhoneNumber() ) )
        {
            showAlert( R.string.fragment_register_phone_number_invalid_alert );
            return;
        }

        // Shows loading before the request starts. The listener resets it.
        viewModel.getFlag().setValue( Boolean.TRUE );

        // Owner wins over supervisor if both report checked. With neither checked, the role is
        // EMPLOYEE.
        String role = view.isOwnerRoleChecked() ? "OWNER" : view.isSupervisorRoleChecked() ? "SUPERVISOR" : "EMPLOYEE";
        // Lowercasing with Locale.ROOT makes the address, which the model uses as the member key,
        // independent of the device language and of the case the user typed.
        Contact contact = Contact.Companion.createContact( view.getEmail().toLowerCase( Locale.ROOT ),
                null, view.getSurname(), view.getName(), "INVITED", role, view.getPhoneNumber(), view.getJobPosition() );
        model.addMember( contact, callback );
    }

    @Nullable
    @Override
    public String getPhoneError( @Nullable String text )
    {
        // Null means valid. The view passes the result to setError, where null clears the error.
        return model.isValidPhone( text ) ? null : getString( R.string.fragment_register_phone_invalid_hint );
    }

    @Nullable
    @Override
    public String getEmailError( @Nullable String text )
    {
        return model.isValidEmail( text ) ? null : getString( R.string.fragment_register_email_invalid_hint );
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // Without this the fragment gets no onCreateOptionsMenu or onOptionsItemSelected calls.
        setHasOptionsMenu( true );
    }

    @Override
    public void onCreateOptionsMenu( @NonNull Menu menu, @NonNull MenuInflater inflater )
    {
        // Removes items already in the menu, so only the checkmark menu is shown.
        menu.clear();
        inflater.inflate( R.menu.menu_checkmark, menu );

        // Tint the save button
        Drawable drawable = menu.findItem( R.id.menu_item_save ).getIcon();
        UiUtility.tintDrawable( drawable, UiUtility.getToolbarForegroundColor( requireContext() ) );

        super.onCreateOptionsMenu( menu, inflater );
    }

    @Nullable
    @Override
    public View onCreateView( @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState )
    {
        // Scoped to this fragment, with navigator as the factory that builds the view model.
        viewModel = new ViewModelProvider( this, navigator ).get( FlagViewModel.class );
        // Observing with the view lifecycle stops updates once the view is destroyed, so
        // setLoading is not called after that.
        viewModel.getFlag().observe( getViewLifecycleOwner(), this::showLoading );
        return view.createView( layoutInflater, container, savedInstanceState );
    }

    @Override
    public boolean onOptionsItemSelected( @NonNull MenuItem item )
    {
        // The toolbar's up button closes the whole activity.
        if ( item.getItemId() == android.R.id.home )
        {
            closeActivity();
            return true;
        }

        if ( item.getItemId() == R.id.menu_item_save )
        {
            saveEmployee();
            return true;
        }

        return super.onOptionsItemSelected( item );
    }

    @Override
    public void onViewCreated( @NonNull View createdView, @Nullable Bundle savedInstanceState )
    {
        view.onViewReady( createdView, savedInstanceState );
        view.setupToolbar( getString( R.string.fragment_add_employee_title ) );
    }

    /**
     * Receives the addMember outcome. Each branch turns the loading flag off before closing the
     * activity or showing a dialog.
     */
    private final CompanyManager.CompanyListener callback = new CompanyManager.CompanyListener()
    {
        @Override
        public void onChanged()
        {
            viewModel.getFlag().setValue( Boolean.FALSE );
            closeActivity();
        }

        @Override
        public void onUnused()
        {
            viewModel.getFlag().setValue( Boolean.FALSE );
            // Reached when the email is already a member, in which case nothing was added.
            DialogsKt.showFragmentTitledMessage( AddEmployeeFragment.this,
                    R.string.fragment_add_employee_already_exists, R.string.fragment_add_employee_already_exists_title );
        }

        @Override
        public void onError( @NonNull Exception exception )
        {
            Logger.logException( exception );
            viewModel.getFlag().setValue( Boolean.FALSE );
            DialogsKt.showFragmentTitledMessage( AddEmployeeFragment.this,
                    R.string.fragment_add_employee_error, R.string.fragment_add_employee_error_title );
        }
    };
}
