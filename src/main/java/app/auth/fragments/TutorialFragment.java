/*
 * Shows a tutorial screen with a play button that opens the tutorial video and a skip link that
 * hides the screen and asks AuthenticationActivity to load the profile for login. Creating the
 * view also resets the stored sort order and sort type preferences. The back button takes the same
 * dismiss path as the skip link and is always reported as handled.
 */
package app.auth.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import de.mycrafty.mycrafty.R;

import app.files.IntentUtility;

import app.ui.binding.FragmentTutorialBinding;

import io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity;

public class TutorialFragment extends Fragment implements AuthenticationActivity.BackHandler
{
    private FragmentTutorialBinding binding;

    public TutorialFragment()
    {
        // The layout id passed here does not drive display, because the overridden onCreateView
        // returns its own inflated binding.
        super(R.layout.fragment_tutorial);
    }

    public static TutorialFragment newInstance()
    {
        return new TutorialFragment();
    }

    private void onHelpClicked(View sender)
    {
        IntentUtility.openTutorialVideo(sender.getContext());
    }

    private void onContinueClicked(View sender)
    {
        dismissTutorial();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.binding = FragmentTutorialBinding.inflate(getLayoutInflater());
        this.binding.skipTextView.setOnClickListener(sender -> onContinueClicked(sender));
        this.binding.playButton.setOnClickListener(sender -> onHelpClicked(sender));
        // Reset the stored sort order and sort type
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.requireContext());
        // Each write uses its own editor and apply, so the two values are saved separately and
        // asynchronously, and they are rewritten every time the view is created.
        preferences.edit().putInt(getString(R.string.preference_sort_order), 0).apply();
        preferences.edit().putInt(getString(R.string.preference_sort_type), 4).apply();
        return this.binding.getRoot();
    }

    private void dismissTutorial()
    {
        // Outside an AuthenticationActivity nothing happens and the view stays visible.
        if (getActivity() instanceof AuthenticationActivity)
        {
            this.binding.getRoot().setVisibility(View.GONE);
            ((AuthenticationActivity) getActivity()).loadProfileForLogin();
        }
    }

    @Override
    public boolean handleBackPress()
    {
        dismissTutorial();
        // Returns true even when dismissTutorial did nothing, so the back press is always
        // consumed.
        return true;
    }
}
