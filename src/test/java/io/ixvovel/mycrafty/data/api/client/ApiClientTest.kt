/*
 * Tests the app's REST clients against the local backend, each reached through an AppComponent
 * built on the test application. Every test signs up a fresh random user, writes a project to
 * Firestore and sometimes messages to the realtime database, then calls a view model or client.
 * Answers arrive through ResultCallback collectors or listeners, and await runs the main looper
 * until they do. setUp wipes both stores before each test, and tearDown signs out so no session
 * carries over.
 */
package io.ixvovel.mycrafty.data.api.client

import android.os.Looper
import app.chat.MessageViewModel
import app.auth.ProjectListController
import app.chat.api.ResultCallback
import app.di5.AppComponent
import app.navigation.ProjectMembersViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.MCAApplication
import io.ixvovel.mycrafty.data.api.response.JoinProjectResponse
import io.ixvovel.mycrafty.data.api.response.ProjectDeepLinkResponse
import io.ixvovel.mycrafty.data.model.Message
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * The app's REST clients reach the local backend stand-in through the configured base URL and get
 * parsed answers computed from the stored projects and messages.
 */
@RunWith(AppTestRunner::class)
class ApiClientTest {

    /**
     * Rebuilt for every test, so no client or view model keeps state from an earlier one.
     */
    private lateinit var component: AppComponent

    @Before
    fun setUp() {
        FirebaseFirestore.getInstance().clearPersistence()
        FirebaseDatabase.getInstance().reference.removeValue()
        component = AppComponent.builder().application(RuntimeEnvironment.getApplication() as MCAApplication).build()
    }

    @After
    fun tearDown() = FirebaseAuth.getInstance().signOut()

    private fun signUp(): String {
        // A random address makes every call create a new account, so the same address is never
        // registered twice.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("${UUID.randomUUID()}@example.org", "secret123")
        return FirebaseAuth.getInstance().uid!!
    }

    /**
     * Forces a refresh, so each call yields a new token; aCallWithAStaleTokenIsRefused relies on
     * this.
     */
    private fun token() = "Bearer " + FirebaseAuth.getInstance().currentUser!!.getIdToken(true).result.token

    /** A project whose one member (keyed by e-mail, as the app keys them) is the signed-in user. */
    private fun storeProject(id: String, memberId: String) = FirebaseAuth.getInstance().currentUser!!.email!!.let { email ->
        FirebaseFirestore.getInstance().document("projects/$id").set(mapOf("id" to id, "name" to "Roof", "company" to "c1",
            "unreadCounts" to mapOf<String, Long>(), "members" to mapOf(email to mapOf("id" to memberId, "email" to email, "role" to "OWNER"))))
    }

    /**
     * Keeps whichever of value or error the callback delivers; both stay null until it answers.
     */
    private class Result<T> : ResultCallback<T> {
        var value: T? = null
        var error: Throwable? = null
        override fun onSuccess(`object`: T) { value = `object` }
        override fun onError(e: Throwable) { error = e }
    }

    /**
     * Up to 200 rounds of about 10 ms each; on timeout it returns quietly and the next assertion
     * reports the failure.
     */
    private fun await(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun aSecondUserJoinsAProjectByItsLink() {
        val owner = signUp()
        storeProject("p1", owner)
        val members = component.viewModelFactory().create(ProjectMembersViewModel::class.java)
        members.loadProject("p1")
        members.membersInfoLiveData.observeForever { }
        members.refreshAuthToken()
        val link = Result<ProjectDeepLinkResponse>()
        // Retried until the call returns non-null, that is, until the view model is ready to send
        // the request.
        await { members.fetchProjectDeepLink(link) != null }
        await { link.value != null || link.error != null }
        val url = link.value!!.url
        assertTrue(url, url.contains("/invitations/project/"))

        val guest = signUp()
        val joined = Result<JoinProjectResponse>()
        // The invitation id is the link's last path segment, e.g. "…/invitations/project/abc"
        // gives "abc".
        component.joinProjectApiClient().callJoinProject(url.substringAfterLast('/'), token(), joined)
        await { joined.value != null || joined.error != null }

        assertEquals("p1", joined.value!!.projectId)
        await { members.membersInfoLiveData.value?.size == 2 }
        // Both accounts must now be members: the owner stored in setUp's project and the guest who
        // joined by link.
        assertEquals(setOf(owner, guest), members.membersInfoLiveData.value!!.map { it.first.id }.toSet())
    }

    @Test
    fun theChatSearchFindsTheMessagesWithTheTextInTheTimeRange() {
        val user = signUp()
        storeProject("p2", user)
        // Only m1 is expected: m2 lacks the word, and m3 (timestamp 300000) has it but is expected
        // to fall outside the time range set below.
        listOf(Triple("m1", "Deliver the tiles", 100L), Triple("m2", "Call the roofer", 200L), Triple("m3", "Tiles are here", 300_000L)).forEach { (id, text, ts) ->
            FirebaseDatabase.getInstance().getReference("messages").child("p2").child(id).setValue(Message(id).apply {
                content = text
                messageType = "TEXT"
                authorId = user
                timestamp = ts
            })
        }
        val chat = component.viewModelFactory().create(MessageViewModel::class.java)
        chat.setFilterTerm("tiles")
        chat.filterConfig.setEndDate(0)

        chat.searchChat("p2", chat.filterConfig)
        await { chat.searchResult.value != null }

        assertEquals(listOf("m1"), chat.searchResult.value!!.map { it.id })
    }

    @Test
    fun theBackendDeletesAProjectForAMemberAndRefusesAnOutsider() {
        val ownerEmail = "${UUID.randomUUID()}@example.org"
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(ownerEmail, "secret123")
        storeProject("p4", FirebaseAuth.getInstance().uid!!)
        val outcomes = mutableListOf<String>()
        val listener = object : ProjectListController.ProjectListListener() {
            override fun onSuccess() { outcomes.add("deleted") }
            override fun onError(e: Exception) { outcomes.add(e.message!!) }
        }

        // A new, non-member user asks first and is refused; the owner then signs back in and the
        // same call succeeds.
        signUp()
        component.projectListController().deleteProjectById("p4", listener)
        await { outcomes.isNotEmpty() }
        FirebaseAuth.getInstance().signInWithEmailAndPassword(ownerEmail, "secret123")
        component.projectListController().deleteProjectById("p4", listener)
        await { outcomes.size == 2 }

        assertEquals(listOf("Not a member of project p4", "deleted"), outcomes)
        // The refused call left the project alone; after the owner's call the document is gone.
        assertFalse(FirebaseFirestore.getInstance().document("projects/p4").get().result.exists())
    }

    @Test
    fun aCallWithAStaleTokenIsRefused() {
        storeProject("p3", signUp())
        val stale = token()
        // Refreshing again makes the first token stale, and the backend is expected to answer it
        // with 401.
        token()
        val link = Result<ProjectDeepLinkResponse>()

        component.getProjectDeepLinkApiClient().callGetProjectDeepLink("p3", stale, link)
        await { link.value != null || link.error != null }

        assertNull(link.value)
        assertEquals("http error code: 401", link.error!!.message)
    }
}
