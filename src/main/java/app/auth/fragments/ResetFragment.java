/*
 * Builds the password reset screen from a data-bound layout whose activity variable is the hosting
 * AuthenticationActivity. Its single button is enabled only while connected, and
 * onConnectivityChanged reads the binding, so onCreateView must have run first.
 */
package app.auth.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.mycrafty.mycrafty.R;

import app.files.UiUtility;

import app.ui.binding.FragmentResetBinding;

import io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity;
import io.ixvovel.mycrafty.ui.base.BaseFragment;

public class ResetFragment extends BaseFragment
{
    private FragmentResetBinding binding;

    public static ResetFragment newInstance()
    {
        return new ResetFragment();
    }

    @Override
    public void onConnectivityChanged(boolean connected)
    {
        binding.button.setEnabled(connected);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(UiUtility.createThemedLayoutInflater(inflater.getContext()), R.layout.fragment_reset, null, false);
        // The activity and lifecycle owner are set only when the binding has no activity yet,
        // which holds right after inflation.
        if (binding.getActivity() == null) {
            binding.setActivity((AuthenticationActivity) requireActivity());
            binding.setLifecycleOwner(binding.getActivity());
        }

        return binding.getRoot();
    }
}
