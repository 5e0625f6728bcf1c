/*
 * Contract through which the add-employee presenter reads form input and role choice and shows or
 * hides loading.
 */
package employee.add;

import mvp.MvpView;

public interface AddEmployeeView extends MvpView<AddEmployeePresenter>
{
    void setLoading( boolean flag );

    String getSurname();

    String getName();

    String getEmail();

    String getPhoneNumber();

    String getJobPosition();

    boolean isOwnerRoleChecked();

    boolean isSupervisorRoleChecked();

    @Override
    void setupToolbar( String title );
}
