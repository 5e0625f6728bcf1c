/*
 * Builds the application's dependency graph from one MCAApplication and serves it three ways:
 * typed accessors that screen injectors call, a class-keyed map of ViewModel providers wrapped
 * into a ViewModelFactory, and a class-keyed map of AndroidInjector factories handed to
 * DispatchingAndroidInjector. Construction is a single pass. The builder checks the application,
 * the constructor assigns every provider field in dependency order, and it then registers view
 * models and injectors, which capture those fields. After construction both maps are only read. A
 * screen is injected by looking up its class, creating a per-screen injector bound to this
 * component, and letting it call a base-class method here before setting its own fields.
 */
package app.di5;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import analytics.AdjustTracker;
import analytics.AnalyticsTracker;
import analytics.AppPreferencesFactory;
import analytics.AuthSessionManagerFactory;
import analytics.IterableTracker;
import analytics.UserRepositoryFactory;
import android.injection.DaggerApplicationMembersInjector;
import app.auth.AuthProvider;
import app.auth.CompanyManager;
import app.auth.CompanyManagerProvider;
import app.auth.DeepLinkHolder;
import app.auth.DeepLinkHolderFactory;
import app.auth.LocationMapController;
import app.auth.ProjectListController;
import app.auth.ProjectListControllerFactory;
import app.auth.RemoteConfigValues;
import app.backend.ApiRequestHandler;
import app.base.BaseActivityInjector;
import app.base.BaseFragmentInjector;
import app.base.BaseInjectActivity;
import app.base.BaseInjectFragment;
import app.chat.api.ChatApi;
import app.company.CompanyRepository;
import app.company.CompanySettingsRepository;
import app.config.BaseUrlProvider;
import app.contactdetail.ContactDetailFragment;
import app.di.ConfigFactory;
import app.di.NetworkApiFactory;
import app.di.ProjectServiceFactory;
import app.di.SecureStorageFactory;
import app.di.StorageFactory;
import app.di.ViewModelFactory;
import app.di.ViewModelFactoryProvider;
import app.di3.ProviderSingleton;
import app.di3.TocViewModel;
import app.firestore.Repository;
import app.home.HomeViewModel;
import app.invitation.data.InvitationRepositoryImpl;
import app.session.SessionStore;
import app.ui.chat.MessageListViewModel;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import data.repository.ChatChannelRepository;
import data.repository.ChatUserRepository;
import data.repository.ExChatUserRepository;
import data.repository.ExChatUserStateRepository;
import data.repository.ExChatUsersSource;
import data.repository.InvitationRepository;
import data.repository.ProjectDataRepository;
import injection.FragmentMembersInjector;
import injection.InjectedPreferenceFragment;
import io.ixvovel.mycrafty.MCAApplication;
import io.ixvovel.mycrafty.MCAApplication_MembersInjector;
import io.ixvovel.mycrafty.data.api.client.GetProjectDeepLinkApiClient;
import io.ixvovel.mycrafty.data.api.client.JoinProjectApiClient;
import io.ixvovel.mycrafty.ui.ContainerActivity;
import io.ixvovel.mycrafty.ui.HostMembersInjector;
import io.ixvovel.mycrafty.ui.base.BaseBindingBottomSheetFragmentMembersInjector;
import io.ixvovel.mycrafty.ui.base.BaseBindingFragment;
import io.ixvovel.mycrafty.ui.base.BaseInjectableBottomSheet;
import io.ixvovel.mycrafty.ui.base.BindingActivityMembersInjector;
import io.ixvovel.mycrafty.ui.base.InjectableActivity;
import io.ixvovel.mycrafty.ui.base.InjectableActivityMembersInjector;
import io.ixvovel.mycrafty.ui.base.InjectableBottomSheetDialogFragment;
import io.ixvovel.mycrafty.ui.base.InjectableBottomSheetDialogFragmentMembersInjector;
import io.ixvovel.mycrafty.ui.base.InjectableDialogFragment;
import io.ixvovel.mycrafty.ui.base.InjectableDialogFragmentMembersInjector;
import io.ixvovel.mycrafty.ui.base.InjectableFragment;
import io.ixvovel.mycrafty.ui.base.InjectableFragmentMembersInjector;
import io.ixvovel.mycrafty.ui.base.activity.BaseActivityMembersInjector;
import io.ixvovel.mycrafty.ui.base.activity.BaseToolbarActivity;
import io.ixvovel.mycrafty.ui.base.activity.BaseViewModelFactory;
import io.ixvovel.mycrafty.ui.base.activity.PlainContainerViewModel;
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivity;
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectCreateActivity;
import io.ixvovel.mycrafty.ui.project.pdf_signature_activity.PdfSignatureActivity;
import kotlinx.coroutines.CoroutineDispatcher;
import okhttp3.OkHttpClient;
import profile.ProfileViewModel;
import sharing.SharingViewModel;

/**
 * The application's component (MCAApplicationComponent), written by hand the way Dagger generates
 * it: app-scoped bindings are held once (DoubleCheck), the rest are built on every request, and
 * every injected Activity, Fragment and Service class maps to its AndroidInjector.Factory, which
 * dagger-android's DispatchingAndroidInjector looks up by the instance's exact class.
 *
 * <p>How a screen joins the graph (one injector per concrete class, as Dagger generates a
 * subcomponent per screen). Beside the screen, e.g. for a FooActivity with FooActivitySubcomponent:
 * <pre>
 * public final class FooActivityInjector implements FooActivitySubcomponent.Builder, FooActivitySubcomponent {
 *     private final AppComponent component;
 *
 *     public FooActivityInjector(AppComponent component) { this.component = component; }
 *
 *     &#64;Override public FooActivitySubcomponent create(FooActivity instance) { return this; }
 *
 *     &#64;Override public void inject(FooActivity instance) {
 *         component.injectInjectableActivity(instance);   // the base class's members first
 *         FooActivityMembersInjector.injectAnalytics(instance, component.analyticsTracker());
 *     }
 * }
 * </pre>
 * and one line under the part's marker in {@link #registerInjectors()}:
 * {@code injector(FooActivity.class, () -> new FooActivityInjector(this));}
 * A screen's view model goes into {@link #registerViewModels()} the same way:
 * {@code viewModel(FooViewModel.class, FooViewModelFactory.create(analyticsTrackerProvider));}
 * A screen with no subcomponent interface may use AndroidInjector.Factory&lt;Foo&gt; directly.
 */
public final class AppComponent implements MCAApplicationComponent {

    /**
     * Each call returns a fresh Builder, and this is the only route to an AppComponent because the
     * constructor is private; application(...) must be called before build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds the single required input. The modules cannot be set from outside because the
     * component creates AppModule and RepositoryModule itself in its field initializers.
     */
    public static final class Builder implements MCAApplicationComponent.Builder {
        private MCAApplication application;

