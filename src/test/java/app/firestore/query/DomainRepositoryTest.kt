/*
 * Each test builds a fresh dependency graph over the application and an emptied Firestore
 * instance, seeds raw documents straight into the store, then drives a repository or view model
 * from that graph and checks what it emits through LiveData or callbacks and what the store holds
 * afterwards. Asynchronous work finishes only when the main looper is drained, so most steps are
 * followed by idle(). collect attaches a permanent observer before draining, so every emitted
 * value is recorded, not just the last. stored() reads a document back through the task's result
 * without waiting on it.
 */
package app.firestore.query

import android.os.Looper
import androidx.lifecycle.LiveData
import app.di5.AppComponent
import app.task.ui.TaskViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.MCAApplication
import io.ixvovel.mycrafty.data.model.company.Company
import io.ixvovel.mycrafty.data.model.company.CompanyToc
import io.ixvovel.mycrafty.data.model.company.TradeOption
import io.ixvovel.mycrafty.data.model.profile.TocStatus
import io.ixvovel.mycrafty.data.model.project.Project
import io.ixvovel.mycrafty.data.model.task.Task
import io.ixvovel.mycrafty.data.model.task.TaskTime
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState
import io.ixvovel.mycrafty.ui.workingboard.tracking.TrackingViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tasktime.TaskTimeViewModel
import java.util.Locale

/**
 * The data under the screens: the app's repositories map models to documents and read, watch,
 * write and delete them in the Firestore stand-in. EntityLoadState.Failed is what the repository
 * posts when a write succeeds or a document exists; Idle when it fails or finds nothing.
 */
@RunWith(AppTestRunner::class)
class DomainRepositoryTest {

    /**
     * One shared instance is both seeded directly and read by the repositories, so documents
     * written here are what the repository code sees.
     */
    private val store = FirebaseFirestore.getInstance()
    private lateinit var component: AppComponent

