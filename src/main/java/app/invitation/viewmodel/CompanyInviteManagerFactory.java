package app.invitation.viewmodel;

import app.company.CompanyRepository;

import app.session.SessionStore;

import data.repository.InvitationRepository;

import qo.a_2;

import sf.d_2;

/**
 * Supplies InvitationViewModel from three providers, passed to the constructor in declaration
 * order.
 */
public final class CompanyInviteManagerFactory implements d_2<InvitationViewModel> {
  private final a_2<InvitationRepository> chatApiProvider;

  private final a_2<CompanyRepository> chatStorageProvider;

  private final a_2<SessionStore> apiServiceProvider;

  public CompanyInviteManagerFactory(a_2<InvitationRepository> chatApiProvider,
      a_2<CompanyRepository> chatStorageProvider,
      a_2<SessionStore> apiServiceProvider) {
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

  public static CompanyInviteManagerFactory create(a_2<InvitationRepository> chatApiProvider,
      a_2<CompanyRepository> chatStorageProvider,
      a_2<SessionStore> apiServiceProvider) {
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
