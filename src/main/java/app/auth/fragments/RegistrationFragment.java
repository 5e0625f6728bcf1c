/*
 * Runs the sign-up screen: name, email, password and confirmation inputs, a live password strength
 * indicator, and a terms sentence whose two legal phrases open web pages. Each password edit
 * travels from RegistrationTextWatcher to the static onEditableChanged, then to onPasswordChanged,
 * and finally to updatePasswordStrength. The strength rating itself comes from the activity's
 * inputValidator. onCreateView builds the binding that the connectivity, resume and strength code
 * all read, so it must run first.
 */
package app.auth.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import de.mycrafty.mycrafty.R;

import app.files.UiUtility;

import app.dialog.AppUtilsKt;

import app.ui.binding.FragmentRegistrationBinding;

import io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity;
import io.ixvovel.mycrafty.ui.base.BaseFragment;

public class RegistrationFragment extends BaseFragment
{
    private FragmentRegistrationBinding binding;

    /**
     * There is one watcher per fragment instance, and it holds a reference back to this fragment
     * so it can forward changes.
     */
    private final TextWatcher passwordWatcher = new RegistrationTextWatcher(this);

    public static RegistrationFragment newInstance()
    {
        return new RegistrationFragment();
    }

    @Override
    public void onConnectivityChanged(boolean connected)
    {
        // The four inputs and both buttons follow the connectivity flag together.
        binding.signInButton.setEnabled(connected);
        binding.passwordInput.setEnabled(connected);
        binding.confirmPasswordInput.setEnabled(connected);
        binding.emailInput.setEnabled(connected);
        binding.nameInput.setEnabled(connected);
        binding.registerButton.setEnabled(connected);
    }

