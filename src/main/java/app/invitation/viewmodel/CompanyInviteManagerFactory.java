package app.invitation.viewmodel;

import app.company.CompanyRepository;

import app.session.SessionStore;

import data.repository.InvitationRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Supplies InvitationViewModel from three providers, passed to the constructor in declaration
 * order.
 */
public final class CompanyInviteManagerFactory implements Factory<InvitationViewModel> {
  private final Provider<InvitationRepository> chatApiProvider;

  private final Provider<CompanyRepository> chatStorageProvider;

  private final Provider<SessionStore> apiServiceProvider;

  public CompanyInviteManagerFactory(Provider<InvitationRepository> chatApiProvider,
      Provider<CompanyRepository> chatStorageProvider,
      Provider<SessionStore> apiServiceProvider) {
    this.chatApiProvider = chatApiProvider;
    this.chatStorageProvider = chatStorageProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public InvitationViewModel get() {
    // Providers are resolved on every call, so each get() builds a new view model. Nothing is
    // cached here.
    return newInstance(chatApiProvider.get(), chatStorageProvider.get(), apiServiceProvider.get());
  }

  public static CompanyInviteManagerFactory create(Provider<InvitationRepository> chatApiProvider,
      Provider<CompanyRepository> chatStorageProvider,
      Provider<SessionStore> apiServiceProvider) {
    return new CompanyInviteManagerFactory(chatApiProvider, chatStorageProvider, apiServiceProvider);
  }

  /**
   * Direct construction that skips the providers. The argument order must match the
   * InvitationViewModel constructor.
   */
  public static InvitationViewModel newInstance(InvitationRepository chatApi,
      CompanyRepository chatStorage, SessionStore apiService) {
    return new InvitationViewModel(chatApi, chatStorage, apiService);
  }
}
