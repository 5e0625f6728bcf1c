/*
 * A Dagger factory for the project deep-link API client. It keeps a ChatApi provider. On each
 * get() it fetches a ChatApi and passes it to NetworkModule, which wraps it in a new client. A
 * null result throws.
 */
package app.di5;

import app.chat.api.ChatApi;
import io.ixvovel.mycrafty.data.api.client.GetProjectDeepLinkApiClient;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetProjectDeepLinkApiClientProvider implements Factory<GetProjectDeepLinkApiClient> {
  private final Provider<ChatApi> apiServiceProvider;

  public GetProjectDeepLinkApiClientProvider(Provider<ChatApi> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public GetProjectDeepLinkApiClient get() {
    // Every call yields a new client, although the ChatApi underneath may be shared, depending on
    // the provider.
    return provide(apiServiceProvider.get());
  }

  public static GetProjectDeepLinkApiClientProvider create(Provider<ChatApi> apiServiceProvider) {
    return new GetProjectDeepLinkApiClientProvider(apiServiceProvider);
  }

  public static GetProjectDeepLinkApiClient provide(ChatApi apiService) {
    return Preconditions.checkNotNull(NetworkModule.provideGetProjectDeepLinkApiClient(apiService));
  }
}