        /**
         * Private so that builders come only from AppComponent.builder().
         */
        private Builder() {
        }

        @Override
        public Builder application(MCAApplication application) {
            // A null application is rejected here with NullPointerException; calling
            // application(...) again replaces the stored value, so the last call wins.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public AppComponent build() {
            // Throws IllegalStateException when application(...) was never called, so no component
            // is created without its root application.
            Preconditions.checkBuilderRequirement(application, MCAApplication.class);
            // Every build() creates a separate graph: two components hold separate copies of every
            // scoped binding, so two screens injected from different components would not share
            // singletons.
            return new AppComponent(application);
        }
    }

    //================================================================================
    // Modules
    //================================================================================
    final app.di.AppModule appModule = new app.di.AppModule();
    /**
     * Single module instance used by every repository binding: both the generated factories that
     * receive it and the inline lambda for the project repository call methods on this same
     * object.
     */
    final RepositoryModule repositoryModule = new RepositoryModule();

    //================================================================================
    // Bindings (app-scoped ones are wrapped in DoubleCheck)
    //================================================================================
    final MCAApplication application;
    /**
     * Supplies the same object as applicationProvider, typed as MCAApplication for the tracker
     * factories that take it.
     */
    final Provider<MCAApplication> mcaApplicationProvider;
    final Provider<Application> applicationProvider;

    /**
     * The three Firebase handles are app-scoped. The constructor wraps each provider in
     * DoubleCheck, so remote config values, the session store, the auth provider, the function
     * repository and the trackers share one instance of each.
     */
    final Provider<FirebaseAuth> firebaseAuthProvider;
    final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;
    final Provider<FirebaseFunctions> firebaseFunctionsProvider;
    final Provider<RemoteConfigValues> remoteConfigValuesProvider;
    final Provider<SessionStore> sessionStoreProvider;
    final Provider<AuthProvider> authProvider;
    final Provider<LocationMapController> locationMapControllerProvider;

    final Provider<IterableTracker> iterableTrackerProvider;
    final Provider<AdjustTracker> adjustTrackerProvider;
    final Provider<AnalyticsTracker> analyticsTrackerProvider;

    /**
     * The base Repository taken by the company, chat, invitation, task, tracked-time and
     * organization bindings; each of these receives either this provider or its value.
     */
    final Provider<Repository> domainRepositoryProvider;
    final Provider<ApiRequestHandler> apiRequestHandlerProvider;
    final Provider<ProjectDataRepository> projectRepositoryProvider;
    final Provider<CompanyRepository> companyRepositoryProvider;
    final Provider<CompanySettingsRepository> companySettingsRepositoryProvider;
    final Provider<ChatChannelRepository> chatChannelRepositoryProvider;
    final Provider<ChatUserRepository> chatUserRepositoryProvider;
    final Provider<ExChatUserRepository> exChatUserRepositoryProvider;
    final Provider<ExChatUserStateRepository> exChatUserStateRepositoryProvider;
    final Provider<ExChatUsersSource> exChatUsersSourceProvider;
    final Provider<InvitationRepository> invitationRepositoryProvider;
    final Provider<CompanyManager> companyManagerProvider;
    final Provider<ProjectListController> projectListControllerProvider;
    final Provider<DeepLinkHolder> deepLinkHolderProvider;

    final Provider<OkHttpClient> okHttpClientProvider;
    final Provider<BaseUrlProvider> baseUrlProvider;
    final Provider<ChatApi> chatApiProvider;
    final Provider<GetProjectDeepLinkApiClient> getProjectDeepLinkApiClientProvider;
    final Provider<JoinProjectApiClient> joinProjectApiClientProvider;

    final Provider<ProjectActivity.ProjectActivityLauncher> projectActivityLauncherProvider;
    final Provider<ProjectCreateActivity.ProjectCreateLauncher> projectCreateLauncherProvider;
    final Provider<PdfSignatureActivity.PdfSignatureLauncher> pdfSignatureLauncherProvider;
    final Provider<ContactDetailFragment.ContactDetailFactory> contactDetailFactoryProvider;

    /**
     * Filled only by viewModel() during construction. LinkedHashMap keeps registration order, and
     * registering the same class twice keeps only the later provider, with no error.
     */
    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels = new LinkedHashMap<>();
    /**
     * Not wrapped in DoubleCheck, so ViewModelFactoryProvider alone decides whether
     * viewModelFactory() yields one shared factory or a new one per call.
     */
    final Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Keyed by exact concrete class, so a subclass does not pick up its parent's entry. A second
     * injector() call for the same class silently replaces the first.
     */
    private final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> androidInjectors = new LinkedHashMap<>();

