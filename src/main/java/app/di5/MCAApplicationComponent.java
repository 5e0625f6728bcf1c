/*
 * Root injector for MCAApplication; its Builder must receive the application through application()
 * before build() returns the component.
 */
package app.di5;

import dagger.android.AndroidInjector;
import io.ixvovel.mycrafty.MCAApplication;

public interface MCAApplicationComponent extends AndroidInjector<MCAApplication> {

    public interface Builder {
        Builder application(MCAApplication application);

        MCAApplicationComponent build();
    }
}
