/*
 * Shows the email and password login form and disables its inputs and buttons while offline.
 * onResume adds focus listeners and, when there is an invitation, a bold invite subtitle taken
 * from the hosting activity's view model. Both onConnectivityChanged and onResume read the binding
 * built in onCreateView, so that must run first.
 */
package app.auth.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import de.mycrafty.mycrafty.R;

import app.files.UiUtility;

import app.ui.binding.FragmentLoginBinding;

import io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity;
import io.ixvovel.mycrafty.ui.base.BaseFragment;

public class LoginFragment extends BaseFragment
{
    private FragmentLoginBinding binding;

    public static LoginFragment newInstance()
    {
        return new LoginFragment();
    }

    @Override
    public void onConnectivityChanged(boolean connected)
    {
        // The text inputs are disabled along with the buttons, so nothing can be typed while the
        // connection is down.
        binding.secondButton.setEnabled(connected);
        binding.thirdButton.setEnabled(connected);
        binding.fifthButton.setEnabled(connected);
        binding.firstButton.setEnabled(connected);
        binding.emailInput.setEnabled(connected);
        binding.passwordInput.setEnabled(connected);
        binding.fourthButton.setEnabled(connected);
        binding.seventhButton.setEnabled(connected);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(UiUtility.createThemedLayoutInflater(inflater.getContext()), R.layout.fragment_login, null, false);
        // The hosting activity is stored in the binding once and also serves as lifecycle owner,
        // so layout expressions observe data for as long as the activity lives.
        if (binding.getActivity() == null) {
            binding.setActivity((AuthenticationActivity) requireActivity());
            binding.setLifecycleOwner(binding.getActivity());
        }

        return binding.getRoot();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Focus listeners and the subtitle are set only when the activity has a support action
        // bar; without one this method does nothing beyond the superclass call.
        if (binding.getActivity().getSupportActionBar() != null)
        {
            binding.emailInput.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                // Each listener keeps its own snapshot of its field's text, taken when the field
                // gains focus; losing focus leaves the snapshot unchanged.
                String lastText = null;

                @Override
                public void onFocusChange(View container, boolean hasFocus)
                {
                    if (hasFocus)
                    {
                        lastText = ((TextView) container).getText().toString();
                    }
                }
            });

            binding.passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                String lastText = null;

                @Override
                public void onFocusChange(View container, boolean hasFocus)
                {
                    if (hasFocus)
                    {
                        lastText = ((TextView) container).getText().toString();
                    }
                }
            });

            // TextUtils.isEmpty treats a null name and an empty name alike, and in both cases the
            // subtitle keeps its layout state.
            if (!TextUtils.isEmpty(binding.getActivity().binding.getViewModel().getInvitationCompanyName()))
            {
                binding.subtitleView.setVisibility(View.VISIBLE);
                // The company name goes into the invite hint, that hint goes into the bold-format
                // string, and the result is parsed as HTML so the format's markup shows as
                // styling.
                binding.subtitleView.setText(Html.fromHtml(getString(R.string.format_hint_bold, getString(R.string.registration_hint_invite, binding.getActivity().binding.getViewModel().getInvitationCompanyName()))));
            }
        }
    }
}
