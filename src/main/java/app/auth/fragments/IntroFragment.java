/*
 * Builds the intro screen of the authentication flow from a data-bound layout. Its login, guest,
 * register and two social sign-in buttons are enabled only while the device reports a connection.
 * onConnectivityChanged reads the binding that onCreateView creates, so the view must exist before
 * connectivity is reported.
 */
package app.auth.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.mycrafty.mycrafty.R;

import app.files.UiUtility;

import app.ui.binding.FragmentIntroBinding;

import io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity;
import io.ixvovel.mycrafty.ui.base.BaseFragment;

public class IntroFragment extends BaseFragment
{
    private FragmentIntroBinding binding;

    public static IntroFragment newInstance()
    {
        return new IntroFragment();
    }

    @Override
    public void onConnectivityChanged(boolean connected)
    {
        // All five buttons follow the same flag, so they switch on and off together.
        binding.loginButton.setEnabled(connected);
        binding.guestButton.setEnabled(connected);
        binding.registerButton.setEnabled(connected);

        binding.googleButton.setEnabled(connected);
        binding.facebookButton.setEnabled(connected);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The layout is inflated with a themed inflater and no parent; the fragment framework
        // attaches the returned root view itself.
        binding = DataBindingUtil.inflate(UiUtility.createThemedLayoutInflater(inflater.getContext()), R.layout.fragment_intro, null, false);
        if (binding.getActivity() == null) {
            binding.setActivity((AuthenticationActivity) requireActivity());
            binding.setLifecycleOwner(binding.getActivity());
        }

        return binding.getRoot();
    }
}
