package app.di;

import android.app.Application;

import app.auth.RemoteConfigValues;

import app.ui.chat.MessageListViewModel;

/**
 * Supplies a MessageListViewModel from AppModule.provideExternalMessageService, given the
 * Application and RemoteConfigValues.
 */
public final class NetworkApiFactory implements sf.d_2<MessageListViewModel> {
  private final AppModule module;

  private final qo.a_2<Application> application;

  private final qo.a_2<RemoteConfigValues> database;

  public NetworkApiFactory(
      AppModule module,
      qo.a_2<Application> application,
      qo.a_2<RemoteConfigValues> database) {
    this.module = module;
    this.application = application;
    this.database = database;
  }

  public static NetworkApiFactory create(
      AppModule module,
      qo.a_2<Application> application,
      qo.a_2<RemoteConfigValues> database) {
    return new NetworkApiFactory(module, application, database);
  }

  public static MessageListViewModel provideNetworkApi(AppModule instance,
      Application application, RemoteConfigValues database) {
    return sf.g_2.f(instance.provideExternalMessageService(application, database));
  }

  @Override
  public MessageListViewModel get() {
    // Both inputs are read on each get() call, so every request goes back through AppModule.
    return provideNetworkApi(module, application.get(), database.get());
  }
}
