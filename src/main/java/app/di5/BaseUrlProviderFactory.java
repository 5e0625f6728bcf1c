/*
 * A Dagger factory that yields a base URL provider by delegating to NetworkModule and throwing if
 * the result is null. Its single shared instance is created through a holder class on first use.
 */
package app.di5;

import app.config.BaseUrlProvider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class BaseUrlProviderFactory implements Factory<BaseUrlProvider> {
  @Override
  public BaseUrlProvider get() {
    return provide();
  }

  /**
   * Each call builds a new CloudBaseUrlProvider, because NetworkModule caches nothing.
   */
  public static BaseUrlProvider provide() {
    return Preconditions.checkNotNull(NetworkModule.provideRetrofitProvider());
  }

  public static BaseUrlProviderFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  private static final class InstanceHolder {
    private static final BaseUrlProviderFactory instance = new BaseUrlProviderFactory();

    static BaseUrlProviderFactory getInstance() {
      return instance;
    }
  }
}
