/*
 * Drives the project list's floating add button and its menu of a project button and a folder
 * button, each with a card. bindFabMenu must run first, because every method except isAuthorized
 * reads the stored binding. Showing or hiding the menu toggles both buttons and rotates the main
 * button between 0 and 45 degrees. The visibility listener then shows or hides the cards once the
 * project button finishes. The menu counts as shown when the folder card is visible, and clicks
 * are reported through FabActions.
 */
package app.ui.project;

import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.binding.FragmentProjectListBinding;

public class FabMenuController {

    public interface FabActions {
        void onFabClick();
        void onCreateProject();
        void onCreateFolder();
    }

    /**
     * The cards follow the project button, appearing in onShown and vanishing in onHidden, so they
     * change only after its animation ends.
     */
    private final FloatingActionButton.OnVisibilityChangedListener fabAnimationListener = new FloatingActionButton.OnVisibilityChangedListener() {
        @Override
        public void onHidden(FloatingActionButton fab) {
            binding.fabAdapter.addProjectCard.setVisibility(View.GONE);
            binding.fabAdapter.addFolderCard.setVisibility(View.GONE);
        }

        @Override
        public void onShown(FloatingActionButton fab) {
            binding.fabAdapter.addProjectCard.setVisibility(View.VISIBLE);
            binding.fabAdapter.addFolderCard.setVisibility(View.VISIBLE);
        }
    };

    private final FabActions actions;
    private FragmentProjectListBinding binding;
    /**
     * Starts false and is written only by setIsAuthorized.
     */
    private boolean authorized;

    public FabMenuController(FabActions actions) {
        this.actions = actions;
    }

    private void onFabAddClick(View view) {
        actions.onFabClick();
    }
    private void onFabEditClick(View view) {
        actions.onCreateProject();
    }
    private void onFabDeleteClick(View view) {
        actions.onCreateFolder();
    }
    private void onFabShareClick(View view) {
        // The project card reports onCreateProject, like the add-project button.
        actions.onCreateProject();
    }
    private void onFabMenuClick(View view) {
        // The folder card reports onCreateFolder, like the add-folder button.
        actions.onCreateFolder();
    }

    /**
     * The target comes from the current angle: from 0 it turns to 45, and from any other angle it
     * returns to 0.
     */
    private void animateFabRotation() {
        ViewCompat
                .animate(binding.fabAdapter.fab)
                .rotation(binding.fabAdapter.fab.getRotation() == 0 ? 45 : 0)
                .withLayer()
                .setDuration(300)
                .setInterpolator(new OvershootInterpolator())
                .start();
    }
    public void showFabMenu() {
        binding.fabAdapter.fabAddFolder.show();
        binding.fabAdapter.fabAddProject.show(fabAnimationListener);
        animateFabRotation();
    }
    /**
     * Stores the binding and wires all five click listeners; this must run before any show, hide
     * or query method.
     */
    public void bindFabMenu(FragmentProjectListBinding binding) {
        this.binding = binding;
        binding.fabAdapter.fab.setOnClickListener(this::onFabAddClick);
        binding.fabAdapter.fabAddProject.setOnClickListener(this::onFabEditClick);
        binding.fabAdapter.fabAddFolder.setOnClickListener(this::onFabDeleteClick);
        binding.fabAdapter.addProjectCard.setOnClickListener(this::onFabShareClick);
        binding.fabAdapter.addFolderCard.setOnClickListener(this::onFabMenuClick);
    }

    public boolean isAuthorized() {
        return authorized;
    }

    /**
     * Reads the card visibility set by the listener, so it reports false until the show animation
     * finishes.
     */
    public boolean isFabMenuShown() {
        View b = binding.fabAdapter.addFolderCard;
        return b.getVisibility() == View.VISIBLE;
    }

    public boolean isFabShown() {
        FloatingActionButton fab = binding.fabAdapter.fab;
        return fab.isShown();
    }

    public void hideFab() {
        binding.fabAdapter.fab.hide();
    }

    public void hideFabMenu() {
        binding.fabAdapter.fabAddFolder.hide();
        binding.fabAdapter.fabAddProject.hide(fabAnimationListener);
        animateFabRotation();
    }

    /**
     * Uses GONE rather than an animated hide, and leaves the menu buttons and cards untouched.
     */
    public void setIsAuthorized(boolean authorized) {
        FabMenuController.this.authorized = authorized;
        if (!authorized) {
            binding.fabAdapter.fab.setVisibility(View.GONE);
        } else {
            binding.fabAdapter.fab.setVisibility(View.VISIBLE);
        }
    }
}
