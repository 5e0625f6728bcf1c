/*
 * Holds the currently loaded company and its settings, kept fresh by two repository subscriptions
 * that observeCompany and observeSettings start and that stopListening or clear end. Registered
 * CompanyListener objects hear about each new snapshot. The one-shot reads (observeCompanyState,
 * findCompanyByEmail, checkSubscription) answer only the callback passed to them. Role lookups,
 * invite changes and updateCompany act on the cached company, so they return null or do nothing
 * until a company has been loaded. Writes go through repository.updateFields with partial maps
 * built by Company's companion helpers.
 */
package app.auth;

import android.text.TextUtils;

import app.files.TaskCallback;
import app.files.UuidUtils;

import app.firestore.Query;
import app.firestore.Repository;
import app.firestore.query.Condition;

import io.ixvovel.mycrafty.data.model.Contact;
import io.ixvovel.mycrafty.data.model.company.Company;
import io.ixvovel.mycrafty.data.model.company.CompanySettings;
import io.ixvovel.mycrafty.data.model.subscription.Product;
import io.ixvovel.mycrafty.data.model.subscription.ProductPlan;
import io.ixvovel.mycrafty.data.model.subscription.Subscription;
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tracing.PerformanceTraceManager;

import kotlin.Unit;

public class CompanyManager {

    private final Repository repository;
    /**
     * Last Company delivered by observeCompany or observeCompanyState; it is null before the first
     * load and after clear.
     */
    private Company company;
    private CompanySettings settings;
    /**
     * Handle for the live settings subscription; it is released before being replaced, so at most
     * one settings subscription runs at a time.
     */
    private app.firestore.Subscription<CompanySettings> settingsRegistration;
    private app.firestore.Subscription<Company> companyRegistration;

    /**
     * Every callback has an empty default body, so callers override only the events they need;
     * onUnused is never fired by this class.
     */
    public static class CompanyListener {
        public void onLoaded() { }

        public void onChanged() { }

        public void onError(Exception e) { }

        public void onAccepted() { }

        public void onDeclined() { }

        public void onUnused() { }

        public void onSettingsChanged() { }

        public void onCompany(Company company) { }
    }

    /**
     * These listeners get onChanged and onSettingsChanged from the subscriptions. clear empties
     * the list, but stopListening does not.
     */
    private final List<CompanyListener> listeners = new ArrayList<>();

    public CompanyManager(Repository repository) {
        this.repository = repository;
    }

    public String getStatusName(String status) {
        if (this.settings != null)
            return this.settings.getStatusName(status);
        return null;
    }

    /**
     * Returns the cached settings only for users who have a role in the loaded company that is not
     * an external one. For example, a member with role "EXTERNAL" gets null even when settings are
     * loaded.
     */
    public CompanySettings getSettingsForUser(String uid) {
        if (company == null) {
            return null;
        }

        String role = company.getUserRole(uid);

        // External members get no company settings
        if (role == null || "EXTERNAL".equals(role) || "EXTERNAL_SUPERVISOR".equals(role))
            return null;

        return settings;
    }

    /**
     * Members are keyed by email (see removeMember), so a uid lookup must scan the values and
     * compare contact ids; the first match's default role is returned.
     */
    public String getUserRole(String uid) {
        if (company == null) {
            return null;
        }

        if (company.getMembers() != null) {
            for (Contact contact : company.getMembers().values()) {
                if (TextUtils.equals(uid, contact.getId())) {
                    return contact.getRoleOrDefault();
                }
            }
        }
        return null;
    }

    /**
     * Drops the cached data, releases both subscriptions and forgets all listeners. observeCompany
     * and observeSettings must be called again before anyone gets updates.
     */
    public void clear() {
        company = null;
        settings = null;
        if (companyRegistration != null) {
            companyRegistration.release();
            companyRegistration = null;
        }
        if (settingsRegistration  != null) {
            settingsRegistration.release();
            settingsRegistration = null;
        }
        listeners.clear();
    }

    /**
     * Finds companies whose membersAlphabetical entry under the hash of the lowercased email is
     * positive, then reports the first one with isUserInvitedToThisCompany(email) via onCompany.
     * Locale.ROOT keeps the hashed key independent of the device locale. An Idle result goes to
     * onError; no match, or any other state, produces no callback.
     */
    public void findCompanyByEmail(String email, CompanyListener callback) {
        Query query = Company.Companion.pathToCollection()
                .where(new Condition.GreaterThan("membersAlphabetical." + UuidUtils.hash(email.toLowerCase(Locale.ROOT)), 0))
                .build();

        repository.readAll(query, res -> {
            if (res instanceof EntityLoadState.Multiple) {
                for (Object o : ((EntityLoadState.Multiple) res).getEntityList()) {
                    if (o instanceof Company) {
                        Company company = (Company) o;
                        if (company.isUserInvitedToThisCompany(email)) {
                            callback.onCompany(company);
                            break;
                        }
                    }
                }
            } else if (res == EntityLoadState.Idle.INSTANCE) {
                callback.onError(new Exception());
            }
            return Unit.INSTANCE;
        });
    }

