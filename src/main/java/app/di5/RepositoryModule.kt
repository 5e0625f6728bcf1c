/*
 * Maps each repository interface the app uses to a concrete implementation. Callers must build in
 * order: first call provideDomainRepository, plus provideFunctionRepository with a
 * FirebaseFunctions instance. Then pass those results into the remaining providers. Most providers
 * take only the domain repository. Only provideProjectRepository also needs the function
 * repository.
 */
package app.di5

import app.backend.ApiRequestHandler
import app.chat4.ChatChannelRepository
import app.chat4.ChatUserRepository
import app.chat4.ChatUserStateRepository
import app.chat4.UnreadChannelRepository
import app.chat4.UserStatusRepository
import app.company.CompanyRepository
import app.company.CompanySettingsRepository
import app.firestore.Repository
import app.firestore.query.CNDomainRepository
import chat.storage.CloudFunctionCaller
import company.repository.CompanyRepositoryImpl
import company.repository.CompanySettingsRepositoryImpl
import data.repository.ExChatUserRepository
import data.repository.ExChatUserStateRepository
import data.repository.ExChatUsersSource
import data.repository.ProjectDataRepository
import app.project.members.ProjectRepositoryImpl
import com.google.firebase.functions.FirebaseFunctions

/**
 * A plain factory with no state. Each provide method builds a new instance on every call. Whether
 * repositories share one domain repository depends on the caller passing the same instance to each.
 */
class RepositoryModule {
    /**
     * This is the root dependency: every provider except provideFunctionRepository takes the
     * Repository returned here.
     */
    fun provideDomainRepository(): Repository {
        return CNDomainRepository()
    }

    /**
     * Wraps the given FirebaseFunctions in a CloudFunctionCaller. Of the providers shown, only
     * provideProjectRepository consumes this result.
     */
    fun provideFunctionRepository(firebaseFunctions: FirebaseFunctions): ApiRequestHandler {
        return CloudFunctionCaller(firebaseFunctions)
    }

    /**
     * Built from the domain and function repositories.
     */
    fun provideProjectRepository(
        domainRepository: Repository,
        functionRepository: ApiRequestHandler
    ): ProjectDataRepository {
        return ProjectRepositoryImpl(domainRepository, functionRepository)
    }

    fun provideCompanyRepository(domainRepository: Repository): CompanyRepository {
        return CompanyRepositoryImpl(domainRepository)
    }

    fun provideCompanySettingsRepository(domainRepository: Repository): CompanySettingsRepository {
        return CompanySettingsRepositoryImpl(domainRepository)
    }

    /**
     * Each chat provider from here down returns an app.chat4 class typed as a data.repository
     * interface, so callers see only the interface type.
     */
    fun provideChatChannelRepository(domainRepository: Repository): data.repository.ChatChannelRepository {
        return ChatChannelRepository(domainRepository)
    }

    fun provideChatUserRepository(domainRepository: Repository): data.repository.ChatUserRepository {
        return ChatUserStateRepository(domainRepository)
    }

    fun provideExChatUserRepository(domainRepository: Repository): ExChatUserRepository {
        return ChatUserRepository(domainRepository)
    }

    fun provideExChatUserStateRepository(domainRepository: Repository): ExChatUserStateRepository {
        return UnreadChannelRepository(domainRepository)
    }

    fun provideExChatUsersSource(domainRepository: Repository): ExChatUsersSource {
        return UserStatusRepository(domainRepository)
    }
}
