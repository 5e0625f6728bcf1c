/*
 * Dagger factory that builds an InvitationViewModel from an InvitationRepository, a
 * CompanyRepository and a SessionStore. create only keeps the three providers. Each get() pulls
 * one value from each provider, in that order, and passes them to newInstance, which calls the
 * view model constructor directly.
 */
package app.invitation.viewmodel;

import app.company.CompanyRepository;

import app.session.SessionStore;

import data.repository.InvitationRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CompanyInviteManagerFactory implements Factory<InvitationViewModel> {
  private final Provider<InvitationRepository> invitationRepositoryProvider;

  private final Provider<CompanyRepository> companyRepositoryProvider;

  private final Provider<SessionStore> appSettingsProvider;

  public CompanyInviteManagerFactory(Provider<InvitationRepository> invitationRepositoryProvider,
      Provider<CompanyRepository> companyRepositoryProvider,
      Provider<SessionStore> appSettingsProvider) {
    this.invitationRepositoryProvider = invitationRepositoryProvider;
    this.companyRepositoryProvider = companyRepositoryProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public InvitationViewModel get() {
    // The providers are asked again on every call, so each get() yields a new view model. Whether
    // the repositories are shared between those view models is decided by the providers.
    return newInstance(invitationRepositoryProvider.get(), companyRepositoryProvider.get(), appSettingsProvider.get());
  }

  public static CompanyInviteManagerFactory create(Provider<InvitationRepository> invitationRepositoryProvider,
      Provider<CompanyRepository> companyRepositoryProvider,
      Provider<SessionStore> appSettingsProvider) {
    return new CompanyInviteManagerFactory(invitationRepositoryProvider, companyRepositoryProvider, appSettingsProvider);
  }

  /**
   * Can be called without any providers. The arguments must keep the constructor order:
   * invitations, then companies, then the session store.
   */
  public static InvitationViewModel newInstance(InvitationRepository invitationRepository,
      CompanyRepository companyRepository, SessionStore appSettings) {
    return new InvitationViewModel(invitationRepository, companyRepository, appSettings);
  }
}
