/*
 * Inflates the add-employee form through a view binding and acts as the screen's view. The
 * presenter reads field text and role buttons through the getters and calls setLoading to show the
 * progress overlay. Email and phone are checked when their fields lose focus, by asking the
 * presenter for error text. Choosing a role radio button swaps the role header and description.
 * createView must run first, since every other method reads binding.
 */
package employee.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import de.mycrafty.mycrafty.R;

import app.ui.binding.AddEmployeeBinding;

import io.ixvovel.mycrafty.ui.base.fragment.standard.BaseToolbarView;

public class AddEmployeeViewImpl extends BaseToolbarView<AddEmployeePresenter> implements AddEmployeeView
{
    /**
     * Null until createView inflates it.
     */
    private AddEmployeeBinding binding;

    public AddEmployeeViewImpl( AddEmployeePresenter presenter )
    {
        super( presenter );
    }

    /**
     * flag is the new focus state. Validating only on false shows the error after the user leaves
     * the field, not while typing. A null result clears any earlier error.
     */
    private void onEmailFocusChanged( View view, boolean flag )
    {
        if ( !flag )
        {
            binding.emailEditText.setError( presenter.getEmailError( binding.emailEditText.getText().toString() ) );
        }
    }

    private void onPhoneFocusChanged( View view, boolean flag )
    {
        if ( !flag )
        {
            binding.phoneEditText.setError( presenter.getPhoneError( binding.phoneEditText.getText().toString() ) );
        }
    }

    @Override
    public View createView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        binding = AddEmployeeBinding.inflate( inflater );
        // The listener is set before check, so the initial selection fires it and fills in the
        // Employee header and text.
        binding.roleRadioGroup.setOnCheckedChangeListener( roleChangeListener );
        binding.roleRadioGroup.check( R.id.addEmployeeRadioButtonEmployee );
        binding.emailEditText.setOnFocusChangeListener( this::onEmailFocusChanged );
        binding.phoneEditText.setOnFocusChangeListener( this::onPhoneFocusChanged );

        return binding.getRoot();
    }

    @Override
    public void onViewReady( View view, Bundle savedInstanceState )
    {

    }

    @Override
    public void setLoading( boolean flag )
    {
        // Uses GONE rather than INVISIBLE, so a hidden overlay takes no layout space.
        binding.progressBar.getRoot().setVisibility( flag ? View.VISIBLE : View.GONE );
    }

    @Override
    public String getSurname()
    {
        return binding.surnameEditText.getText().toString();
    }

    @Override
    public String getName()
    {
        return binding.nameEditText.getText().toString();
    }

    @Override
    public String getEmail()
    {
        return binding.emailEditText.getText().toString();
    }

    @Override
    public String getPhoneNumber()
    {
        return binding.phoneEditText.getText().toString();
    }

    @Override
    public String getJobPosition()
    {
        return binding.jobPositionEditText.getText().toString();
    }

    @Override
    public boolean isOwnerRoleChecked()
    {
        return binding.ownerRadioButton.isChecked();
    }

    @Override
    public boolean isSupervisorRoleChecked()
    {
        return binding.supervisorRadioButton.isChecked();
    }

    /**
     * Maps each role button to its header and description strings. Any other id, such as -1 when
     * the group is cleared, leaves the texts unchanged.
     */
    private final RadioGroup.OnCheckedChangeListener roleChangeListener = new RadioGroup.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged( RadioGroup group, int checkedId )
        {
            if ( checkedId == R.id.addEmployeeRadioButtonOwner )
            {
                binding.roleHeaderText.setText( R.string.fragment_add_employee_role_owner_header );
                binding.roleText.setText( R.string.fragment_add_employee_role_owner_text );
            }
            else if ( checkedId == R.id.addEmployeeRadioButtonEmployee )
            {
                binding.roleHeaderText.setText( R.string.fragment_add_employee_role_employee_header );
                binding.roleText.setText( R.string.fragment_add_employee_role_employee_text );
            }
            else if ( checkedId == R.id.addEmployeeRadioButtonSupervisor )
            {
                binding.roleHeaderText.setText( R.string.fragment_add_employee_role_supervisor_header );
                binding.roleText.setText( R.string.fragment_add_employee_role_supervisor_text );
            }
        }
    };
}
