/*
 * Supplies FlagViewModel objects. The factory itself is a lazily created single instance, while
 * get and newInstance build a new view model on every call.
 */
package employee.add;

import dagger.internal.Factory;

/**
 * Dagger factory for {@link FlagViewModel}, shared as a single instance.
 */
public final class AddEmployeeViewModel_Factory implements Factory<FlagViewModel>
{
    /**
     * The holder class is initialised on the first create call, and JVM class initialisation makes
     * that one-time and thread-safe.
     */
    private static final class SingletonHolder
    {
        private static final AddEmployeeViewModel_Factory INSTANCE = new AddEmployeeViewModel_Factory();
    }

    @Override
    public FlagViewModel get()
    {
        return newInstance();
    }

    public static AddEmployeeViewModel_Factory create()
    {
        return SingletonHolder.INSTANCE;
    }

    public static FlagViewModel newInstance()
    {
        return new FlagViewModel();
    }
}
