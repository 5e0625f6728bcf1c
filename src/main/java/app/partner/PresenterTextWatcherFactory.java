package app.partner;

import data.repository.ChatOrganizationSuggestionListener;

import qo.a_2;

/**
 * Every get() builds a new PartnerInquiryViewModel from whatever listener the provider yields at
 * that moment, so no instance is cached.
 */
public final class PresenterTextWatcherFactory implements sf.d_2<PartnerInquiryViewModel> {
    private final a_2<ChatOrganizationSuggestionListener> dependencyProvider;

    public PresenterTextWatcherFactory(a_2<ChatOrganizationSuggestionListener> provider) {
        dependencyProvider = provider;
    }

    public static PresenterTextWatcherFactory create(a_2<ChatOrganizationSuggestionListener> chatOrganizationSuggestionListener) {
        return new PresenterTextWatcherFactory(chatOrganizationSuggestionListener);
    }

    /**
     * Static path for callers that already hold the listener and need no provider.
     */
    public static PartnerInquiryViewModel createWatcher(ChatOrganizationSuggestionListener chatOrganizationSuggestionListener) {
        return new PartnerInquiryViewModel(chatOrganizationSuggestionListener);
    }

    @Override
    public PartnerInquiryViewModel get() {
        return createWatcher(dependencyProvider.get());
    }
}
