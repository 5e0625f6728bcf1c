package io.ixvovel.mycrafty

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import app.files.UuidUtils
import app.offline.MessageRepositoryImpl
import app.project.members.ProjectRepositoryImpl
import androidx.work.WorkManager
import app.files2.FileRepository as LocalFiles
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import io.ixvovel.mycrafty.data.model.project.Project
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

/**
 * The data of the chat and files tests: Cara (signed in, owner) and Ben in the project "Roof",
 * its chat in the realtime database; and how the app opens that project.
 */
object ProjectFixture {
    const val EMAIL = "cara@example.com"
    const val BEN = "ben-uid"
    const val PROJECT = "7b1d2c3e-4f50-4a61-8b72-9c83d4e5f601"
    const val GUTTER = "8c2e3d4f-5061-4b72-9c83-a4e5f6071802"
    val app get() = RuntimeEnvironment.getApplication()
    val uid: String get() = FirebaseAuth.getInstance().uid!!

    /** Signs Cara in on a connected Wi-Fi network (the host reports none) with an empty backend. */
    fun seed(): Project {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val auth = FirebaseAuth.getInstance()
        auth.signOut()
        auth.createUserWithEmailAndPassword(EMAIL, "secret123")
        idle()
        if (auth.currentUser == null) auth.signInWithEmailAndPassword(EMAIL, "secret123")
        idle()
        FirebaseFirestore.getInstance().clearPersistence()
        FirebaseDatabase.getInstance().reference.setValue(null)
        project(GUTTER, "Gutter")
        project(PROJECT, "Roof")
        return ProjectRepositoryImpl.deserialize(FirebaseFirestore.getInstance().document("projects/$PROJECT").get().result.data)!!
    }

    /** A project of Cara's (owner) with Ben as employee, listed in her project list. */
    fun project(id: String, name: String) {
        FirebaseFirestore.getInstance().document("projects/$id").set(mapOf("id" to id, "name" to name,
            "company" to "c1", "creator" to uid, "creationDate" to 1700000000L,
            "members" to mapOf(EMAIL to member(uid, EMAIL, "Cara", "OWNER"),
                "ben@example.com" to member(BEN, "ben@example.com", "Ben", "EMPLOYEE")),
            "membersAlphabetical" to mapOf(uid to name.lowercase(), BEN to name.lowercase()),
            "membersLastOpened" to mapOf(uid to 0L, BEN to 0L), "unreadCounts" to mapOf<String, Long>()))
        idle()
    }

    /** Cara's profile in her company "c1" (Roofing Ltd), which she owns and Ben works for. */
    fun company() {
        val db = FirebaseFirestore.getInstance()
        db.document("companies/c1").set(mapOf("id" to "c1", "name" to "Roofing Ltd",
            "members" to mapOf(EMAIL to member(uid, EMAIL, "Cara", "OWNER") + ("company" to "c1"),
                "ben@example.com" to member(BEN, "ben@example.com", "Ben", "EMPLOYEE") + ("company" to "c1")),
            "membersAlphabetical" to mapOf(UuidUtils.hash(EMAIL) to 1700000000L)))
        db.document("profiles/$uid").set(mapOf("id" to uid, "name" to "Cara", "lastname" to "Smith", "email" to EMAIL, "company" to "c1"))
        // What a sign-in leaves in the session: the profile's company.
        app.getSharedPreferences("user_pref", android.content.Context.MODE_PRIVATE).edit().putString("users_company_id", "c1").commit()
        idle()
    }

    private fun member(id: String, email: String, name: String, role: String) =
        mapOf("id" to id, "email" to email, "name" to name, "role" to role, "inviteState" to "ACCEPTED")

    fun message(id: String, author: String, content: String, type: String = "TEXT", seconds: Long = now(), project: String = PROJECT) =
        FirebaseDatabase.getInstance().getReference("messages/$project/$id")
            .setValue(mapOf("authorId" to author, "content" to content, "messageType" to type, "timestamp" to seconds))

    fun stored(path: String): Any? = FirebaseDatabase.getInstance().getReference(path).get().result.value

    fun now() = System.currentTimeMillis() / 1000

    private val started = ArrayList<ActivityController<*>>()

    /** Starts an activity with the intent the app built; [close] ends it after the test. */
    fun <T : Activity> start(type: Class<T>, intent: Intent): T {
        val controller = Robolectric.buildActivity(type, intent).setup().visible()
        started.add(controller)
        settle()
        return controller.get()
    }

    /** Ends the test's activities (a later app's night-mode setting would recreate them). */
    fun close() {
        started.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
        idle()
    }

    /** Opens the project as its list does: ProjectActivityLauncher from an activity, on its chat page. */
    fun openProject(project: Project): ProjectActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ProjectActivity.ProjectActivityLauncher().start(host, project)
        return start(ProjectActivity::class.java, shadowOf(host).nextStartedActivity)
    }

    /** Runs the main looper for a while of app time (the chat binds its project after a second). */
    fun settle(millis: Long = 2000) {
        repeat((millis / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out")
            settle(100)
            Thread.sleep(20)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Binds WorkManager to this test's app, as in a process of its own. The process-wide instance
     * (and the repositories that hold it) would still belong to the app of the first test, with its
     * network and preferences; so would the constraint trackers (network, battery, storage) that the
     * first WorkManager made, which would keep reading that app's network state.
     */
    fun freshWork() {
        val manager = Class.forName("androidx.work.impl.WorkManagerImpl")
        listOf("sDelegatedInstance", "sDefaultInstance").forEach { manager.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        Class.forName("androidx.work.impl.constraints.trackers.Trackers").getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        listOf(LocalFiles::class.java, MessageRepositoryImpl::class.java).forEach { it.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null) }
        WorkManager.getInstance(app)
    }

    /**
     * Runs the periodic work [name] now, as JobScheduler does on a device when its period comes.
     * Robolectric's JobScheduler runs no job, and WorkManager's in-process scheduler leaves a periodic
     * work's first run to JobScheduler (it finds that run always a few seconds ahead).
     */
    fun runPeriodic(name: String) {
        val manager = androidx.work.impl.WorkManagerImpl.getInstance(app)
        manager.getWorkInfosForUniqueWork(name).get().forEach { manager.startWork(it.id.toString()) }
    }
}
