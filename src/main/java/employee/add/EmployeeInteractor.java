/*
 * Contract for checking contact fields and adding a member, with the result reported through a
 * company listener.
 */
package employee.add;

import io.ixvovel.mycrafty.data.model.Contact;

import app.auth.CompanyManager;

import mvp.MvpPresenter;

public interface EmployeeInteractor extends MvpPresenter
{
    boolean isValidPhone( String phone );

    boolean isValidEmail( String email );

    void addMember( Contact contact, CompanyManager.CompanyListener callback );
}
