/*
 * Splits the current company's members by invite state into three sorted, immutable lists. The
 * company is read again from CompanyManager on every call, so results follow the latest loaded
 * data.
 */
package app.auth;

import app.members.ContactSorting;

import io.ixvovel.mycrafty.data.model.Contact;
import io.ixvovel.mycrafty.data.model.company.Company;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CompanyMembers {

    private final CompanyManager repository;

    public CompanyMembers(CompanyManager repository) {
        this.repository = repository;
    }

    /**
     * Returns an empty list when there is no company or it has no members. States are compared
     * exactly, so a member whose state is null or written differently appears in no list. The list
     * is sorted with ContactSorting before the immutable copy is made.
     */
    private List<Contact> filterMembersByState(String state) {
        List<Contact> contactList = new ArrayList<>();

        Company company = repository.getCompany();
        if (company == null) {
            return Collections.emptyList();
        }

        if (company.getMembers() != null) {
            for (Contact contact : company.getMembers().values()) {
                if (state.equals(contact.getInviteState())) {
                    contactList.add(contact);
                }
            }
        }

        Collections.sort(contactList, ContactSorting.Companion);
        return com.google.common.collect.ImmutableList.copyOf(contactList);
    }

    public List<Contact> getCompanyMembersAccepted() {
        return filterMembersByState("ACCEPTED");
    }

    public List<Contact> getCompanyMembersDeclined() {
        return filterMembersByState("DECLINED");
    }

    public List<Contact> getCompanyMembersInvited() {
        return filterMembersByState("INVITED");
    }
}
