/*
 * Hosts the new-task navigation graph in the shared container, passing the launching intent's
 * extras to it as arguments. When a project id extra is present, it also starts loading that
 * project for the current Firebase user.
 */
package io.ixvovel.mycrafty.ui.tasks.container

import android.os.Bundle
import androidx.activity.viewModels
import com.google.firebase.auth.FirebaseAuth
import app.project.ProjectViewModel
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.ui.ContainerActivity

class TaskContainerActivity : ContainerActivity() {

    private val projectViewModel: ProjectViewModel by viewModels { factory }

    override fun getArgs(): Bundle? {
        return intent.extras
    }

    override fun getNavID(): Int {
        return R.navigation.nav_new_task
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("KEY_PROJECT_ID")) {
            // The !! throws if the extra under this key is not a String, because getStringExtra
            // then returns null; uid is null when no user is signed in.
            projectViewModel.load(intent.getStringExtra("KEY_PROJECT_ID")!!, FirebaseAuth.getInstance().uid)
        }
    }
}
