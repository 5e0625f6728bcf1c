/*
 * Builds EmployeeInteractorImpl objects from a CompanyManager provider. create wraps the provider
 * in a factory, get asks it for a manager each time, and newInstance builds the interactor
 * directly from a given manager.
 */
package employee.add;

import app.auth.CompanyManager;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory for {@link EmployeeInteractorImpl}.
 */
public final class EmployeeInteractorImpl_Factory implements Factory<EmployeeInteractorImpl>
{
    private final Provider<CompanyManager> provider;

    public EmployeeInteractorImpl_Factory( Provider<CompanyManager> provider )
    {
        this.provider = provider;
    }

    @Override
    public EmployeeInteractorImpl get()
    {
        // Each get yields a new interactor.
        return newInstance( provider.get() );
    }

    public static EmployeeInteractorImpl_Factory create( Provider<CompanyManager> provider )
    {
        return new EmployeeInteractorImpl_Factory( provider );
    }

    public static EmployeeInteractorImpl newInstance( CompanyManager companyRepository )
    {
        return new EmployeeInteractorImpl( companyRepository );
    }
}
