/*
 * Contract the add-employee view uses to ask its host for field error text, where null means the
 * field is valid.
 */
package employee.add;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import mvp.ActivityHost;

public interface AddEmployeePresenter extends ActivityHost<EmployeeInteractor,AddEmployeeView>
{
    @Nullable
    String getPhoneError( @Nullable String phone );

    @Nullable
    String getEmailError( @Nullable String email );

    @Override
    AppCompatActivity getAppCompatActivity();
}
