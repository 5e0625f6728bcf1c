package io.ixvovel.mycrafty

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import io.ixvovel.mycrafty.data.model.Contact
import io.ixvovel.mycrafty.data.model.company.Company
import io.ixvovel.mycrafty.data.model.company.CompanyToc
import io.ixvovel.mycrafty.data.model.profile.Profile
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * Test arrangement shared by the sign-in and home tests: an online device, accounts in the sign-in
 * stand-in with the profile and company documents the backend would have written, and activities
 * that are destroyed after each test.
 */
object AppUsers {
    const val PASSWORD = "secret123"
    private val started = mutableListOf<ActivityController<*>>()

    /**
     * Runs the main looper for half a second of frames. The choreographer is paused so that a view
     * that asks for a new layout on every frame (TextInputLayout after its error is cleared) cannot
     * keep the looper busy forever.
     */
    fun idle() {
        ShadowChoreographer.setPaused(true)
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(10)
        }
    }

    fun online() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** A new e-mail account with a profile in a one-member company it owns; left signed out. */
    fun owner(name: String = "ann", tocStatus: String? = "accepted"): Profile {
        val email = "$name${System.nanoTime()}@example.com"
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword(email, PASSWORD)
        val uid = auth.uid!!
        val companyId = "c$uid"
        val me = Contact(email, uid, name.replaceFirstChar { it.uppercase() }, "Smith",
            role = Contact.MemberRole.OWNER, inviteState = "ACCEPTED", company = companyId)
        val toc = tocStatus?.let { CompanyToc(1, it, 1L, uid) }
        val company = Company(companyId, "Smith Roofing", members = mapOf(email to me), toc = toc)
        val profile = Profile(me.name!!, "Smith", email, companyId, me.name!!.lowercase()).also { it.id = uid }
        val db = FirebaseFirestore.getInstance()
        db.document("companies/$companyId").set(company.toMap()!!)
        // The backend, not the app, links a profile to its company.
        db.document("profiles/$uid").set(profile.toMap()!! + ("company" to companyId))
        auth.signOut()
        idle()
        return profile
    }

    fun signIn(profile: Profile) {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(profile.email, PASSWORD)
        idle()
    }

    fun <T : Activity> start(type: Class<T>, intent: android.content.Intent? = null): T {
        val controller = Robolectric.buildActivity(type, intent).setup()
        started += controller
        idle()
        return controller.get()
    }

    /** Ends every activity the test started, so none outlives it. */
    fun finishAll() {
        started.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
        FirebaseAuth.getInstance().signOut()
        idle()
    }

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
