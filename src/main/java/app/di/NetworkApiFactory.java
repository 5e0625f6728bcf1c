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

  private final javax.inject.Provider<RemoteConfigValues> database;

  public NetworkApiFactory(
      AppModule module,
      javax.inject.Provider<Application> application,
      javax.inject.Provider<RemoteConfigValues> database) {
    this.module = module;
    this.application = application;
    this.database = database;
  }

  public static NetworkApiFactory create(
      AppModule module,
      javax.inject.Provider<Application> application,
      javax.inject.Provider<RemoteConfigValues> database) {
    return new NetworkApiFactory(module, application, database);
  }

  public static MessageListViewModel provideNetworkApi(AppModule instance,
      Application application, RemoteConfigValues database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMessageListViewModel(application, database));
  }

  @Override
  public MessageListViewModel get() {
    // Both inputs are read on each get() call, so every request goes back through AppModule.
    return provideNetworkApi(module, application.get(), database.get());
  }
}
