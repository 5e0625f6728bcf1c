/*
 * Hosts a PDF viewing UI inside a fragment by forwarding lifecycle, menu and activity-result
 * callbacks to a PdfUiImplementation, which it builds in onCreateView. The nested host object
 * gives that implementation the child fragment manager, the fragment arguments as its parameter
 * bundle, and a frame to place its view in. A configuration set before the implementation exists
 * is held as pending and merged into the arguments and saved state when the view is created. Once
 * the implementation is live, configuration changes go to it, and it calls back through the host
 * into applyConfiguration. That method saves state into the arguments, tears down the old
 * implementation and replays create, start and resume on a new one.
 */
package com.pspdfkit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.internal.PdfUiHost;
import com.pspdfkit.internal.Preconditions;
import com.pspdfkit.internal.ui.PdfUiImplementation;

import com.pspdfkit.document.PdfDocument;

/**
 * A UI {@linkplain Fragment fragment} managing a {@link PdfFragment} and its user interface.
 */
public class PdfUiFragment extends Fragment implements PdfUiContract {

    /**
     * The pdf/ui host to exchange data with our {@link PdfUiImplementation}.
     */
    @NonNull
    private final PdfUiFragmentHost host;

    /**
     * Created in onCreateView and replaced by applyConfiguration; it stays null until the view is
     * first created, which getConfiguration and setConfiguration check for.
     */
    @Nullable
    private PdfUiImplementation implementation;
    /**
     * Container returned as the fragment's view; the host swaps the implementation's view into it
     * through setPdfView.
     */
    @Nullable
    private FrameLayout contentFrame;
    /**
     * Configuration received before the implementation exists; it is consumed and cleared in
     * onCreateView.
     */
    @Nullable
    private PdfActivityConfiguration pendingConfiguration;

    /**
     * Default constructor.
     */
    public PdfUiFragment() {
        host = new PdfUiFragmentHost(this);
    }

    /**
     * Reloads the implementation with a new configuration.
     */
    private void applyConfiguration() {
        // The old state is stored in the arguments under "activityState" because the new instance
        // below is created with a null saved state.
        final Bundle fragmentState = new Bundle();
        //noinspection ConstantConditions - implementation is not null here.
        implementation.onSaveInstanceState(fragmentState, true, true);
        requirePdfParameters().putBundle("activityState", fragmentState);

        // The document is handed over through a static field before the old implementation is
        // destroyed.
        PdfUiImplementation.retainedDocument = implementation.getDocument();

        final PdfFragment fragment = implementation.getFragment();
        // The old PdfFragment is removed from the child fragment manager; commit() schedules the
        // transaction rather than running it at once.
        if (fragment != null) {
            // Remove the current PdfFragment.
            host.getFragmentManager().beginTransaction().remove(fragment).commit();
        }

        // Destroy the old implementation.
        implementation.onPause();
        implementation.onStop();
        implementation.onDestroy();

        // Reinstantiate the implementation.
        implementation = new PdfUiImplementation((AppCompatActivity) requireActivity(), this, host);
        // Null is passed because the state now lives in the arguments bundle filled above.
        implementation.onCreate(null);
        // Replay the remaining lifecycle events on the new implementation.
        implementation.onStart();
        implementation.onResume();
    }

    /**
     * Returns the fragment arguments and throws IllegalStateException when the fragment was
     * created without them.
     */
    private Bundle requirePdfParameters() {
        final Bundle args = host.getPdfParameters();
        if (args == null) {
            throw new IllegalStateException("PdfUiFragment was not initialized with proper arguments!");
        }
        return args;
    }

    @NonNull
    @Override
    public PdfActivityConfiguration getConfiguration() {
        // Checks the live implementation first, then the pending value, then the
        // "PSPDF.Configuration" parcelable in the arguments; it throws if that last one is
        // missing.
        if (implementation != null) {
            return implementation.getConfiguration();
        } else if (pendingConfiguration != null) {
            return pendingConfiguration;
        } else {
            // Still not set up. Attempt to grab it from the args.
            final PdfActivityConfiguration configuration =
                    requirePdfParameters().getParcelable("PSPDF.Configuration");
            Preconditions.checkState(configuration != null, "PdfConfiguration may not be null!");
            return configuration;
        }
    }

    @Nullable
    @Override
    public PdfUiImplementation getImplementation() {
        return implementation;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        implementation.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        implementation.onCreateOptionsMenu(menu);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The view can be recreated while the fragment lives, so any implementation from an
        // earlier view is destroyed before the new one is built.
        if (implementation != null) {
            implementation.onDestroy();
        }
        implementation = new PdfUiImplementation((AppCompatActivity) requireActivity(), this, host);
        contentFrame = new FrameLayout(requireContext());

        // Merged before implementation.onCreate so the new instance starts with the pending
        // configuration, and cleared so it is applied only once.
        if (pendingConfiguration != null) {
            PdfUiImplementation.applyConfigurationToParamsAndState(pendingConfiguration, requirePdfParameters(), savedInstanceState);
            pendingConfiguration = null;
        }

        implementation.onCreate(savedInstanceState);

        // Without this, the menu callbacks that are forwarded below would not be delivered to this
        // fragment.
        setHasOptionsMenu(true);

        return contentFrame;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        implementation.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return implementation.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        implementation.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        implementation.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        implementation.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        implementation.onSaveInstanceState(outState);

        // The PdfFragment's state is stored under its own key, in addition to the implementation's
        // saved state.
        if (getPdfFragment() != null) {
            outState.putParcelable("PdfActivity.ConfigurationChanged.FragmentState", getPdfFragment().getState());
        }
    }

    @Override
    public void onSetActivityTitle(@NonNull PdfActivityConfiguration configuration, @NonNull final PdfDocument document) {
        implementation.onSetActivityTitle(document);
    }

    @Override
    public void onStart() {
        super.onStart();
        implementation.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        implementation.onStop();
    }

    @Override
    public void setConfiguration(PdfActivityConfiguration configuration) {
        Preconditions.checkNotNull(configuration, "configuration");

        // Before onCreateView the value is kept as pending; after it, the implementation receives
        // it and may call back through performApplyConfiguration.
        if (implementation != null) {
            implementation.setConfiguration(configuration);
        } else {
            pendingConfiguration = configuration;
        }
    }

    /**
     * Pdf/ui bridge to exchange data between this fragment and {@link PdfUiImplementation}.
     */
    private static class PdfUiFragmentHost implements PdfUiHost {
        /**
         * Every host call reads the owner's current child manager, arguments or content frame.
         */
        private final PdfUiFragment owner;

        PdfUiFragmentHost(PdfUiFragment owner) {
            this.owner = owner;
        }

        @Override
        public FragmentManager getFragmentManager() {
            // The child manager keeps the PdfFragment nested inside this fragment rather than in
            // the activity.
            return owner.getChildFragmentManager();
        }

        @Nullable
        @Override
        public Bundle getPdfParameters() {
            return owner.getArguments();
        }

        @Override
        public void performApplyConfiguration(PdfActivityConfiguration configuration) {
            // The passed configuration is ignored; applyConfiguration rebuilds from the
            // implementation's saved state.
            owner.applyConfiguration();
        }

        @Override
        public void setPdfView(@NonNull View view) {
            // Clearing first leaves only one PDF view in the frame; contentFrame must already
            // exist from onCreateView.
            owner.contentFrame.removeAllViews();
            owner.contentFrame.addView(view);
        }
    }

}
