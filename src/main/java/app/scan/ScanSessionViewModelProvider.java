/*
 * Dagger factory, held as a lazily created singleton, that builds a new ScanSessionViewModel on
 * every request.
 */
package app.scan;

import dagger.internal.Factory;

public final class ScanSessionViewModelProvider implements Factory<ScanSessionViewModel> {

    /**
     * The holder class is loaded on the first getInstance call, which creates the single instance
     * then.
     */
    private static final class SingletonHolder {

        static ScanSessionViewModelProvider getInstance() {
            return SingletonHolder.INSTANCE;
        }

        private static final ScanSessionViewModelProvider INSTANCE = new ScanSessionViewModelProvider();
    }

    public static ScanSessionViewModelProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    public static ScanSessionViewModel createViewModel() {
        return new ScanSessionViewModel();
    }

    @Override
    public ScanSessionViewModel get() {
        return createViewModel();
    }

}