    /**
     * Static bridge that lets RegistrationTextWatcher reach the private onPasswordChanged; a null
     * receiver would throw here.
     */
    public static void onEditableChanged(RegistrationFragment receiver, Editable editable)
    {
        receiver.onPasswordChanged(editable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(UiUtility.createThemedLayoutInflater(inflater.getContext()), R.layout.fragment_registration, null, false);
        if (binding.getActivity() == null) {
            binding.setActivity((AuthenticationActivity) requireActivity());
            // Unlike the other auth fragments, this binding uses the fragment as its lifecycle
            // owner, so its layout observers stop with the fragment rather than with the activity.
            binding.setLifecycleOwner(this);
            // The watcher is added inside the same check, so it is registered once per freshly
            // inflated binding.
            binding.passwordInput.addTextChangedListener(this.passwordWatcher);
        }

        // The terms sentence is built by inserting the two link phrases into a format string;
        // their positions are then found by searching the finished text.
        String agbs = getString(R.string.registration_text_agb);
        String privacyPolicy = getString(R.string.registration_text_privacy);
        String text = getString(R.string.registration_text_terms, agbs, privacyPolicy);

        SpannableString spannableString = new SpannableString(text);
        ClickableSpan agbsClick = new ClickableSpan()
        {
            @Override
            public void onClick(View textView)
            {
                AppUtilsKt.openCustomTab(RegistrationFragment.this.binding.getRoot().getContext(), "https://www.app-vendor.example/legal/agb.php");
            }
        };

        ClickableSpan privacyPolicyClick = new ClickableSpan()
        {
            @Override
            public void onClick(View textView)
            {
                AppUtilsKt.openCustomTab(RegistrationFragment.this.binding.getRoot().getContext(), "https://www.app-vendor.example/datenschutz");
            }
        };

        // indexOf finds the first occurrence, so if a phrase also appears earlier in the
        // surrounding text the link lands there; for example, a 12-character phrase found at index
        // 30 spans 30 to 42.
        int indexAgbs = text.indexOf(agbs);
        int indexPrivacyPolicy = text.indexOf(privacyPolicy);

        // A phrase missing from the formatted text has index -1 and gets no span, rather than an
        // invalid range.
        if (indexAgbs >= 0)
        {
            // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start joins the span and text
            // inserted at the end does not; this string is never edited, so only the range
            // matters.
            spannableString.setSpan(agbsClick, indexAgbs, indexAgbs + agbs.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (indexPrivacyPolicy >= 0)
        {
            spannableString.setSpan(privacyPolicyClick, indexPrivacyPolicy, indexPrivacyPolicy + privacyPolicy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        binding.errorText.setText(spannableString);
        // LinkMovementMethod is needed for ClickableSpan.onClick to fire on taps in errorText.
        binding.errorText.setMovementMethod(LinkMovementMethod.getInstance());

        return this.binding.getRoot();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // As on the login screen, the listeners and the invite subtitle are set only when the
        // activity has a support action bar.
        if (binding.getActivity().getSupportActionBar() != null)
        {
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

            binding.confirmPasswordInput.setOnFocusChangeListener(new View.OnFocusChangeListener()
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

            binding.emailInput.setOnFocusChangeListener(new View.OnFocusChangeListener()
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

            binding.nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener()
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

            // A null or empty invitation name leaves the subtitle as laid out.
            if (!TextUtils.isEmpty(binding.getActivity().binding.getViewModel().getInvitationCompanyName()))
            {
                this.binding.subtitleText.setVisibility(View.VISIBLE);
                this.binding.subtitleText.setText(Html.fromHtml(getString(R.string.format_hint_bold, getString(R.string.registration_hint_invite, this.binding.getActivity().binding.getViewModel().getInvitationCompanyName()))));
            }
        }
    }

    /**
     * The edited text itself is ignored. The strength is recomputed from the password input's
     * current text.
     */
    private void onPasswordChanged(Editable editable)
    {
        updatePasswordStrength();
    }

    private void updatePasswordStrength()
    {
        // The watcher can fire while no context is attached, and in that case the indicator is
        // left unchanged.
        Context context = getContext();
        if (context == null)
        {
            return;
        }

        // Each level sets a label, its color and tints on three icons; the number of colored icons
        // rises from zero for UNACCEPTABLE through one and two to three for STRONG.
        switch (binding.getActivity().inputValidator.getPasswordStrength(binding.passwordInput.getText().toString()))
        {
            case UNACCEPTABLE:
                binding.passwordStrengthText.setText(R.string.registration_text_evaluation1);
                binding.passwordStrengthText.setTextColor(ContextCompat.getColor(context, R.color.tag_red_border));
                binding.showPasswordIcon.setColorFilter(ContextCompat.getColor(context, R.color.grey));
                binding.hidePasswordIcon.setColorFilter(ContextCompat.getColor(context, R.color.grey));
                binding.clearIcon.setColorFilter(ContextCompat.getColor(context, R.color.grey));
                break;
            // WEAK and MEDIUM share the same label text and color and differ only in how many
            // icons are tinted.
            case WEAK:
                binding.passwordStrengthText.setText(R.string.registration_text_evaluation2);
                binding.passwordStrengthText.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                binding.showPasswordIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent));
                binding.hidePasswordIcon.setColorFilter(ContextCompat.getColor(context, R.color.grey));
                binding.clearIcon.setColorFilter(ContextCompat.getColor(context, R.color.grey));
                break;
            case MEDIUM:
                binding.passwordStrengthText.setText(R.string.registration_text_evaluation2);
                binding.passwordStrengthText.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                binding.showPasswordIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent));
                binding.hidePasswordIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent));
                binding.clearIcon.setColorFilter(ContextCompat.getColor(context, R.color.grey));
                break;
            case STRONG:
                binding.passwordStrengthText.setText(R.string.registration_text_evaluation);
                binding.passwordStrengthText.setTextColor(ContextCompat.getColor(context, R.color.tag_green_border));
                binding.showPasswordIcon.setColorFilter(ContextCompat.getColor(context, R.color.tag_green_border));
                binding.hidePasswordIcon.setColorFilter(ContextCompat.getColor(context, R.color.tag_green_border));
                binding.clearIcon.setColorFilter(ContextCompat.getColor(context, R.color.tag_green_border));
                break;
            // Any other strength value leaves the previous label and tints in place.
            default:
                break;
        }
    }
}
