/*
 * Activity with a toolbar that shows an employee or company screen chosen by intent extras. The up
 * button is enabled, and fragments are added to content_main only on first creation.
 */
package io.ixvovel.mycrafty.ui.company.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.model.Contact;
import io.ixvovel.mycrafty.ui.base.InjectableActivity;

import employee.add.AddEmployeeFragment;

import partners.viewmodel.CompanyProfileFragment;

import app.employee.EditEmployeeFragment;
import app.ui.binding.ActivityToolbarBinding;
import app.ui.employee.EmployeeDetailFragment;

public class CompanyActivity extends InjectableActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityToolbarBinding binding = ActivityToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // A recreated activity adds nothing here, so no second copy of a fragment is added.
        if (savedInstanceState != null) return;
        // These three extras are mutually exclusive, in priority order: settings, then add
        // employee, then edit employee.
        if (getIntent().hasExtra("KEY_COMPANY_SETTINGS")) {
            addFragment(R.id.content_main, new CompanyProfileFragment());
        } else if (getIntent().hasExtra("KEY_ADD_EMPLOYEE")) {
            addFragment(R.id.content_main, new AddEmployeeFragment());
        } else if (getIntent().hasExtra("KEY_EDIT_EMPLOYEE")) {
            // The same key serves as flag and payload; its value is read as a Contact parcelable.
            addFragment(R.id.content_main, EditEmployeeFragment.newInstance((Contact)
                    getIntent().getParcelableExtra("KEY_EDIT_EMPLOYEE")));
        }
        // This is a separate check, so an intent carrying both KEY_ADD_EMPLOYEE and
        // KEY_EMPLOYEE_DETAIL adds two fragments to content_main.
        if (getIntent().hasExtra("KEY_EMPLOYEE_DETAIL")) {
            addFragment(R.id.content_main,EmployeeDetailFragment.newInstance((Contact)
                    getIntent().getParcelableExtra("KEY_EMPLOYEE_DETAIL")));
        }
    }
}
