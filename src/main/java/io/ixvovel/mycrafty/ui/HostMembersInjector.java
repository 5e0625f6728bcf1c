package io.ixvovel.mycrafty.ui;

import app.di.ViewModelFactory;


public final class HostMembersInjector {

    /**
     * Writes the field directly and does nothing else, so factory must stay non-private.
     * A null argument is stored as is.
     */
    public static void injectViewModelFactory(ContainerActivity instance, ViewModelFactory viewModelFactory) {
        instance.factory = viewModelFactory;
    }
}