    public void acceptInvite(String uid, CompanyListener listener) {
        setInviteState(uid, "ACCEPTED", listener);
    }

    public void declineInvite(String uid, CompanyListener listener) {
        setInviteState(uid, "DECLINED", listener);
    }

    /**
     * Marks the first member whose email equals the uid argument, then pushes the member map. The
     * caller hears onAccepted or onDeclined only for those exact state strings. Without a cached
     * company or members it returns with no callback.
     */
    private void setInviteState(String uid, String state, CompanyListener listener) {
        if (company == null || company.getMembers() == null ) {
            return;
        }

        for (Contact contact : company.getMembers().values()) {
            if (uid.equals(contact.getEmail())){
                contact.setInviteState(state);
                break;
            }
        }

        // The contact was changed in place above, so the cached company already shows the new
        // state while this write is pending.
        updateMembers(company, new CompanyListener() {
            @Override
            public void onChanged() {
                if ("ACCEPTED".equals(state)) {
                    listener.onAccepted();
                }

                if ("DECLINED".equals(state)) {
                    listener.onDeclined();
                }
            }

            @Override
            public void onError(Exception e) {
                listener.onError(e);
            }
        });
    }

    /**
     * Duplicates, as judged by equals, are ignored. A new listener gets onLoaded at once when a
     * company is already cached, so it need not wait for the next snapshot.
     */
    public void addListener(CompanyListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            if (this.company != null) {
                listener.onLoaded();
            }
        }
    }

    /**
     * Each subscription whose companyId matches has its current plan resolved by checkPlanTrial,
     * which answers the callback. Idle is reported as failure, and any other non-Multiple state
     * answers false. A list with no matching subscription leaves the callback uncalled.
     */
    public void checkSubscription(String companyId, TaskCallback<Boolean> callback) {
        Query query = Subscription.Companion.pathToCollection()
                .where(new Condition.Equal("companyId", companyId))
                .build();

        repository.readAll(query, res -> {
            if (res instanceof EntityLoadState.Multiple){
                for (Object o : ((EntityLoadState.Multiple) res).getEntityList()) {
                    if (o instanceof Subscription) {
                        Subscription sub = (Subscription) o;
                        if (companyId.equals(sub.getCompanyId())) {
                            checkPlanTrial(sub.getCurrentState().getPlanId(), callback);
                        }
                    }
                }
            } else if (res == EntityLoadState.Idle.INSTANCE) {
                callback.onFailure(new Exception());
            } else {
                callback.onSuccess(false);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Loads all products and finds the first plan whose stripe id equals planId; the answer is
     * true when that product is not a trial. For example, a plan under a trial product yields
     * false, while an unknown planId yields true. Any non-Multiple result is a failure.
     */
    private void checkPlanTrial(String planId, TaskCallback<Boolean> callback) {
        repository.readAll(Product.Companion.pathToCollection().build(), res -> {
            if (res instanceof EntityLoadState.Multiple) {
                for (Object o : ((EntityLoadState.Multiple) res).getEntityList()) {
                    if (o instanceof Product) {
                        Product product = (Product) o;
                        for (ProductPlan plan : product.getPlans()) {
                            if (TextUtils.equals(plan.getStripeId(), planId)) {
                                callback.onSuccess(!product.isTrial());
                                // Returning here ends the scan, so the callback fires once and the
                                // fallback below is skipped.
                                return Unit.INSTANCE;
                            }
                        }
                    }
                }


                callback.onSuccess(true);
            } else {
                callback.onFailure(new Exception());
            }

            return Unit.INSTANCE;
        });
    }


    /**
     * Replaces any earlier settings subscription with one on this company's settings document.
     * Each Single CompanySettings snapshot overwrites settings and notifies every listener; other
     * states leave the last settings in place.
     */
    public void observeSettings(String companyId) {
        if (settingsRegistration != null) {
            settingsRegistration.release();
        }

        settingsRegistration = repository.subscribeEntity(CompanySettings.Companion.pathToDocument(companyId), res -> {
            if (res instanceof EntityLoadState.Single) {
                if (((EntityLoadState.Single) res).getEntity() instanceof CompanySettings) {
                    this.settings = (CompanySettings)((EntityLoadState.Single) res).getEntity();
                    for (CompanyListener listener : listeners) {
                        listener.onSettingsChanged();
                    }
                }
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Follows the same pattern as observeSettings for the company document. Each Company snapshot
     * replaces company and fires onChanged. The "collection_company_loaded" trace is marked
     * succeeded or failed and stopped on each such state.
     */
    public void observeCompany(String uid) {
        if (companyRegistration != null) {
            companyRegistration.release();
        }

        companyRegistration = repository.subscribeEntity(Company.Companion.pathToDocument(uid), res -> {
            if (res instanceof EntityLoadState.Single) {
                if (((EntityLoadState.Single) res).getEntity() instanceof Company) {
                    PerformanceTraceManager.getInstance().putTraceAttribute("collection_company_loaded", "result", "succeeded");
                    PerformanceTraceManager.getInstance().stopTrace("collection_company_loaded");
                    this.company = (Company)((EntityLoadState.Single) res).getEntity();
                    for (CompanyListener listener : listeners) {
                        listener.onChanged();
                    }
                }
            } else if (res instanceof EntityLoadState.Idle) {
                PerformanceTraceManager.getInstance().putTraceAttribute("collection_company_loaded", "result", "failed");
                PerformanceTraceManager.getInstance().stopTrace("collection_company_loaded");
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Unlike clear, this keeps the cached company, settings and listeners, so they stay readable
     * until the next observe call.
     */
    public void stopListening() {
        if (this.settingsRegistration != null) {
            settingsRegistration.release();
            this.settingsRegistration = null;
        }

        if (this.companyRegistration != null) {
            this.companyRegistration.release();
            this.companyRegistration = null;
        }
    }

    /**
     * This is a one-time read, not a subscription. It caches the company and calls onLoaded on the
     * given listener only, not on the registered ones; any result other than a Company entity goes
     * to onError.
     */
    public void observeCompanyState(String uid, CompanyListener listener) {
        repository.read(Company.Companion.pathToDocument(uid), res -> {
            if (res instanceof EntityLoadState.Single) {
                if (((EntityLoadState.Single) res).getEntity() instanceof Company) {
                    this.company = (Company)((EntityLoadState.Single) res).getEntity();
                    listener.onLoaded();
                    return Unit.INSTANCE;
                }
            }

            listener.onError(new Exception());
            return Unit.INSTANCE;
        });
    }

    /**
     * The document path comes from the cached company, not from the argument, and the write has no
     * result callback. Registering the listener lets it learn of the change through the next
     * onChanged from observeCompany. Nothing happens without a cached company or when toUpdateMap
     * returns null.
     */
    public void updateCompany(Company company, CompanyListener listener) {
        Map<String, Object> update = company.toUpdateMap();
        if (this.company == null || update == null) {
            return;
        }

        this.addListener(listener);
        repository.updateFields(Company.Companion.pathToDocument(this.company.getId()), update, null);
    }

    /**
     * When getChangedMemberMap returns null, nothing is written and the listener is never called.
     */
    public void updateMembers(Company company, CompanyListener listener) {
        Map updates = Company.Companion.getChangedMemberMap(company.getMembers(), company.getMembersAlphabetical());
        if (updates != null) {
            repository.updateFields(company.documentPath(), updates, res -> {
                if (res instanceof EntityLoadState.Failed) {
                    listener.onChanged();
                }
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Writes only the changed-tags map to the given company document, with no result callback. A
     * null map means no write.
     */
    public void updateTags(String companyId, Map<String, Long> tags) {
        Map<String, Object> updates = Company.Companion.getChangedTagsMap(tags);
        if (updates != null) {
            repository.updateFields(Company.Companion.pathToDocument(companyId), updates, null);
        }
    }

    public void removeListener(CompanyListener listener) {
        listeners.remove(listener);
    }

    /**
     * Needs a loaded company. The member is removed locally from both maps, by email from members
     * and by the email's hash from membersAlphabetical, before the write. If either map is null,
     * nothing changes.
     */
    public void removeMember(Contact member, CompanyListener listener) {
        String hashedEmail = UuidUtils.hash(member.getEmail());
        if (company.getMembers() != null && company.getMembersAlphabetical() != null) {

            company.getMembers().remove(member.getEmail());
            company.getMembersAlphabetical().remove(hashedEmail);
            updateMembers(company, listener);
        }
    }

    public Company getCompany() {
        return company;
    }

    public Map<String, Long> getTagSuggestions() {
        // Without stored tags a new empty map is returned, to which the tagging adds suggestions.
        return company != null && company.getTags() != null
                ? company.getTags()
                : new java.util.HashMap<>();
    }
}