    @Before
    fun setUp() {
        // Clearing persistence first keeps documents written by an earlier test out of this test's
        // reads and queries.
        store.clearPersistence()
        // A new component per test gives each test its own graph of repositories and view models.
        component = AppComponent.builder().application(RuntimeEnvironment.getApplication() as MCAApplication).build()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The observer is never removed, so values a LiveData posts later keep appending to the
     * returned list; the task test relies on this to see the state posted after a delete.
     */
    private fun <T> collect(data: LiveData<T>): List<T> = mutableListOf<T>().also { values ->
        data.observeForever { values.add(it) }
        idle()
    }

    private fun stored(path: String): Map<String, Any>? = store.document(path).get().result.data

    /**
     * Writes a raw task document without going through the repository; a null title lets a test
     * store a document that does not map to a Task.
     */
    private fun storeTask(id: String, projectId: String, title: String?) {
        store.document("tasks/$id").set(mapOf("id" to id, "title" to title, "creatorId" to "u1", "projectId" to projectId, "done" to false))
    }

    @Test
    fun companyIsReadWatchedAndRenamed() {
        store.document("companies/c1").set(mapOf("id" to "c1", "name" to "Old name"))
        val companies = component.companyRepository()

        // After draining, the last posted state holds the read company as a Single.
        val read = collect(companies.observeCompany("c1")).last() as EntityLoadState.Single<Company>
        assertEquals("Old name", read.entity.name)

        // The subscription keeps delivering on every change until it is released; the null check
        // skips empty deliveries.
        val subscription = companies.getCompany("c1")
        val names = mutableListOf<String>()
        subscription.entityLiveData.observeForever { c -> c?.let { names.add(it.name) } }
        idle()
        companies.updateCompanyContact("c1", "New name")
        idle()
        subscription.release()

        assertEquals("New name", stored("companies/c1")!!["name"])
        // The subscription delivered exactly the first read and then the rename, in that order.
        assertEquals(listOf("Old name", "New name"), names)
    }

    @Test
    fun aTaskIsCreatedEditedAndDeletedThroughTheTaskScreenModel() {
        // Built by the component's factory, so it works on the same repositories and store as the
        // rest of this test.
        val tasks = component.viewModelFactory().create(TaskViewModel::class.java)
        val task = Task("dt1", "Fix the roof", "u1", "p1", description = "Tiles", repeatType = Task.RepeatType.WEEKLY, deadlineTimestamp = 100L)

        assertEquals(EntityLoadState.Failed, collect(tasks.observeTaskState(task)).last())
        // This watcher stays observed for the whole test, so it also receives the state after the
        // delete.
        val watched = collect(tasks.observeTaskById("dt1"))
        assertEquals(task, (watched.last() as EntityLoadState.Single<Task>).entity)

        task.title = "Fix the roof today"
        // Saving with a null description must drop the field from the stored document rather than
        // store a null value.
        task.description = null
        tasks.saveTask(task)
        idle()
        assertEquals("Fix the roof today", stored("tasks/dt1")!!["title"])
        assertFalse(stored("tasks/dt1")!!.containsKey("description"))

        tasks.deleteTask("dt1")
        idle()
        assertNull(stored("tasks/dt1"))
        // The delete reaches the still-observed watcher, whose last state becomes Idle.
        assertEquals(EntityLoadState.Idle, watched.last())
    }

    @Test
    fun aTrackedTimeIsDeletedThroughItsScreenModel() {
        val times = component.viewModelFactory().create(TaskTimeViewModel::class.java)
        // Collecting the returned LiveData drains the write, so the stored endTime can be checked
        // at once.
        collect(times.create(TaskTime("dtt1", "dt1", 1000L, 4600L, "u1", "Ann")))
        assertEquals(4600L, stored("taskTimes/dtt1")!!["endTime"])

        times.delete("dtt1")
        idle()

        assertNull(stored("taskTimes/dtt1"))
    }

    @Test
    fun savingAProjectCreatesAMissingOneAndUpdatesAStoredOne() {
        val project = Project("dp9", "Roof", "c1")
        val results = mutableListOf<EntityLoadState<Project>>()

        // The first call finds no document and creates it; the unset street is left out of the
        // stored map.
        component.projectRepository().createProject(project) { results.add(it) }
        idle()
        assertEquals("Roof", stored("projects/dp9")!!["name"])
        assertFalse(stored("projects/dp9")!!.containsKey("street"))

        project.name = "Roof and gutter"
        project.street = "Main street 1"
        // A second call on the same id updates the stored project instead, so the callback gets
        // Loading and then Failed, making Failed, Loading, Failed in all.
        component.projectRepository().createProject(project) { results.add(it) }
        idle()

        assertEquals("Roof and gutter", stored("projects/dp9")!!["name"])
        assertEquals("Main street 1", stored("projects/dp9")!!["street"])
        assertEquals(listOf(EntityLoadState.Failed, EntityLoadState.Loading, EntityLoadState.Failed), results)
    }

    @Test
    fun updatingAMissingDocumentFailsAndCreatesNothing() {
        // Unlike a set, updateFields on a path with no document posts Idle and leaves the path
        // empty.
        val result = collect(component.domainRepository().updateFields(Company.pathToDocument("missing"), mapOf("name" to "x")))

        assertEquals(EntityLoadState.Idle, result.last())
        assertNull(stored("companies/missing"))
    }

    @Test
    fun aSecondCreateOnAPathWaitsUntilTheFirstWriteHasFinished() {
        val repository = component.domainRepository()
        val task = Task("dt2", "First", "u1", "p1")
        // This first create is neither observed nor drained, so its write is still pending when
        // the second one starts.
        repository.createEntity(task)

        task.title = "Second"
        // While the first write is pending, a second create on the same path only emits Loading
        // and writes nothing of its own.
        assertEquals(listOf(EntityLoadState.Loading), collect(repository.createEntity(task)))
        assertEquals("First", stored("tasks/dt2")!!["title"])

        // The earlier drain finished the first write, so this fresh create is free to store the
        // new title.
        collect(repository.createEntity(task))
        assertEquals("Second", stored("tasks/dt2")!!["title"])
    }

    @Test
    fun documentsThatDoNotMapAreLeftOutOrReadAsFailure() {
        storeTask("dt3", "p3", "Paint")
        // The null title makes this document fail to map to a Task.
        storeTask("dt4", "p3", null)
        val repository = component.domainRepository()

        // The unmappable document is left out of the list instead of failing the whole read, while
        // reading it alone yields Idle.
        val all = collect(repository.readAll(Task.pathToProjectTasks("p3", false))).last() as EntityLoadState.Multiple<Task>
        assertEquals(listOf("Paint"), all.entityList.map { it.title })

        assertEquals(EntityLoadState.Idle, collect(repository.read(Task.pathToDocument("dt4"))).last())
    }

    @Test
    fun aQueryWatcherHearsAddedModifiedAndRemovedTasks() {
        storeTask("dt5", "p5", "Measure")
        storeTask("dt6", "p5", "Order")
        storeTask("dt7", "other", "Elsewhere")
        val changes = mutableListOf<Triple<List<String>, List<String>, List<String>>>()
        // Each snapshot arrives as a Combined state whose entityList splits into added, modified
        // and removed tasks; the task in the other project never appears.
        val subscription = component.domainRepository().subscribe(Task.pathToProjectTasks("p5", false)) { state ->
            val (added, modified, removed) = (state as EntityLoadState.Combined<Task>).entityList
            changes.add(Triple(added.map { it.title }, modified.map { it.title }, removed.map { it.title }))
        }
        idle()

        // The document already exists, so rewriting it counts as a modification, not an addition.
        storeTask("dt6", "p5", "Order more")
        idle()
        store.document("tasks/dt5").delete()
        idle()
        subscription.release()

        val none = listOf<String>()
        assertEquals(listOf(
            Triple(listOf("Measure", "Order"), none, none),
            Triple(none, listOf("Order more"), none),
            Triple(none, none, listOf("Measure"))), changes)
    }

    @Test
    fun theTrackingScreenModelFollowsTheUsersRunningAndPausedTimesOnly() {
        // Creating the account also signs it in, which gives the uid the tracking model filters
        // by.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("tracker@example.org", "secret123")
        val uid = FirebaseAuth.getInstance().uid!!
        // Four entries: the user's running, paused and stopped ones, and another user's running
        // one; only the first two are expected back.
        listOf(Triple("dd1", uid, "running"), Triple("dd2", uid, "paused"), Triple("dd3", uid, "stopped"), Triple("dd4", "u2", "running"))
            .forEach { (id, user, state) ->
                store.document("dalvoTec/$id").set(mapOf("id" to id, "projectId" to "p1", "creatorId" to user, "creationTime" to 1L,
                    "startTime" to 1L, "pauseDuration" to 0L, "workTypeId" to "w1", "workTypeName" to "Roofing", "state" to state, "userId" to user))
            }

        val tracking = component.viewModelFactory().create(TrackingViewModel::class.java)
        val live = collect(tracking.liveTrackingData).last()
        // Signing out keeps later tests from starting with this user signed in.
        FirebaseAuth.getInstance().signOut()

        // Sorting makes the check independent of the order the model lists its entries in.
        assertEquals(listOf("dd1", "dd2"), live.map { it.id }.sorted())
    }

    @Test
    fun queriesFromOneBaseBuilderKeepTheirOwnPathAndFilters() {
        storeTask("dt9", "p9", "Gutter")
        storeTask("dt10", "p10", "Chimney")
        val tasks = Task.pathToCollection()
        // Both queries start from the same base builder; if where() added its filter to the base,
        // the second query would need both project ids and find nothing.
        val inP9 = tasks.where(Condition.Equal("projectId", "p9")).build()
        val inP10 = tasks.where(Condition.Equal("projectId", "p10")).build()
        val repository = component.domainRepository()

        assertEquals(listOf("Gutter"), (collect(repository.readAll(inP9)).last() as EntityLoadState.Multiple<Task>).entityList.map { it.title })
        assertEquals(listOf("Chimney"), (collect(repository.readAll(inP10)).last() as EntityLoadState.Multiple<Task>).entityList.map { it.title })
        // After both where() calls, the base still builds a plain document path.
        assertEquals("tasks/dt10", tasks.path("dt10").build().path)
    }

    @Test
    fun aCompanyWrittenAsAWholeDocumentKeepsItsAcceptedTerms() {
        val company = Company("dc1", "Roofers", toc = CompanyToc(2, TocStatus.Accepted.status, 5L, "u1"))

        collect(component.domainRepository().createEntity(company))

        val read = collect(component.companyRepository().observeCompany("dc1")).last() as EntityLoadState.Single<Company>
        // isTocAccepted reads true only if the terms map survives the whole-document write and the
        // read mapping.
        assertTrue(read.entity.isTocAccepted())
    }

    @Test
    fun tradeOptionsOfTheLanguageIncludeTheOneStoredUnderTheLanguageAlone() {
        listOf("t1" to "en", "t2" to "en-GB", "t3" to "fr").forEach { (id, locale) ->
            store.document("tradeOptions/$id").set(mapOf("locale" to locale, "trades" to listOf("Roofer")))
        }

        // For English, the bare "en" entry and the regional "en-GB" one both match while "fr" does
        // not, giving the list en, en-GB.
        val options = collect(component.domainRepository().readAll(TradeOption.pathToCollectionWithCustomLocation(Locale.ENGLISH))).last()

        assertEquals(listOf("en", "en-GB"), (options as EntityLoadState.Multiple<TradeOption>).entityList.map { it.locale })
    }

    @Test
    fun anUpdateWithoutChangesWritesNothing() {
        val task = Task("dt8", "Same", "u1", "p1")

        // Diffing a task against an equal copy posts only Empty and writes nothing, so the tasks
        // collection stays empty; the task was never created.
        assertEquals(listOf(EntityLoadState.Empty), collect(component.domainRepository().updateDiff(task, task.copy())))
        assertTrue(store.collection("tasks").get().result.isEmpty)
    }
}
