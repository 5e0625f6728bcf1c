/*
 * Dagger factory for OrganizationViewModel that holds one provider per constructor dependency.
 * get() reads all five providers on each call and passes the results to newInstance, which calls
 * the view model constructor; create just wraps the providers in a new factory. Argument order
 * matters in every step, because the constructor takes the five repositories by position in the
 * same order as the fields.
 */
package io.ixvovel.mycrafty.ui.organization;

import dagger.internal.Factory;

import javax.inject.Provider;

import data.repository.ChatChannelRepository;
import data.repository.ChatOrganizationRepository;
import data.repository.ExChatUserRepository;
import data.repository.ExChatUserStateRepository;
import data.repository.ExChatUsersSource;

public final class OrganizationViewModelFactory implements Factory<OrganizationViewModel> {
  private final Provider<ChatOrganizationRepository> organizationRepositoryProvider;

  /**
   * Provider names follow the constructor parameters, not the provided types: this one supplies an
   * ExChatUserStateRepository, and the next two supply an ExChatUsersSource and an
   * ExChatUserRepository.
   */
  private final Provider<ExChatUserStateRepository> registeredUserProvider;

  private final Provider<ExChatUsersSource> userRepositoryProvider;

  private final Provider<ExChatUserRepository> currentChannelIdProvider;

  private final Provider<ChatChannelRepository> channelRepositoryProvider;

  public OrganizationViewModelFactory(
      Provider<ChatOrganizationRepository> organizationRepositoryProvider,
      Provider<ExChatUserStateRepository> registeredUserProvider,
      Provider<ExChatUsersSource> userRepositoryProvider,
      Provider<ExChatUserRepository> currentChannelIdProvider,
      Provider<ChatChannelRepository> channelRepositoryProvider) {
    this.organizationRepositoryProvider = organizationRepositoryProvider;
    this.registeredUserProvider = registeredUserProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.currentChannelIdProvider = currentChannelIdProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  @Override
  public OrganizationViewModel get() {
    // Providers are read in field order, so any work done while creating the repositories happens
    // in that order too.
    return newInstance(organizationRepositoryProvider.get(), registeredUserProvider.get(), userRepositoryProvider.get(), currentChannelIdProvider.get(), channelRepositoryProvider.get());
  }

  public static OrganizationViewModelFactory create(
      Provider<ChatOrganizationRepository> organizationRepositoryProvider,
      Provider<ExChatUserStateRepository> registeredUserProvider,
      Provider<ExChatUsersSource> userRepositoryProvider,
      Provider<ExChatUserRepository> currentChannelIdProvider,
      Provider<ChatChannelRepository> channelRepositoryProvider) {
    return new OrganizationViewModelFactory(organizationRepositoryProvider, registeredUserProvider, userRepositoryProvider, currentChannelIdProvider, channelRepositoryProvider);
  }

  /**
   * Lets callers that already hold the five dependencies build the view model without any
   * providers.
   */
  public static OrganizationViewModel newInstance(
      ChatOrganizationRepository organizationRepository, ExChatUserStateRepository registeredUser,
      ExChatUsersSource userRepository, ExChatUserRepository currentChannelId,
      ChatChannelRepository channelRepository) {
    return new OrganizationViewModel(organizationRepository, registeredUser, userRepository, currentChannelId, channelRepository);
  }
}
