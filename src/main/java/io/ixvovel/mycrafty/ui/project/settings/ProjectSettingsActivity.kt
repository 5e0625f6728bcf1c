/*
 * Hosts the project settings navigation graph on top of ToolbarNavActivity. It loads the project
 * named by the intent into the members view model at creation, and on every resume routes to a
 * sub-screen chosen by the intent's integer extra, so that routing is attempted again each time
 * the activity returns to the foreground.
 */
package io.ixvovel.mycrafty.ui.project.settings

import android.os.Bundle

import androidx.activity.viewModels

import app.navigation.ProjectMembersViewModel

import de.mycrafty.mycrafty.R

import app.dialog.navigateIfPossible

class ProjectSettingsActivity : ToolbarNavActivity() {

    /**
     * Created lazily through the factory field injected into ToolbarNavActivity, so it must not be
     * touched before that field is filled.
     */
    private val projectMembersViewModel : ProjectMembersViewModel by viewModels { factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("extra_project_id")?.let {
            projectMembersViewModel.loadProject(it)
        }
    }

    override fun onResume() {
        super.onResume()
        navigateFromIntent()
    }

    override fun getNavID(): Int {
        return R.navigation.nav_project_settings
    }

    companion object

    // Opens the screen selected by the "extra_project_path" value of the intent
    private fun navigateFromIntent() {

        val mutationId = intent.getIntExtra("extra_project_path", -1)

        // Value 0 is tested twice: the folder-id branch must stay ahead of the plain 0 branch or
        // it could never be reached; -1 (extra absent) and unlisted values navigate nowhere.
        if (mutationId == 1)  {
            navigateIfPossible(R.id.actionShowFolderCreation)
        } else if (mutationId == 0 && intent.hasExtra("extra_folder_id")) {
            val arguments = Bundle().apply {
                putString("extra_folder_id", intent.getStringExtra("extra_folder_id"))
            }
            navigateIfPossible(R.id.actionShowFolderToProjectTransfer, arguments)
        } else if (mutationId == 0) {
            navigateIfPossible(R.id.actionShowProjectCreation)
        } else if (mutationId  == 3) {
            navigateIfPossible(R.id.actionShowProjectMembers)
        }
    }
}
