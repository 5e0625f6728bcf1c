/*
 * Builds AddEmployeeViewImpl objects. The factory holds a presenter provider, and each get asks
 * that provider for a presenter and wraps it in a new view.
 */
package employee.add;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory for {@link AddEmployeeViewImpl}.
 */
public final class AddEmployeeViewImpl_Factory implements Factory<AddEmployeeViewImpl>
{
    private final Provider<AddEmployeePresenter> provider;

    public AddEmployeeViewImpl_Factory( Provider<AddEmployeePresenter> provider )
    {
        this.provider = provider;
    }

    @Override
    public AddEmployeeViewImpl get()
    {
        // Every call creates a new view instance, even when the provider returns the same
        // presenter.
        return newInstance( provider.get() );
    }

    public static AddEmployeeViewImpl_Factory create( Provider<AddEmployeePresenter> provider )
    {
        return new AddEmployeeViewImpl_Factory( provider );
    }

    public static AddEmployeeViewImpl newInstance( AddEmployeePresenter presenter )
    {
        return new AddEmployeeViewImpl( presenter );
    }
}
