package app.ui.project;

import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.binding.FragmentProjectListBinding;

/**
 * Wires the FAB buttons of a bound project list to FabActions. Every method except the constructor
 * and isAuthorized needs bindFabMenu to have run first, or binding is null.
 */
public class FabMenuController {

    public interface FabActions {
        void onAdd();
        void onEdit();
        void onDelete();
    }

    private final FloatingActionButton.b_2 fabAnimationListener = new FloatingActionButton.b_2() {
        @Override
        public void a(FloatingActionButton fab) {
            binding.fabAdapter.shareFab.setVisibility(View.GONE);
            binding.fabAdapter.fabMenu.setVisibility(View.GONE);
        }

        @Override
        public void b(FloatingActionButton fab) {
            binding.fabAdapter.shareFab.setVisibility(View.VISIBLE);
            binding.fabAdapter.fabMenu.setVisibility(View.VISIBLE);
        }
    };

    private final FabActions actions;
    private FragmentProjectListBinding binding;
    /**
     * Stays false until setIsAuthorized is called.
     */
    private boolean authorized;

    public FabMenuController(FabActions actions) {
        this.actions = actions;
    }

    private void onFabAddClick(View view) {
        actions.onAdd();
    }
    private void onFabEditClick(View view) {
        actions.onEdit();
    }
    private void onFabDeleteClick(View view) {
        actions.onDelete();
    }
    private void onFabShareClick(View view) {
        // The share button reports onEdit, not a share action of its own.
        actions.onEdit();
    }
    private void onFabMenuClick(View view) {
        // The menu button reports onDelete.
        actions.onDelete();
    }

    private void animateFabRotation() {
        // Toggles the main FAB: the target angle is 45 when the current rotation is exactly 0,
        // otherwise 0, so two calls return it to 0.
        ViewCompat
                .animate(binding.fabAdapter.fab)
                .c(binding.fabAdapter.fab.getRotation() == 0 ? 45 : 0)
                .p()
                .f(300)
                .g(new OvershootInterpolator())
                .l();
    }
    public void showFabMenu() {
        binding.fabAdapter.deleteFab.k();
        binding.fabAdapter.editFab.l(fabAnimationListener);
        animateFabRotation();
    }
    public void bindFabMenu(FragmentProjectListBinding binding) {
        this.binding = binding;
        binding.fabAdapter.fab.setOnClickListener(this::onFabAddClick);
        binding.fabAdapter.editFab.setOnClickListener(this::onFabEditClick);
        binding.fabAdapter.deleteFab.setOnClickListener(this::onFabDeleteClick);
        binding.fabAdapter.shareFab.setOnClickListener(this::onFabShareClick);
        binding.fabAdapter.fabMenu.setOnClickListener(this::onFabMenuClick);
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public boolean isFabMenuShown() {
        // Only VISIBLE counts; INVISIBLE and GONE both read as not shown.
        View b = binding.fabAdapter.fabMenu;
        int v = b.getVisibility();
        return v == View.VISIBLE;
    }

    public boolean isFabShown() {
        FloatingActionButton fab = binding.fabAdapter.fab;
        return fab.isShown();
    }

    public void hideFab() {
        binding.fabAdapter.fab.q();
    }

    public void hideFabMenu() {
        binding.fabAdapter.deleteFab.q();
        binding.fabAdapter.editFab.r(fabAnimationListener);
        animateFabRotation();
    }

    /**
     * Besides storing the flag, this shows the main FAB when authorized and sets it GONE when not.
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
