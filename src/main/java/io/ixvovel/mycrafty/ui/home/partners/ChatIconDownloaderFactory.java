/*
 * Dagger factory that builds a PartnersViewModel from a ChatUserRepository provider: get() pulls a
 * repository from the provider on each call and hands it to newInstance, which calls the view
 * model constructor directly.
 */
package io.ixvovel.mycrafty.ui.home.partners;

import dagger.internal.Factory;

import javax.inject.Provider;

import data.repository.ChatUserRepository;

public final class ChatIconDownloaderFactory implements Factory<PartnersViewModel> {
  private final Provider<ChatUserRepository> provider;

  public ChatIconDownloaderFactory(Provider<ChatUserRepository> provider) {
    this.provider = provider;
  }

  @Override
  public PartnersViewModel get() {
    return newInstance(provider.get());
  }

  public static ChatIconDownloaderFactory create(Provider<ChatUserRepository> provider) {
    return new ChatIconDownloaderFactory(provider);
  }

  public static PartnersViewModel newInstance(ChatUserRepository userRepository) {
    return new PartnersViewModel(userRepository);
  }
}
