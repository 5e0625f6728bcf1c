/*
 * Dagger module whose provider methods each build one view model for injection. Parameters such as
 * the application, session store, remote config and auth are supplied by the graph. The remaining
 * collaborators are fetched here from singletons or static accessors keyed on the application, so
 * every provided view model shares those instances.
 */
package app.di

import analytics.AnalyticsTracker
import android.app.Application
import app.auth.RemoteConfigValues
import app.backend.ApiRequestHandler
import app.files2.FileRepository
import app.files2.UriFileCopierImpl
import app.filehandling.ProjectViewModel
import app.home.HomeViewModel
import app.offline.MessageRepositoryImpl
import app.offline.OfflineProjectStore
import app.profile.ProfileManager
import app.session.SessionStore
import app.ui.chat.MessageListViewModel
import com.google.firebase.auth.FirebaseAuth
import dagger.Module
import dagger.Provides
import data.repository.InvitationRepository
import kotlinx.coroutines.Dispatchers
import profile.ProfileViewModel
import sharing.SharingViewModel

@Module
class AppModule {

    @Provides
    fun provideHomeViewModel(
        application: Application,
        analytics: AnalyticsTracker,
        remoteConfigProvider: RemoteConfigValues,
        appSettings: SessionStore,
        firebaseAuth: FirebaseAuth,
        invitationRepository: InvitationRepository,
        functionRepository: ApiRequestHandler,
    ): HomeViewModel {
        // HomeViewModel takes the request handler second, ahead of the profile and file
        // repositories, so the argument order differs from this method's parameter order.
        return HomeViewModel(
            application,
            functionRepository,
            ProfileManager.getInstance(application),
            FileRepository.getRepository(application),
            invitationRepository,
            analytics,
            remoteConfigProvider,
            appSettings,
            firebaseAuth,
        )
    }

    @Provides
    fun provideMessageListViewModel(
        application: Application,
        remoteConfigProvider: RemoteConfigValues,
    ): MessageListViewModel {
        // The remote-config paging value is narrowed through Int to Short; Kotlin's toShort keeps
        // only the low 16 bits, so it is preserved only while it fits in Short range.
        return MessageListViewModel(
            "externalMessage",
            MessageRepositoryImpl.getInstance(application),
            remoteConfigProvider.chatPaging.toInt().toShort(),
            Dispatchers.IO,
        )
    }

    @Provides
    fun provideProjectViewModel(application: Application): ProjectViewModel {
        return ProjectViewModel(OfflineProjectStore.obtainInstance(application))
    }

    @Provides
    fun provideProfileViewModel(
        application: Application,
        appSettings: SessionStore,
    ): ProfileViewModel {
        return ProfileViewModel(ProfileManager.getInstance(application), appSettings)
    }


    /**
     * UriFileCopierImpl.INSTANCE is passed directly rather than obtained from the graph.
     */
    @Provides
    fun provideSharingViewModel(application: Application): SharingViewModel = SharingViewModel(application, UriFileCopierImpl.INSTANCE)
}
