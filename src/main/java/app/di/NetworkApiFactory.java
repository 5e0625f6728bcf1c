/*
 * Builds a MessageListViewModel on demand. The module and providers are kept from construction,
 * and get resolves both providers at call time and passes their values through the static method
 * to the module. Nothing is cached between calls.
 */
package app.di;

import android.app.Application;

import app.auth.RemoteConfigValues;

import app.ui.chat.MessageListViewModel;

/**
 * Supplies a MessageListViewModel from AppModule.provideMessageListViewModel, given the
 * Application and RemoteConfigValues.
 */
public final class NetworkApiFactory implements dagger.internal.Factory<MessageListViewModel> {
  private final AppModule module;

  private final javax.inject.Provider<Application> application;

  private final javax.inject.Provider<RemoteConfigValues> remoteConfigProvider;

  public NetworkApiFactory(
      AppModule module,
      javax.inject.Provider<Application> application,
      javax.inject.Provider<RemoteConfigValues> remoteConfigProvider) {
    this.module = module;
    this.application = application;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static NetworkApiFactory create(
      AppModule module,
      javax.inject.Provider<Application> application,
      javax.inject.Provider<RemoteConfigValues> remoteConfigProvider) {
    return new NetworkApiFactory(module, application, remoteConfigProvider);
  }

  public static MessageListViewModel provideMessageListViewModel(AppModule instance,
      Application application, RemoteConfigValues remoteConfigProvider) {
    // A null from the module's provide method is rejected by checkNotNullFromProvides with a
    // NullPointerException rather than returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMessageListViewModel(application, remoteConfigProvider));
  }

  @Override
  public MessageListViewModel get() {
    // The providers are asked in parameter order, Application first, every time get runs.
    return provideMessageListViewModel(module, application.get(), remoteConfigProvider.get());
  }
}
