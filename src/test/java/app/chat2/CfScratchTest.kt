package app.chat2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import io.ixvovel.mycrafty.data.model.project.Project
import io.ixvovel.mycrafty.data.model.Contact
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CfScratchTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun openChat() {
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword("ann@example.com", "secret1")
        idle()
        val uid = auth.uid!!
        val project = Project("p-1", "Roof", "c-1")
        project.members = hashMapOf("ann@example.com" to Contact("ann@example.com", uid, "Ann", "Smith", role = "OWNER", inviteState = "ACCEPTED"))
        FirebaseFirestore.getInstance().document("projects/p-1").set(mapOf("id" to "p-1", "name" to "Roof", "company" to "c-1",
            "members" to mapOf("ann@example.com" to mapOf("email" to "ann@example.com", "id" to uid, "name" to "Ann", "role" to "OWNER", "inviteState" to "ACCEPTED"))))
        ProjectActivity.ProjectActivityLauncher().start(app, project)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(ProjectActivity::class.java, intent).setup().visible().get()
        repeat(30) { idle(); Thread.sleep(50) }
        val texts = ArrayList<String>()
        dump(activity.window.decorView, texts, "")
        texts.forEach { println(it) }
    }

    private fun dump(v: View, out: MutableList<String>, ind: String) {
        val id = if (v.id != View.NO_ID) try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "?" } else ""
        out.add(ind + v.javaClass.simpleName + " " + id + " " + (if (v.visibility == View.VISIBLE) "" else "HIDDEN ") + ((v as? TextView)?.text ?: ""))
        if (v is ViewGroup && v.visibility == View.VISIBLE) for (i in 0 until v.childCount) dump(v.getChildAt(i), out, "$ind ")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
