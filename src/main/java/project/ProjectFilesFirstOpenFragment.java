/*
 * Shows a first-open screen in the files area and records when the user continues past it.
 * onCreateView inflates the layout and opens a per-user SharedPreferences file. refresh then wires
 * the continue button to markFirstOpenDone, which tracks a CloseOnboardingEvent and stores false
 * under project_files_first_open. Both binding and preferences are set in onCreateView, so refresh
 * and the click must come after it.
 */
package project;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.auth.FirebaseAuth;

import io.ixvovel.mycrafty.ui.project.files.BaseFilesFragment;

import javax.inject.Inject;

import analytics.AnalyticsTracker;

import app.analytics.CloseOnboardingEvent;

import app.ui.binding.FragmentFilesFirstBinding;

/**
 * Files fragment shown until the user continues past the first-open screen.
 */
public class ProjectFilesFirstOpenFragment extends BaseFilesFragment {

    private FragmentFilesFirstBinding binding;

    /**
     * Opened from a file whose name includes the signed-in user's uid, so the first-open flag is
     * kept per user.
     */
    private SharedPreferences preferences;
    /**
     * Package-private so ProjectFilesFirstOpenFragment_MembersInjector, in the same package, can assign it;
     * making it private breaks injection.
     */
    @Inject
    AnalyticsTracker handler;

    /**
     * Only records the event and the flag; it does not leave this screen itself.
     */
    private void markFirstOpenDone(View view) {
        handler.track(new CloseOnboardingEvent());
        // False marks the first-open screen as done; apply writes the change asynchronously.
        preferences.edit().putBoolean("project_files_first_open", false).apply();

    }

    public static ProjectFilesFirstOpenFragment newInstance(Bundle args){
        ProjectFilesFirstOpenFragment fragment = new ProjectFilesFirstOpenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBackPressed() {
        // This fragment is removed before the base back handling runs.
        removeFragment(this);
        super.onBackPressed();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFilesFirstBinding.inflate(inflater);
        // getUid returns null when no user is signed in, and string concatenation then yields the
        // name project_pref_null.
        preferences = inflater.getContext().getSharedPreferences("project_pref_"+ FirebaseAuth.getInstance().getUid(), Context.MODE_PRIVATE);


        return binding.getRoot();
    }

    @Override
    protected void refresh() {
        // Needs the binding from onCreateView, so refresh must run after the view exists.
        binding.firstContinueButton.setOnClickListener(this::markFirstOpenDone);
    }
}
