package app.di5

import app.domain.DomainRepository
import app.domain.impl.DomainRepositoryImpl
import app.function.FunctionRepository
import app.function.impl.FunctionRepositoryImpl
import app.query.CountQuery
import app.query.FilterQuery
import app.query.SearchQuery
import app.query.impl.CountQueryImpl
import app.query.impl.FilterQueryImpl
import app.query.impl.SearchQueryImpl
import app.sync.SyncUseCase
import app.sync.impl.SyncUseCaseImpl
import app.usecase.CallableUseCase
import app.usecase.CreateUseCase
import app.usecase.DeleteUseCase
import app.usecase.ListUseCase
import app.usecase.ObserveUseCase
import data.repository.ProjectRepository
import app.usecase.ProjectUseCase
import app.usecase.ReadUseCase
import app.usecase.RemoteUseCase
import app.usecase.TopicDetailUseCase
import app.usecase.TopicListUseCase
import app.usecase.TopicParticipantsUseCase
import app.usecase.UpdateUseCase
import app.usecase.impl.CallableUseCaseImpl
import app.usecase.impl.CreateUseCaseImpl
import app.usecase.impl.DeleteUseCaseImpl
import app.usecase.impl.ListUseCaseImpl
import app.usecase.impl.ObserveUseCaseImpl
import app.usecase.impl.ReadUseCaseImpl
import app.usecase.impl.UpdateUseCaseImpl
import app.project.members.ProjectRepositoryImpl
import app.usecase.project.ProjectUseCaseImpl
import app.usecase.remote.RemoteUseCaseImpl
import app.usecase.topic.TopicDetailUseCaseImpl
import app.usecase.topic.TopicListUseCaseImpl
import app.usecase.topic.TopicParticipantsUseCaseImpl
import com.google.firebase.functions.FirebaseFunctions

/**
 * A plain factory with no state. Each provide method builds a new instance on every call. Whether
 * use cases share one DomainRepository depends on the caller passing the same instance to each.
 */
class RepositoryModule {

    /**
     * This and the other single-argument providers depend only on the domain repository.
     */
    fun provideCreateUseCase(domainRepository: DomainRepository): CreateUseCase {
        return CreateUseCaseImpl(domainRepository)
    }

    fun provideCountQuery(domainRepository: DomainRepository): CountQuery {
        return CountQueryImpl(domainRepository)
    }

    fun provideSearchQuery(domainRepository: DomainRepository): SearchQuery {
        return SearchQueryImpl(domainRepository)
    }

    /**
     * Returns a fresh repository on each call. Build it once and pass that instance to the
     * providers that must see the same data.
     */
    fun provideDomainRepository(): DomainRepository {
        return DomainRepositoryImpl()
    }

    fun provideReadUseCase(domainRepository: DomainRepository): ReadUseCase {
        return ReadUseCaseImpl(domainRepository)
    }

    /**
     * The FirebaseFunctions client is passed in rather than created here, so the caller decides
     * which instance is used.
     */
    fun provideFunctionRepository(firebaseFunctions: FirebaseFunctions): FunctionRepository {
        return FunctionRepositoryImpl(firebaseFunctions)
    }

    /**
     * Needs both repositories, so build them first with provideDomainRepository and
     * provideFunctionRepository.
     */
    fun provideRemoteUseCase(
        domainRepository: DomainRepository,
        functionRepository: FunctionRepository
    ): RemoteUseCase {
        return RemoteUseCaseImpl(domainRepository, functionRepository)
    }

    fun provideUpdateUseCase(domainRepository: DomainRepository): UpdateUseCase {
        return UpdateUseCaseImpl(domainRepository)
    }

    fun provideCallableUseCase(
        domainRepository: DomainRepository,
        functionRepository: FunctionRepository
    ): CallableUseCase {
        return CallableUseCaseImpl(domainRepository, functionRepository)
    }

    /**
     * Takes the result of provideProjectRepository, so that repository must be built before this
     * use case.
     */
    fun provideProjectUseCase(projectRepository: ProjectRepository): ProjectUseCase {
        return ProjectUseCaseImpl(projectRepository)
    }

    /**
     * Built from the same two repositories as the remote and callable use cases.
     */
    fun provideProjectRepository(
        domainRepository: DomainRepository,
        functionRepository: FunctionRepository
    ): ProjectRepository {
        return ProjectRepositoryImpl(domainRepository, functionRepository)
    }

    fun provideTopicListUseCase(domainRepository: DomainRepository): TopicListUseCase {
        return TopicListUseCaseImpl(domainRepository)
    }

    fun provideTopicDetailUseCase(domainRepository: DomainRepository): TopicDetailUseCase {
        return TopicDetailUseCaseImpl(domainRepository)
    }

    fun provideTopicParticipantsUseCase(domainRepository: DomainRepository): TopicParticipantsUseCase {
        return TopicParticipantsUseCaseImpl(domainRepository)
    }

    fun provideSyncUseCase(domainRepository: DomainRepository): SyncUseCase {
        return SyncUseCaseImpl(domainRepository)
    }

    fun provideFilterQuery(domainRepository: DomainRepository): FilterQuery {
        return FilterQueryImpl(domainRepository)
    }

    fun provideDeleteUseCase(domainRepository: DomainRepository): DeleteUseCase {
        return DeleteUseCaseImpl(domainRepository)
    }

    fun provideListUseCase(domainRepository: DomainRepository): ListUseCase {
        return ListUseCaseImpl(domainRepository)
    }

    fun provideObserveUseCase(domainRepository: DomainRepository): ObserveUseCase {
        return ObserveUseCaseImpl(domainRepository)
    }
}