    /**
     * Fields are assigned in dependency order: factories made with create(...) receive provider
     * objects at once, so every provider they take must already be assigned above them. For the
     * same reason, registration runs last.
     */
    private AppComponent(MCAApplication application) {
        this.application = application;
        // InstanceFactory wraps the already-checked application; get returns that same object
        // every time, so no DoubleCheck is needed.
        this.mcaApplicationProvider = InstanceFactory.create(application);
        // The same object exposed as plain Application for view model factories and bindings that
        // ask for that type.
        this.applicationProvider = InstanceFactory.create((Application) application);

        // DoubleCheck keeps the first value the wrapped factory returns and hands it back on every
        // later get, including across threads.
        this.firebaseAuthProvider = DoubleCheck.provider(FirebaseAuthProvider.getInstance());
        this.firebaseRemoteConfigProvider = DoubleCheck.provider(RemoteConfigProvider.getInstance());
        this.firebaseFunctionsProvider = DoubleCheck.provider(FunctionsProvider.getInstance());
        // scoped wraps an inline lambda the way DoubleCheck wraps a generated factory. The lambda
        // reads firebaseRemoteConfigProvider only when remote config values are first requested.
        this.remoteConfigValuesProvider = scoped(
                () -> AppModule.provideRemoteConfigValues(firebaseRemoteConfigProvider.get()));
        // The session store is built from the Application and the scoped FirebaseAuth. It is
        // shared by the analytics tracker and by many view model factories below, so all of them
        // see one instance.
        this.sessionStoreProvider = scoped(
                () -> AppModule.provideSessionStore(applicationProvider.get(), firebaseAuthProvider.get()));
        // This factory captures firebaseAuthProvider and remoteConfigValuesProvider when it is
        // created, which is why both are assigned above it.
        this.authProvider = DoubleCheck.provider(AuthServiceFactory.create(firebaseAuthProvider, remoteConfigValuesProvider));
        // Unlike its neighbours, this binding is unscoped: every locationMapController() call runs
        // AppModule.provideLocationMapController again and yields a new controller.
        this.locationMapControllerProvider = () -> AppModule.provideLocationMapController(application);

        // The Iterable and Adjust trackers are each scoped, but nothing else reads them; they
        // exist only as inputs to the analytics tracker below.
        this.iterableTrackerProvider = DoubleCheck.provider(UserRepositoryFactory.create(mcaApplicationProvider));
        this.adjustTrackerProvider = DoubleCheck.provider(AppPreferencesFactory.create(mcaApplicationProvider));
        // Built at most once per component, on the first analyticsTracker() call or the first
        // injection that needs it. That first call also builds whichever of its five inputs the
        // factory reads.
        this.analyticsTrackerProvider = DoubleCheck.provider(AuthSessionManagerFactory.create(mcaApplicationProvider,
                iterableTrackerProvider, adjustTrackerProvider, firebaseAuthProvider, sessionStoreProvider));

        this.domainRepositoryProvider = DoubleCheck.provider(ProvideDomainRepositoryFactory.create(repositoryModule));
        // Wraps the scoped FirebaseFunctions. The project and invitation repositories, the home
        // view model and the organization repository take it together with the domain repository.
        this.apiRequestHandlerProvider = DoubleCheck.provider(
                ProvideFunctionRepositoryFactory.create(repositoryModule, firebaseFunctionsProvider));
        // An inline scoped binding: the lambda calls repositoryModule directly and fetches both
        // repositories only on first use, then the result is kept.
        this.projectRepositoryProvider = scoped(() -> repositoryModule.provideProjectRepository(
                domainRepositoryProvider.get(), apiRequestHandlerProvider.get()));
        // The company, settings and chat repository factories all take repositoryModule and the
        // domain repository provider, and each result is held for the life of the component.
        this.companyRepositoryProvider = DoubleCheck.provider(
                ProvideCompanyRepositoryFactory.create(repositoryModule, domainRepositoryProvider));
        this.companySettingsRepositoryProvider = DoubleCheck.provider(
                ProvideCompanySettingsRepositoryFactory.create(repositoryModule, domainRepositoryProvider));
        this.chatChannelRepositoryProvider = DoubleCheck.provider(
                ProvideChatChannelRepositoryFactory.create(repositoryModule, domainRepositoryProvider));
        this.chatUserRepositoryProvider = DoubleCheck.provider(
                ProvideChatUserRepositoryFactory.create(repositoryModule, domainRepositoryProvider));
        // Holds the ExChatUserRepository, built by ServiceFactory from repositoryModule and the
        // domain repository like its neighbours.
        this.exChatUserRepositoryProvider = DoubleCheck.provider(ServiceFactory.create(repositoryModule, domainRepositoryProvider));
        this.exChatUserStateRepositoryProvider = DoubleCheck.provider(
                ExChatUserStateRepositoryFactory.create(repositoryModule, domainRepositoryProvider));
        this.exChatUsersSourceProvider = DoubleCheck.provider(
                ExChatUsersSourceFactory.create(repositoryModule, domainRepositoryProvider));
        // Constructed directly rather than through a module, from the domain and function
        // repositories. It is scoped, so the home and invitation view models share one invitation
        // repository.
        this.invitationRepositoryProvider = scoped(
                () -> new InvitationRepositoryImpl(domainRepositoryProvider.get(), apiRequestHandlerProvider.get()));
        // The CompanyManager reads only the domain repository. This one instance is handed to
        // activities as their navigator and to the company invite, employees and profile
        // fragments.
        this.companyManagerProvider = DoubleCheck.provider(CompanyManagerProvider.create(domainRepositoryProvider));
        // Built from the scoped project repository, and what ContactDetailFragment receives as its
        // repository.
        this.projectListControllerProvider = DoubleCheck.provider(ProjectListControllerFactory.create(projectRepositoryProvider));
        // Takes no inputs; scoping means every deepLinkHolder() caller receives the same holder.
        this.deepLinkHolderProvider = DoubleCheck.provider(DeepLinkHolderFactory.create());

        // One OkHttpClient per component, shared by the ChatApi built below.
        this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create());
        // Not wrapped in DoubleCheck. Because ChatApi is scoped, this factory is asked for a base
        // URL provider only when ChatApi is first built.
        this.baseUrlProvider = BaseUrlProviderFactory.getInstance();
        this.chatApiProvider = DoubleCheck.provider(ApiClientFactory.create(okHttpClientProvider, baseUrlProvider));
        // The two API clients are unscoped: each request builds a new client around the one shared
        // ChatApi.
        this.getProjectDeepLinkApiClientProvider = GetProjectDeepLinkApiClientProvider.create(chatApiProvider);
        this.joinProjectApiClientProvider = JoinProjectApiClientFactory.create(chatApiProvider);

        // The launcher and contact-detail factory bindings use shared factory instances with no
        // DoubleCheck, so reuse across calls depends on those factories alone.
        this.projectActivityLauncherProvider = ProjectActivityBuilderProvider.getInstance();
        this.projectCreateLauncherProvider = ProjectCreateBuilderProvider.getInstance();
        this.pdfSignatureLauncherProvider = PdfSignatureActivityBuilderProvider.getInstance();
        this.contactDetailFactoryProvider = ProjectBuilderProvider.getInstance();

        // View models are registered only after every provider field is assigned, because the
        // create(...) calls inside capture the current field values.
        registerViewModels();
        // An unmodifiable view over the same map: the ViewModelFactory can read entries but cannot
        // add or remove them.
        Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap = Collections.unmodifiableMap(viewModels);
        // The map view reaches ViewModelFactoryProvider through InstanceFactory, as a provider
        // that always returns the same map.
        this.viewModelFactoryProvider = ViewModelFactoryProvider.create(InstanceFactory.create(viewModelMap));

