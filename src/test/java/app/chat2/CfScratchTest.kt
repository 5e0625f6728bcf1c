package app.chat2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.data.model.project.Project
import io.ixvovel.mycrafty.data.model.Contact
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivity
import org.junit.Test
import app.project.members.ProjectRepositoryImpl
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(io.ixvovel.mycrafty.AppTestRunner::class)
class CfScratchTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun openChat() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        println("PROC " + android.app.Application.getProcessName() + " / " + app.applicationInfo.processName)
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword("ann@example.com", "secret1")
        idle()
        val uid = auth.uid!!
        val project = Project("p-1", "Roof", "c-1")
        project.members = hashMapOf("ann@example.com" to Contact("ann@example.com", uid, "Ann", "Smith", role = "OWNER", inviteState = "ACCEPTED"))
        FirebaseFirestore.getInstance().document("projects/p-1").set(mapOf("id" to "p-1", "name" to "Roof", "company" to "c-1",
            "members" to mapOf("ann@example.com" to mapOf("email" to "ann@example.com", "id" to uid, "name" to "Ann", "role" to "OWNER", "inviteState" to "ACCEPTED")), "unreadCounts" to mapOf<String, Any>()))
        FirebaseDatabase.getInstance().getReference("messages/p-1/m-1").setValue(mapOf("authorId" to uid, "content" to "Hello roof", "messageType" to "TEXT", "timestamp" to 1000L))
 println("DESER " + ProjectRepositoryImpl.deserialize(FirebaseFirestore.getInstance().document("projects/p-1").get().result?.data))
        try { println("TOOBJ " + FirebaseFirestore.getInstance().document("projects/p-1").get().result?.toObject(Project::class.java)) } catch (e: Throwable) { e.printStackTrace(System.out) }
        val host = Robolectric.buildActivity(android.app.Activity::class.java).get()
        ProjectActivity.ProjectActivityLauncher().start(host, project)
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(ProjectActivity::class.java, intent).setup().visible().get()
        settle()
        val list = activity.findViewById<RecyclerView>(R.id.chatMessagesList)
        println("ITEMS " + list.adapter?.itemCount + " h=" + list.height + " children=" + list.childCount)
        val frags = activity.supportFragmentManager.fragments
        println("FRAGS " + frags.map { it.javaClass.simpleName + ":" + it.childFragmentManager.fragments.map { c -> c.javaClass.simpleName } })
        val mf = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<ProjectChatMessageFragment>()
        println("MSGFRAG " + mf.map { f -> ProjectChatMessageFragment::class.java.getDeclaredField("projectId").also { it.isAccessible = true }.get(f) })
        val cf = activity.supportFragmentManager.fragments.filterIsInstance<ProjectChatFragment>().first()
        val pvm = ProjectChatFragment::class.java.getDeclaredField("projectViewModel").also { it.isAccessible = true }.get(cf) as app.project.ProjectViewModel
        println("PVM " + pvm.projectData.value + " " + FirebaseFirestore.getInstance().document("projects/p-1").get().result?.data)
        activity.findViewById<EditText>(R.id.messageEditText).setText("New text")
        settle()
        activity.findViewById<View>(R.id.sendMessageImageButton).performClick()
        settle()
        println("RTDB " + FirebaseDatabase.getInstance().getReference("messages/p-1").get().result?.value)
        println("ITEMS " + list.adapter?.itemCount)
        val texts = ArrayList<String>()
        dump(activity.window.decorView, texts, "")
        texts.forEach { println(it) }
    }

    private fun settle() { repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) } }

    private fun dump(v: View, out: MutableList<String>, ind: String) {
        val id = if (v.id != View.NO_ID) try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "?" } else ""
        out.add(ind + v.javaClass.simpleName + " " + id + " " + (if (v.visibility == View.VISIBLE) "" else "HIDDEN ") + ((v as? TextView)?.text ?: ""))
        if (v is ViewGroup && v.visibility == View.VISIBLE) for (i in 0 until v.childCount) dump(v.getChildAt(i), out, "$ind ")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
