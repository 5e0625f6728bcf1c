/*
 * Dagger factory that builds a PartnerInquiryViewModel from a ChatOrganizationSuggestionListener.
 * get pulls the dependency from the provider on every call and constructs a new view model each
 * time. createWatcher does the same with a dependency already in hand, and create wraps a
 * provider.
 */
package app.partner;

import data.repository.ChatOrganizationSuggestionListener;

import javax.inject.Provider;

public final class PresenterTextWatcherFactory implements dagger.internal.Factory<PartnerInquiryViewModel> {
    private final Provider<ChatOrganizationSuggestionListener> dependencyProvider;

    public PresenterTextWatcherFactory(Provider<ChatOrganizationSuggestionListener> provider) {
        dependencyProvider = provider;
    }

    public static PresenterTextWatcherFactory create(Provider<ChatOrganizationSuggestionListener> chatOrganizationSuggestionListener) {
        return new PresenterTextWatcherFactory(chatOrganizationSuggestionListener);
    }

    public static PartnerInquiryViewModel createWatcher(ChatOrganizationSuggestionListener chatOrganizationSuggestionListener) {
        return new PartnerInquiryViewModel(chatOrganizationSuggestionListener);
    }

    @Override
    public PartnerInquiryViewModel get() {
        // The provider is asked again on every call, so a scoped or unscoped binding decides
        // whether view models share one listener.
        return createWatcher(dependencyProvider.get());
    }
}