        // Injectors go last; their lambdas capture this, and dispatchingAndroidInjector() reads
        // the map they fill.
        registerInjectors();
    }

    //================================================================================
    // View models: one line per ViewModel class (ViewModelFactory looks them up by class)
    //================================================================================
    private void registerViewModels() {
        // start view models
        viewModel(PlainContainerViewModel.class, BaseViewModelFactory.create(applicationProvider));
        // Factories obtained through getInstance() take nothing from the graph; the view model
        // still comes from their get.
        viewModel(TocViewModel.class, ProviderSingleton.getInstance());
        // The home view model takes the most inputs. Their order must match
        // ProjectServiceFactory.create's parameters, since they are passed by position.
        viewModel(HomeViewModel.class, ProjectServiceFactory.create(appModule, applicationProvider, analyticsTrackerProvider,
                remoteConfigValuesProvider, sessionStoreProvider, firebaseAuthProvider, invitationRepositoryProvider,
                apiRequestHandlerProvider));
        // Each entry pairs a ViewModel class with the factory that builds it, and the factory's
        // class name need not match the view model. To find a view model's inputs, look up its
        // class key here.
        viewModel(MessageListViewModel.class, NetworkApiFactory.create(appModule, applicationProvider, remoteConfigValuesProvider));
        // app.filehandling.ProjectViewModel and app.project.ProjectViewModel are separate keys
        // because the map is keyed by class, not by simple name.
        viewModel(app.filehandling.ProjectViewModel.class, StorageFactory.create(appModule, applicationProvider));
        viewModel(ProfileViewModel.class, ConfigFactory.create(appModule, applicationProvider, sessionStoreProvider));
        viewModel(SharingViewModel.class, SecureStorageFactory.create(appModule, applicationProvider));
        // sign-in view models
        // home and projects view models
        viewModel(app.project.ProjectViewModel.class, app.project.ProjectViewModelFactory.create(projectRepositoryProvider, sessionStoreProvider));
        // this::ioDispatcher is a provider that calls ioDispatcher() on every get, so the
        // dispatcher is looked up each time a view model is built.
        viewModel(folders.FolderViewModel.class, folders.FolderViewModelFactory.create(applicationProvider, sessionStoreProvider, this::ioDispatcher));
        // Takes the company settings and project repositories, both scoped, so the selection
        // screen works on the same repository objects as other screens.
        viewModel(io.ixvovel.mycrafty.ui.project.select.ProjectSelectViewModel.class,
                io.ixvovel.mycrafty.ui.project.select.ProjectSelectViewModel_Factory.create(applicationProvider, sessionStoreProvider,
                        companySettingsRepositoryProvider, projectRepositoryProvider));
        // create() takes no arguments: this view model needs nothing from the graph.
        viewModel(io.ixvovel.mycrafty.ui.project.select.SelectedProjectViewModel.class,
                io.ixvovel.mycrafty.ui.project.select.SelectedProjectViewModel_Factory.create());
        viewModel(project.FileActionViewModel.class, project.FileActionViewModel_Factory.create(applicationProvider));
        viewModel(app.projectcreate.ProjectCreateViewModel.class,
                app.projectcreate.ProjectPresenterFactory.create(sessionStoreProvider, projectRepositoryProvider));
        // A new ProjectMemberManager is built per view model around the scoped project repository;
        // only the manager is new, the repository is shared.
        viewModel(app.navigation.ProjectMembersViewModel.class, app.navigation.ProjectDeepLinkViewModelFactory.create(
                () -> new app.project.members.ProjectMemberManager(projectRepositoryProvider.get()), getProjectDeepLinkApiClientProvider));
        // Joins the invitation, company and session bindings. All three are scoped, so this view
        // model shares them with the other screens that use them.
        viewModel(app.invitation.viewmodel.InvitationViewModel.class, app.invitation.viewmodel.CompanyInviteManagerFactory.create(
                invitationRepositoryProvider, companyRepositoryProvider, sessionStoreProvider));
        // chat view models
        viewModel(app.chat.MessageViewModel.class,
                app.chat.ChatSearchViewModelFactory.create(applicationProvider, sessionStoreProvider, this::ioDispatcher));
        // The organization repository is built anew per view model from the domain and function
        // repositories. The four chat sources passed after it are the scoped, shared ones.
        viewModel(io.ixvovel.mycrafty.ui.organization.OrganizationViewModel.class,
                io.ixvovel.mycrafty.ui.organization.OrganizationViewModelFactory.create(
                        () -> new app.chat4.ChatOrganizationRepository(domainRepositoryProvider.get(), apiRequestHandlerProvider.get()),
                        exChatUserStateRepositoryProvider, exChatUsersSourceProvider, exChatUserRepositoryProvider,
                        chatChannelRepositoryProvider));
        // files view models
        viewModel(app.filehandling.FileViewModel.class,
                app.filehandling.ViewModelFactory.create(applicationProvider, sessionStoreProvider, this::ioDispatcher));
        viewModel(io.ixvovel.mycrafty.ui.project.files.list_fragment.FileListViewModel.class,
                io.ixvovel.mycrafty.ui.project.files.list_fragment.FileListViewModelFactory.create(applicationProvider,
                        sessionStoreProvider, this::ioDispatcher));
        viewModel(io.ixvovel.mycrafty.ui.project.files.ProjectFileViewModel.class,
                io.ixvovel.mycrafty.ui.project.files.ProjectFileViewModel_Factory.create(applicationProvider));
        // company view models
        viewModel(company.CompanyViewModel.class, () -> new company.CompanyViewModel(companyRepositoryProvider.get(), sessionStoreProvider.get()));
        // Builds a new TradeOptionRepositoryImpl per view model around the shared domain
        // repository. TradesViewModel caches its locale query only per instance, so each new one
        // queries again.
        viewModel(app.company.viewmodel.TradesViewModel.class, () -> new app.company.viewmodel.TradesViewModel(applicationProvider.get(),
                new company.repository.TradeOptionRepositoryImpl(domainRepositoryProvider.get())));
        viewModel(io.ixvovel.mycrafty.ui.home.partners.PartnersViewModel.class,
                io.ixvovel.mycrafty.ui.home.partners.ChatIconDownloaderFactory.create(chatUserRepositoryProvider));
        // OrganizationSuggestionRepository is created inside the lambda, so each
        // PartnerInquiryViewModel gets its own suggestion repository.
        viewModel(app.partner.PartnerInquiryViewModel.class, app.partner.PresenterTextWatcherFactory.create(
                () -> new app.chat4.OrganizationSuggestionRepository(domainRepositoryProvider.get())));
        viewModel(partners.viewmodel.PartnersLoadingViewModel.class, partners.viewmodel.CompanyProfileViewModelFactory.getInstance());
        viewModel(employee.add.FlagViewModel.class, employee.add.AddEmployeeViewModel_Factory.create());
        // tasks and time tracking view models
        viewModel(tasktime.TaskTimeViewModel.class,
                () -> new tasktime.TaskTimeViewModel(new app.files2.TaskTimeRepositoryImpl(domainRepositoryProvider.get())));
        // A TaskRepositoryImpl is created per view model here and again for TaskViewModel below.
        // The two view models never share a task repository, only the domain repository under it.
        viewModel(app.ui.tasks.TaskListViewModel.class, app.ui.tasks.TaskListViewModelFactory.create(applicationProvider,
                () -> new app.files2.TaskRepositoryImpl(domainRepositoryProvider.get())));
        viewModel(app.task.ui.TaskViewModel.class,
                app.task.ui.ProviderFactory.create(() -> new app.files2.TaskRepositoryImpl(domainRepositoryProvider.get())));
        viewModel(app.task.ui.TaskCommentViewModel.class,
                app.task.ui.ServiceFactory.create(() -> new app.files2.TaskCommentRepositoryImpl(domainRepositoryProvider.get())));
        // TrackedTimeDataSource is built inline per view model, while the session store, company
        // settings and project repository are the scoped instances.
        viewModel(io.ixvovel.mycrafty.ui.workingboard.tracking.TrackingViewModel.class,
                io.ixvovel.mycrafty.ui.workingboard.tracking.TrackingViewModel_Factory.create(sessionStoreProvider,
                        companySettingsRepositoryProvider, () -> new trackedtimes.TrackedTimeDataSource(domainRepositoryProvider.get()),
                        projectRepositoryProvider));
        viewModel(timetracking.TimeTrackingViewModel.class, timetracking.TimeTrackingViewModel_Factory.create(applicationProvider,
                sessionStoreProvider, companySettingsRepositoryProvider));
        viewModel(worktype.WorkTypeViewModel.class, worktype.WorkTypeViewModelFactory.getInstance());
        viewModel(app.assignee.AssigneeViewModel.class, app.assignee.AssigneeViewModelProvider.getInstance());
        // PDF view models
        viewModel(app.savepdf.PdfDialogFragment.class, app.savepdf.SavePdfDialogProvider.getInstance());
        // resource capture view models
        viewModel(io.ixvovel.mycrafty.ui.resources.ResourcesViewModel.class,
                io.ixvovel.mycrafty.ui.resources.ResourcesViewModelFactory.create(applicationProvider));
        viewModel(io.ixvovel.mycrafty.ui.resources.edit.ImageEditViewModel.class,
                io.ixvovel.mycrafty.ui.resources.edit.ImageEditViewModel_Factory.create());
        viewModel(io.ixvovel.mycrafty.ui.resources.camera.CameraSettingsViewModel.class,
                io.ixvovel.mycrafty.ui.resources.camera.CameraSettingsProvider.getInstance());
        // scanner view models
        viewModel(app.scan.ScanSessionViewModel.class, app.scan.ScanSessionViewModelProvider.getInstance());
    }

    //================================================================================
    // Android injectors: one line per concrete Activity/Fragment/Service class that is injected
    //================================================================================
    private void registerInjectors() {
        // start injectors (SplashActivity extends the uninjected ui.base.BaseActivity: no injector)
        // sign-in injectors
        injector(io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity.class, () -> new io.ixvovel.mycrafty.ui.authentication.AuthenticationActivitySubcomponentImpl(this));
        // Each lambda runs when DispatchingAndroidInjector resolves the class, so a new injector
        // object is created for every injected instance, bound to this component.
        injector(app.di3.TocUpdateFragment.class, () -> new app.di3.TocUpdateFragmentSubcomponentImpl(this));
        // home and projects injectors
        injector(io.ixvovel.mycrafty.ui.home.activity.HomeActivity.class, () -> new io.ixvovel.mycrafty.ui.home.activity.HomeActivitySubcomponentImpl(this));
        injector(home.HomeFragment.class, () -> new home.HomeFragmentSubcomponentImpl(this));
        injector(app.projectlist.ProjectListFragment.class, () -> new app.projectlist.ProjectListFragmentSubcomponentImpl(this));
        injector(archive.ArchiveListFragment.class, () -> new archive.ArchiveListFragmentSubcomponentImpl(this));
        injector(sort.SortSettingsDialog.class, () -> new sort.SortSettingsDialogSubcomponentImpl(this));
        injector(app.project.detail.ProjectDetailFragment.class, () -> new app.project.detail.ProjectDetailFragmentSubcomponentImpl(this));
        // Two classes share the simple name ProjectDetailFragment; each needs its own line because
        // lookup is by class.
        injector(ui.projectdetail.ProjectDetailFragment.class, () -> new ui.projectdetail.ProjectDetailFragmentSubcomponentImpl(this));
        injector(projectedit.ProjectEditFragment.class, () -> new projectedit.ProjectEditFragmentSubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.project.settings.members.MemberDetailFragment.class, () -> new io.ixvovel.mycrafty.ui.project.settings.members.MemberDetailFragmentSubcomponentImpl(this));
        injector(project.FileActionDialog.class, () -> new project.FileActionDialogSubcomponentImpl(this));
        injector(project.ProjectFilesFirstOpenFragment.class, () -> new project.ProjectFilesFirstOpenFragmentSubcomponentImpl(this));
        injector(project.FileAccessDialog.class, () -> new project.FileAccessDialogSubcomponentImpl(this));
        injector(folders.FolderPickerFragment.class, () -> new folders.FolderPickerFragmentSubcomponentImpl(this));
        injector(app.picker.PickerFragment.class, () -> new app.picker.PickerFragmentSubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.project.select.ProjectSelectionFragment.class, () -> new io.ixvovel.mycrafty.ui.project.select.ProjectSelectionFragmentSubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.project.select.ProjectSelectionDialog.class, () -> new io.ixvovel.mycrafty.ui.project.select.ProjectSelectionDialogSubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.project.select.ProjectSortDialogFragment.class, () -> new io.ixvovel.mycrafty.ui.project.select.ProjectSortDialogFragmentSubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivity.class, () -> new io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivitySubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.project.create_activity.ProjectCreateActivity.class, () -> new io.ixvovel.mycrafty.ui.project.create_activity.ProjectCreateActivitySubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.project.details_activity.ProjectDetailsActivity.class, () -> new io.ixvovel.mycrafty.ui.project.details_activity.ProjectDetailsActivitySubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.project.billing.ProjectBillingAddressActivity.class, () -> new io.ixvovel.mycrafty.ui.project.billing.ProjectBillingAddressActivitySubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.project.settings.ProjectSettingsActivity.class, () -> new io.ixvovel.mycrafty.ui.project.settings.ProjectSettingsActivitySubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.project.settings.creation.ProjectNameFragment.class, () -> new io.ixvovel.mycrafty.ui.project.settings.creation.ProjectNameFragmentSubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.project.settings.creation.FolderToProjectTransferFragment.class, () -> new io.ixvovel.mycrafty.ui.project.settings.creation.FolderToProjectTransferFragmentSubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.project.settings.members.ProjectMemberListFragment.class, () -> new io.ixvovel.mycrafty.ui.project.settings.members.ProjectMemberListFragmentSubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.project.settings.members.external.MemberAddExternalFragment.class, () -> new io.ixvovel.mycrafty.ui.project.settings.members.external.MemberAddExternalFragmentSubcomponentImpl(this));
        // chat injectors
        injector(app.chat2.ProjectChatFragment.class, () -> new app.chat2.ProjectChatFragmentSubcomponentImpl(this));
        injector(app.chat2.ProjectChatMessageFragment.class, () -> new app.chat2.ProjectChatMessageFragmentSubcomponentImpl(this));
        injector(app.chat2.ProjectChatRecorderFragment.class, () -> new app.chat2.ProjectChatRecorderFragmentSubcomponentImpl(this));
        injector(app.ui.tagging.ChatTaggingFragment.class, () -> new app.ui.tagging.ChatTaggingFragmentSubcomponentImpl(this));
        injector(chatsearch.ChatSearchFragment.class, () -> new chatsearch.ChatSearchFragmentSubcomponentImpl(this));
        // No subcomponent class here. The factory ignores the instance and returns an injector
        // that only runs injectInjectableFragment, so this fragment receives just its base-class
        // members.
        injector(app.ui.chat.ChatAttachmentFragment.class, () -> instance -> this::injectInjectableFragment);
        injector(io.ixvovel.mycrafty.ui.organization.OrganizationActivity.class, () -> new io.ixvovel.mycrafty.ui.organization.OrganizationActivitySubcomponentImpl(this));
        // Services use the same map as activities and fragments, with the service's class as key.
        injector(io.ixvovel.mycrafty.service.MCAPushService.class, () -> new io.ixvovel.mycrafty.service.MCAPushServiceSubcomponentImpl(this));
        // files injectors
        injector(io.ixvovel.mycrafty.ui.project.files.ProjectFilesFragment.class, () -> new io.ixvovel.mycrafty.ui.project.files.ProjectFilesFragmentSubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.project.files.list_fragment.FilesListFragment.class, () -> new io.ixvovel.mycrafty.ui.project.files.list_fragment.FilesListFragmentSubcomponentImpl(this));
        injector(sharing.SharingListFragment.class, () -> new sharing.SharingListFragmentSubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.sharing.SharingActivity.class, () -> new io.ixvovel.mycrafty.ui.sharing.SharingActivitySubcomponentImpl(this));
        // company injectors
        injector(app.company.invite.CompanyInviteFragment.class, () -> new app.company.invite.CompanyInviteFragmentSubcomponentImpl(this));
        injector(app.company2.EmployeesFragment.class, () -> new app.company2.EmployeesFragmentSubcomponentImpl(this));
        injector(app.company3.CompanyProfileFragment.class, () -> new app.company3.CompanyProfileFragmentSubcomponentImpl(this));
        // A different class from app.company3.CompanyProfileFragment registered above, so it needs
        // its own entry and injector.
        injector(partners.viewmodel.CompanyProfileFragment.class, () -> new partners.viewmodel.CompanyProfileFragmentSubcomponentImpl(this));
        injector(app.contactdetail.ContactDetailFragment.class, () -> new app.contactdetail.ContactDetailFragmentSubcomponentImpl(this));
        injector(app.employee.EditEmployeeFragment.class, () -> new app.employee.EditEmployeeFragmentSubcomponentImpl(this));
        injector(app.partner.PartnerInquiryFragment.class, () -> new app.partner.PartnerInquiryFragmentSubcomponentImpl(this));
        injector(app.settings.general.GeneralSettingsFragment.class, () -> new app.settings.general.GeneralSettingsFragmentSubcomponentImpl(this));
        injector(app.settings3.SettingsFragment.class, () -> new app.settings3.SettingsFragmentSubcomponentImpl(this));
        injector(app.ui.employee.EmployeeDetailFragment.class, () -> new app.ui.employee.EmployeeDetailFragmentSubcomponentImpl(this));
        injector(projectmove.ProjectMoveFragment.class, () -> new projectmove.ProjectMoveFragmentSubcomponentImpl(this));
        injector(contacts.ContactEditFragment.class, () -> new contacts.ContactEditFragmentSubcomponentImpl(this));
        injector(employee.add.AddEmployeeFragment.class, () -> new employee.add.AddEmployeeFragmentSubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.company.activity.CompanyActivity.class, () -> new io.ixvovel.mycrafty.ui.company.activity.CompanyActivitySubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.company.settings.NameFragment.class, () -> new io.ixvovel.mycrafty.ui.company.settings.NameFragmentSubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.company.settings.SizeFragment.class, () -> new io.ixvovel.mycrafty.ui.company.settings.SizeFragmentSubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.company.settings.TradeFragment.class, () -> new io.ixvovel.mycrafty.ui.company.settings.TradeFragmentSubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.company.settings.SettingsContainerActivity.class, () -> new io.ixvovel.mycrafty.ui.company.settings.SettingsContainerActivitySubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.company.settings.change.CompanyChangeFragment.class, () -> new io.ixvovel.mycrafty.ui.company.settings.change.CompanyChangeFragmentSubcomponentImpl(this));
        // Distinct from app.company.invite.CompanyInviteFragment registered earlier; each class
        // resolves to its own injector.
        injector(io.ixvovel.mycrafty.ui.company.settings.invite.CompanyInviteFragment.class, () -> new io.ixvovel.mycrafty.ui.company.settings.invite.CompanyInviteFragmentSubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.company.settings.members.CompanyMemberListFragment.class, () -> new io.ixvovel.mycrafty.ui.company.settings.members.CompanyMemberListFragmentSubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.home.partners.PartnersFragment.class, () -> new io.ixvovel.mycrafty.ui.home.partners.PartnersFragmentSubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.settings.activity.SettingsActivity.class, () -> new io.ixvovel.mycrafty.ui.settings.activity.SettingsActivitySubcomponentImpl(this));
        injector(profile.ProfileFragment.class, () -> new profile.ProfileFragmentSubcomponentImpl(this));
        injector(projectcontacts.ProjectContactsFragment.class, () -> new projectcontacts.ProjectContactsFragmentSubcomponentImpl(this));
        injector(ui.billing.BillingAddressFragment.class, () -> new ui.billing.BillingAddressFragmentSubcomponentImpl(this));
        // Both bottom sheets get only the BaseInjectableBottomSheet members through this inline
        // injector, which ignores the instance passed to create.
        injector(app.navigation.AddMemberBottomSheet.class, () -> instance -> this::injectBaseInjectableBottomSheet);
        injector(app.navigation.MemberFilterBottomSheet.class, () -> instance -> this::injectBaseInjectableBottomSheet);
        // tasks and time tracking injectors
        injector(app.assignee.AssigneeSelectFragment.class, () -> new app.assignee.AssigneeSelectFragmentSubcomponentImpl(this));
        injector(app.trackedtimes.ShowAllFilterDialog.class, () -> new app.trackedtimes.ShowAllFilterDialogSubcomponentImpl(this));
        injector(app.trackedtimes.TrackedTimeListFragment.class, () -> new app.trackedtimes.TrackedTimeListFragmentSubcomponentImpl(this));
        injector(app.ui.tasks.FilterSortDialog.class, () -> new app.ui.tasks.FilterSortDialogSubcomponentImpl(this));
        injector(app.ui.tasks.SummaryDialog.class, () -> new app.ui.tasks.SummaryDialogSubcomponentImpl(this));
        injector(app.ui.tasks.TaskListFragment.class, () -> new app.ui.tasks.TaskListFragmentSubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.planning.BoardToolbarActivity.class, () -> new io.ixvovel.mycrafty.ui.planning.BoardToolbarActivitySubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.tasks.container.TaskContainerActivity.class, () -> new io.ixvovel.mycrafty.ui.tasks.container.TaskContainerActivitySubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.tasks.container.TaskFilesContainer.class, () -> new io.ixvovel.mycrafty.ui.tasks.container.TaskFilesContainerSubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.tasks.detail.TaskDetailFragment.class, () -> new io.ixvovel.mycrafty.ui.tasks.detail.TaskDetailFragmentSubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.tasks.time.view.TaskTimeDetailFragment.class, () -> new io.ixvovel.mycrafty.ui.tasks.time.view.TaskTimeDetailFragmentSubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.tasks.time.view.assignee.AssigneeDetailFragment.class, () -> new io.ixvovel.mycrafty.ui.tasks.time.view.assignee.AssigneeDetailFragmentSubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.tasks.time.view.timelist.TimeListFragment.class, () -> new io.ixvovel.mycrafty.ui.tasks.time.view.timelist.TimeListFragmentSubcomponentImpl(this));
        injector(timetracking.MessageDialog.class, () -> new timetracking.MessageDialogSubcomponentImpl(this));
        injector(ui.workboard.WorkboardFragment.class, () -> new ui.workboard.WorkboardFragmentSubcomponentImpl(this));
        injector(worktype.WorkTypeSelectionFragment.class, () -> new worktype.WorkTypeSelectionFragmentSubcomponentImpl(this));
        injector(ui.workingboard.form.ClockInputFragment.class, () -> new ui.workingboard.form.ClockInputFragmentSubcomponentImpl(this));
        injector(ui.workingboard.form.SelfInputFragment.class, () -> new ui.workingboard.form.SelfInputFragmentSubcomponentImpl(this));
        injector(ui.workingboard.form.TrackedTimeFormFragment.class, () -> new ui.workingboard.form.TrackedTimeFormFragmentSubcomponentImpl(this));
        // PDF injectors
        injector(io.ixvovel.mycrafty.ui.project.pdf_activity.MCAPdfActivity.class, () -> new io.ixvovel.mycrafty.ui.project.pdf_activity.MCAPdfActivitySubcomponentImpl(this));
        // resource capture injectors
        injector(io.ixvovel.mycrafty.ui.resources.ResourceActivity.class, () -> new io.ixvovel.mycrafty.ui.resources.ResourceActivitySubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.resources.TaggingWrapperActivity.class, () -> new io.ixvovel.mycrafty.ui.resources.TaggingWrapperActivitySubcomponentImpl(this));
        // Like ChatAttachmentFragment, CameraXFragment receives only the InjectableFragment
        // members.
        injector(io.ixvovel.mycrafty.ui.resources.camera.CameraXFragment.class, () -> instance -> this::injectInjectableFragment);
        injector(io.ixvovel.mycrafty.ui.resources.edit.EditImageFragment.class, () -> new io.ixvovel.mycrafty.ui.resources.edit.EditImageFragmentSubcomponentImpl(this));
        // The injector's class name differs from the fragment's; the key, not the name, decides
        // which injector runs for EditFeaturesFragment.
        injector(io.ixvovel.mycrafty.ui.resources.edit.EditFeaturesFragment.class, () -> new io.ixvovel.mycrafty.ui.resources.edit.ResourceEditSubcomponentImpl(this));
        injector(io.ixvovel.mycrafty.ui.project.maps.activity.MapsActivity.class, () -> new io.ixvovel.mycrafty.ui.project.maps.activity.MapsActivitySubcomponentImpl(this));
        injector(ui.maps.MapsFragment.class, () -> new ui.maps.MapsFragmentSubcomponentImpl(this));
        // scanner injectors
        injector(io.ixvovel.mycrafty.ui.gallero.GalleRoActivity.class, () -> new io.ixvovel.mycrafty.ui.gallero.GalleRoActivitySubcomponentImpl(this));
        injector(app.scan2.ScanCameraFragment.class, () -> new app.scan2.ScanCameraFragmentSubcomponentImpl(this));
        injector(gallero.preview.ScanPreviewFragment.class, () -> new gallero.preview.ScanPreviewFragmentSubcomponentImpl(this));
    }

    /** An app-scoped binding written inline: built once, on first use. */
    private static <T> Provider<T> scoped(Provider<T> provider) {
        // A named wrapper over DoubleCheck.provider, for inline lambdas whose body should run at
        // most once per component.
        return DoubleCheck.provider(provider);
    }

    @SuppressWarnings("unchecked")
    private <T extends ViewModel> void viewModel(Class<T> type, Provider<? extends T> provider) {
        // The double cast through Provider<?> lets providers of any ViewModel subtype share one
        // map. The bound on T keeps non-ViewModel keys out at compile time.
        viewModels.put(type, (Provider<ViewModel>) (Provider<?>) provider);
    }

    @SuppressWarnings("unchecked")
    private <T> void injector(Class<T> type, Provider<? extends AndroidInjector.Factory<T>> factory) {
        // The cast lets factories for different screen types share one map; the shared T ties each
        // key to a factory for that same class at compile time.
        androidInjectors.put(type, (Provider<AndroidInjector.Factory<?>>) (Provider<?>) factory);
    }

    //================================================================================
    // MCAApplicationComponent
    //================================================================================
    @Override
    public void inject(MCAApplication instance) {
        // Gives the application its dispatching injector, then passes the analytics tracker to
        // injectComponent; asking for the tracker builds it if nothing has yet.
        DaggerApplicationMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        MCAApplication_MembersInjector.injectComponent(instance, analyticsTracker());
    }

    //================================================================================
    // Base classes: each screen's injector calls the one for its base class first
    //================================================================================
    public void injectBaseInjectActivity(BaseInjectActivity instance) {
        // Sets only the dispatching injector. The container and toolbar helpers below call this
        // first and then add their own members.
        BaseActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
    }

    public void injectContainerActivity(ContainerActivity instance) {
        injectBaseInjectActivity(instance);
        // Adds the view model factory on top of the base members.
        HostMembersInjector.injectViewModelFactory(instance, viewModelFactory());
    }

    public void injectBaseToolbarActivity(BaseToolbarActivity instance) {
        injectBaseInjectActivity(instance);
        // The event bus member receives the analytics tracker, and the navigator member receives
        // the view model factory.
        BaseActivityMembersInjector.injectEventBus(instance, analyticsTracker());
        BaseActivityMembersInjector.injectNavigator(instance, viewModelFactory());
    }

    /**
     * Does not call injectBaseInjectActivity. It sets the dispatching injector itself, then the
     * CompanyManager as navigator and the view model factory.
     */
    public void injectInjectableActivity(InjectableActivity instance) {
        InjectableActivityMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        InjectableActivityMembersInjector.injectNavigator(instance, companyManager());
        InjectableActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
    }

    public void injectBaseInjectFragment(BaseInjectFragment instance) {
        // Sets only the dispatching injector; no other graph member is given to this base class.
        BaseFragmentInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
    }

    /**
     * Called by the company invite, employees, company profile and contact detail injectors and by
     * the inline ones for ChatAttachmentFragment and CameraXFragment; a member added here reaches
     * all of them.
     */
    public void injectInjectableFragment(InjectableFragment instance) {
        InjectableFragmentMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory());
    }

    public void injectInjectableDialogFragment(InjectableDialogFragment instance) {
        // TocUpdateFragment's injector calls this; dialogs receive the same two members as
        // InjectableFragment.
        InjectableDialogFragmentMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        InjectableDialogFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory());
    }

    public void injectInjectableBottomSheetDialogFragment(InjectableBottomSheetDialogFragment instance) {
        InjectableBottomSheetDialogFragmentMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        InjectableBottomSheetDialogFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory());
    }

    public void injectBaseBindingFragment(BaseBindingFragment<?> instance) {
        // Sets the dispatching injector and view model factory through
        // BaseBindingBottomSheetFragmentMembersInjector.
        BaseBindingBottomSheetFragmentMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        BaseBindingBottomSheetFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory());
    }

    public void injectBaseInjectableBottomSheet(BaseInjectableBottomSheet<?> instance) {
        // The inline injectors for AddMemberBottomSheet and MemberFilterBottomSheet do all their
        // work here.
        BindingActivityMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
        BindingActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
    }

    public void injectInjectedPreferenceFragment(InjectedPreferenceFragment instance) {
        // The dispatching injector goes to injectChildInjector; the view model factory follows.
        FragmentMembersInjector.injectChildInjector(instance, dispatchingAndroidInjector());
        FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory());
    }

    //================================================================================
    // What the screens' injectors read from the graph
    //================================================================================
    public <T> DispatchingAndroidInjector<T> dispatchingAndroidInjector() {
        // Creates a new DispatchingAndroidInjector on each call over androidInjectors, with an
        // empty string-keyed map. A class with no entry makes dagger-android's inject throw
        // IllegalArgumentException.
        return DispatchingAndroidInjector_Factory.newInstance(androidInjectors,
                Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    public ViewModelFactory viewModelFactory() {
        // Resolves through the unscoped provider on each call.
        return viewModelFactoryProvider.get();
    }

    public MCAApplication application() {
        // Returns the field directly, the same object mcaApplicationProvider supplies.
        return application;
    }

    public FirebaseAuth firebaseAuth() {
        // Each accessor below just calls get on its provider, so an accessor returns a shared
        // instance exactly when its field is wrapped in DoubleCheck or scoped().
        return firebaseAuthProvider.get();
    }

    public FirebaseRemoteConfig firebaseRemoteConfig() {
        return firebaseRemoteConfigProvider.get();
    }

    public FirebaseFunctions firebaseFunctions() {
        return firebaseFunctionsProvider.get();
    }

    public RemoteConfigValues remoteConfigValues() {
        return remoteConfigValuesProvider.get();
    }

    public SessionStore sessionStore() {
        return sessionStoreProvider.get();
    }

    public AuthProvider authProvider() {
        return authProvider.get();
    }

    public LocationMapController locationMapController() {
        // Builds a new LocationMapController on each call.
        return locationMapControllerProvider.get();
    }

    public AnalyticsTracker analyticsTracker() {
        // Same tracker on every call; the first call anywhere builds it.
        return analyticsTrackerProvider.get();
    }

    public Repository domainRepository() {
        return domainRepositoryProvider.get();
    }

    public ApiRequestHandler apiRequestHandler() {
        return apiRequestHandlerProvider.get();
    }

    public ProjectDataRepository projectRepository() {
        return projectRepositoryProvider.get();
    }

    public CompanyRepository companyRepository() {
        return companyRepositoryProvider.get();
    }

    public CompanySettingsRepository companySettingsRepository() {
        return companySettingsRepositoryProvider.get();
    }

    public ChatChannelRepository chatChannelRepository() {
        return chatChannelRepositoryProvider.get();
    }

    public ChatUserRepository chatUserRepository() {
        return chatUserRepositoryProvider.get();
    }

    public ExChatUserRepository exChatUserRepository() {
        return exChatUserRepositoryProvider.get();
    }

    public ExChatUserStateRepository exChatUserStateRepository() {
        return exChatUserStateRepositoryProvider.get();
    }

    public ExChatUsersSource exChatUsersSource() {
        return exChatUsersSourceProvider.get();
    }

    public InvitationRepository invitationRepository() {
        return invitationRepositoryProvider.get();
    }

    public CompanyManager companyManager() {
        // Same CompanyManager on every call; activities and company fragments receive this
        // instance.
        return companyManagerProvider.get();
    }

    public ProjectListController projectListController() {
        return projectListControllerProvider.get();
    }

    public DeepLinkHolder deepLinkHolder() {
        return deepLinkHolderProvider.get();
    }

    public ChatApi chatApi() {
        return chatApiProvider.get();
    }

    public GetProjectDeepLinkApiClient getProjectDeepLinkApiClient() {
        // A new client per call, wrapping the scoped ChatApi; the same holds for
        // joinProjectApiClient below.
        return getProjectDeepLinkApiClientProvider.get();
    }

    public JoinProjectApiClient joinProjectApiClient() {
        return joinProjectApiClientProvider.get();
    }

    public ProjectActivity.ProjectActivityLauncher projectActivityLauncher() {
        // The three launchers and the contact-detail factory come from unscoped factory instances,
        // so reuse depends on those factories.
        return projectActivityLauncherProvider.get();
    }

    public ProjectCreateActivity.ProjectCreateLauncher projectCreateLauncher() {
        return projectCreateLauncherProvider.get();
    }

    public PdfSignatureActivity.PdfSignatureLauncher pdfSignatureLauncher() {
        return pdfSignatureLauncherProvider.get();
    }

    public ContactDetailFragment.ContactDetailFactory contactDetailFactory() {
        return contactDetailFactoryProvider.get();
    }

    public CoroutineDispatcher ioDispatcher() {
        // Not backed by a provider field: every call reads IoDispatcherProvider.INSTANCE, and the
        // this::ioDispatcher references above turn this method into a provider for view model
        // factories.
        return IoDispatcherProvider.INSTANCE.getIoDispatcher();
    }
}
