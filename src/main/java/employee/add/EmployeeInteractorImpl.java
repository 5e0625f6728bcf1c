/*
 * Checks contact fields with Android's built-in patterns and adds a contact to the current
 * company. The contact goes into the member map keyed by email and into an alphabetical map keyed
 * by a hash of the email with the current time in seconds. CompanyManager then saves the members
 * and reports through the callback.
 */
package employee.add;

import android.text.TextUtils;
import android.util.Patterns;

import io.ixvovel.mycrafty.data.model.Contact;
import io.ixvovel.mycrafty.data.model.company.Company;

import java.util.Date;
import java.util.Map;

import app.auth.CompanyManager;

import app.files.UuidUtils;

public class EmployeeInteractorImpl implements EmployeeInteractor
{
    private final CompanyManager companyRepository;

    public EmployeeInteractorImpl( CompanyManager companyRepository )
    {
        this.companyRepository = companyRepository;
    }

    @Override
    public boolean isValidPhone( String phone )
    {
        // An empty or null phone counts as valid, which makes the field optional.
        return TextUtils.isEmpty( phone ) || Patterns.PHONE.matcher( phone ).matches();
    }

    @Override
    public boolean isValidEmail( String email )
    {
        return !TextUtils.isEmpty( email ) && Patterns.EMAIL_ADDRESS.matcher( email ).matches();
    }

    @Override
    public void addMember( Contact contact, CompanyManager.CompanyListener callback )
    {
        Company company = companyRepository.getCompany();
        // With no current company the method returns without calling any callback method.
        if ( company == null )
            return;

        Map<String,Contact> members = company.getMembers();
        // A duplicate email calls onUnused and leaves both maps untouched.
        if ( members.containsKey( contact.getEmail() ) )
        {
            callback.onUnused();
            return;
        }

        Map<String,Long> membersAlpha = company.getMembersAlphabetical();
        // Integer division turns milliseconds into whole seconds, for example 5,250 ms becomes 5.
        membersAlpha.put( UuidUtils.hash( contact.getEmail() ), new Date().getTime() / 1000L );
        members.put( contact.getEmail(), contact );
        // Both maps are written back onto the company before updateMembers receives it.
        company.setMembers( members );
        company.setMembersAlphabetical( membersAlpha );
        companyRepository.updateMembers( company, callback );
    }
}
