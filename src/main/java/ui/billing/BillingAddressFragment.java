/*
 * Lets the user view and edit a billing address in one of two modes, chosen by extras on the
 * hosting activity's launch intent. When the view is created, loadBillingAddress fills the form
 * from either a project passed for editing or a BillingAddress passed for a new project. Saving
 * requires a valid email. In new-project mode the address goes straight back to the caller as the
 * activity result. In edit mode it is copied into the stored project and sent through the injected
 * ProjectListController, whose listener reports to billingCallback; on success,
 * setBillingAddressResult returns the result and finishes the activity.
 */
package ui.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import de.mycrafty.mycrafty.R;

import app.auth.ProjectListController;
import app.dialog.ActivityUtilsKt;
import app.dialog.DialogsKt;
import app.dialog.StringUtilsKt;
import app.files.TaskCallback;
import app.files.UiUtility;
import app.ui.binding.FragmentBillingAddressBinding;

import io.ixvovel.mycrafty.data.model.project.BillingAddress;
import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.ui.base.InjectableFragment;

public class BillingAddressFragment
    extends InjectableFragment {
  /**
   * Set by BillingAddressFragment_MembersInjector and used only for the addProject call in
   * saveBillingAddress.
   */
  @Inject
  protected ProjectListController presenter;

  /**
   * Assigned only in loadBillingAddress, from the edit extra; save() writes the edited fields into
   * it in edit mode.
   */
  private Project project;

  /**
   * Completion handler for the edit-mode save. Either outcome first removes the loading screen
   * that save() showed. Success returns the address as the activity result; failure shows a short
   * toast unless the fragment no longer has a context.
   */
  private final TaskCallback<BillingAddress> billingCallback =
      new TaskCallback<BillingAddress>() {
        @Override
        public void onSuccess(BillingAddress billingAddress) {
          removeLoadingFragment();
          setBillingAddressResult(billingAddress);
        }

        @Override
        public void onFailure(Exception e) {
          removeLoadingFragment();
          if (getContext() == null) {
            return;
          }
          Toast.makeText(getContext(), R.string.fragment_billing_address_error, Toast.LENGTH_SHORT)
              .show();
        }
      };
  private FragmentBillingAddressBinding binding;

  /**
   * New-project mode depends only on whether the extra is present, even when its value is null.
   */
  private boolean isFromNewProject() {
    return requireActivity().getIntent()
        .hasExtra("ProjectBillingAddressActivity.NEW_PROJECT_EXTRA");
  }

  /**
   * Valid input clears any existing error on the email field (setError(null)); invalid input shows
   * the invalid-email message.
   */
  private void showEmailError(String input) {
    binding.billingAddressClientEmail.setError(StringUtilsKt.isValidEmail(input)
        ? null
        : getString(R.string.fragment_register_email_invalid_alert));
  }

  private void hideKeyboardAndFinish() {
    UiUtility.hideKeyboard(getAppCompatActivity(), getView());
    finishActivity();
  }

  /**
   * The edit extra wins only when it is present and non-null; otherwise the new-project extra is
   * used as-is. If neither extra is present, the freshly constructed BillingAddress from the first
   * line is shown.
   */
  private void loadBillingAddress() {
    BillingAddress billingAddress = new BillingAddress();
    if (requireActivity().getIntent().hasExtra(
        "ProjectBillingAddressActivity.EDIT_PROJECT_EXTRA") && requireActivity().getIntent()
        .getParcelableExtra(
            "ProjectBillingAddressActivity.EDIT_PROJECT_EXTRA") != null) {

      project = requireActivity().getIntent()
          .getParcelableExtra(
              "ProjectBillingAddressActivity.EDIT_PROJECT_EXTRA");

      // Copies the project's six billing fields into a new address, so both modes fill the form
      // through setData.
      billingAddress = new BillingAddress();
      billingAddress.setBillingName(project.getBillingName());
      billingAddress.setBillingEmail(project.getBillingEmail());
      billingAddress.setBillingStreet(project.getBillingStreet());
      billingAddress.setBillingZipcode(project.getBillingZipcode());
      billingAddress.setBillingCity(project.getBillingCity());
      billingAddress.setBillingCountry(project.getBillingCountry());
    } else if (requireActivity().getIntent()
        .hasExtra("ProjectBillingAddressActivity.NEW_PROJECT_EXTRA")) {
      billingAddress = requireActivity().getIntent()
          .getParcelableExtra("ProjectBillingAddressActivity.NEW_PROJECT_EXTRA");
    }

    // Only the new-project branch can yield null here, when that extra carries no value; the form
    // is then left as inflated.
    if (billingAddress != null) {
      setData(billingAddress);
    }
  }

  /**
   * Validation runs only when the field loses focus, so the error updates on leaving the field
   * rather than on each keystroke.
   */
  private void onEmailFocusChanged(View v, boolean hasFocus) {
    if (!hasFocus) {
      EditText editText = (EditText) v;
      showEmailError(editText.getText().toString());
    }
  }

  public static BillingAddressFragment newInstance() {
    return new BillingAddressFragment();
  }

  /**
   * Wraps the callback in a ProjectListListener: onError becomes callback.onFailure, and
   * onProjectUpdated becomes callback.onSuccess with the address built in save(), not data from
   * the controller. isUserOffline lets the controller ask the fragment for its offline state.
   */
  private void saveBillingAddress(final BillingAddress billingAddress, Project project,
                                  final TaskCallback<BillingAddress> callback) {
    presenter.addProject(project,
        new ProjectListController.ProjectListListener() {
          @Override
          public void onError(Exception ex) {
            callback.onFailure(ex);
          }

          @Override
          public boolean isUserOffline() {
            return BillingAddressFragment.this.isOffline();
          }

          @Override
          public void onProjectUpdated() {
            callback.onSuccess(billingAddress);
          }
        });
  }

  private void setBillingAddressResult(BillingAddress billingAddress) {
    // Without an attached activity there is nowhere to set a result, so nothing is returned and
    // the activity is not finished.
    if (getAppCompatActivity() == null) {
      return;
    }

    Intent data = new Intent();

    Bundle extras = getAppCompatActivity().getIntent().getExtras();

    // The caller passes the result key and code along with the launch extras
    String key = extras.getString("ProjectBillingAddressActivity.BILLING_ADDRESS_RESULT_KEY");

    // The address is stored under whatever key the caller supplied, so the caller must read it
    // back with that same key.
    data.putExtra(key, billingAddress);

    // The result code also comes from the caller rather than a standard code, so the caller must
    // compare against the value it passed in.
    getAppCompatActivity().setResult(
        extras.getInt("ProjectBillingAddressActivity.BILLING_ADDRESS_RESULT_CODE"), data);

    finishActivity();
  }

  /**
   * Maps each address field onto its form field; billing name goes into billingAddressFirmaName
   * and the zipcode into billingAddressPostcode.
   */
  private void setData(BillingAddress billingAddress) {
    binding.billingAddressCity.setText(billingAddress.getBillingCity());
    binding.billingAddressCountry.setText(billingAddress.getBillingCountry());
    binding.billingAddressFirmaName.setText(billingAddress.getBillingName());
    binding.billingAddressClientEmail.setText(billingAddress.getBillingEmail());
    binding.billingAddressPostcode.setText(billingAddress.getBillingZipcode());
    binding.billingAddressStreetName.setText(billingAddress.getBillingStreet());
  }

  /**
   * Only the email is validated; the other fields may be empty and are saved exactly as typed.
   */
  public void save() {
    String email = binding.billingAddressClientEmail.getText().toString();

    // An invalid email blocks saving in both modes and shows a titled alert instead.
    if (!StringUtilsKt.isValidEmail(email)) {
      DialogsKt.showFragmentTitledMessage(this,
          R.string.fragment_register_alert_not_fulfilled_alert, android.R.string.dialog_alert_title);
      return;
    }

    BillingAddress billingAddress = new BillingAddress();
    billingAddress.setBillingName(binding.billingAddressFirmaName.getText().toString());
    billingAddress.setBillingEmail(binding.billingAddressClientEmail.getText().toString());
    billingAddress.setBillingStreet(binding.billingAddressStreetName.getText().toString());
    billingAddress.setBillingZipcode(binding.billingAddressPostcode.getText().toString());
    billingAddress.setBillingCity(binding.billingAddressCity.getText().toString());
    billingAddress.setBillingCountry(binding.billingAddressCountry.getText().toString());

    // New-project mode makes no repository call and hands the address straight back to the caller.
    if (isFromNewProject()) {
      setBillingAddressResult(billingAddress);
      return;
    }

    // Edit mode updates the project taken from the edit extra before persisting it.
    project.setBillingStreet(billingAddress.getBillingStreet());
    project.setBillingName(billingAddress.getBillingName());
    project.setBillingZipcode(billingAddress.getBillingZipcode());
    project.setBillingEmail(billingAddress.getBillingEmail());
    project.setBillingCity(billingAddress.getBillingCity());
    project.setBillingCountry(billingAddress.getBillingCountry());

    // The loading screen shown here is removed by billingCallback on both success and failure.
    showLoadingScreen();
    saveBillingAddress(billingAddress, project, billingCallback);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Clearing first makes the checkmark menu replace any items already in the menu; the save icon
    // is then tinted to the toolbar's foreground colour.
    menu.clear();
    inflater.inflate(R.menu.menu_checkmark, menu);
    UiUtility.tintDrawable(menu.findItem(R.id.menu_item_save).getIcon(),
        UiUtility.getToolbarForegroundColor(requireContext()));
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Every form access in this class goes through this binding, so those methods can only run
    // after onCreateView.
    binding = FragmentBillingAddressBinding.inflate(inflater);
    return binding.getRoot();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    // Up navigation discards edits: it hides the keyboard and finishes without saving.
    if (itemId == android.R.id.home) {
      hideKeyboardAndFinish();
      return true;
    } else if (itemId == R.id.menu_item_save) {
      save();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    setupToolbar(getString(R.string.project_edit_add_billing_address_title));
    ActivityUtilsKt.setHomeUpEnabled(getAppCompatActivity(), true);
    // Runs after onCreateView has set the binding, which setData needs to fill the form.
    loadBillingAddress();
    binding.billingAddressClientEmail.setOnFocusChangeListener((v, hasFocus) -> {
      onEmailFocusChanged(v, hasFocus);
    });
  }
}
