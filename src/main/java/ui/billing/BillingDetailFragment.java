/*
 * Shows a project's billing address read-only and, for the project owner, offers a floating button
 * that opens the editing activity. newInstance packs the project and the owner flag into the
 * arguments. onViewCreated reads them back, fills the text views and sets the button's visibility.
 * openEditor launches ProjectBillingAddressActivity with a request code, a result code and a
 * result key. onActivityResult shows the returned address only when all three match.
 */
package ui.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.mycrafty.mycrafty.R;

import app.dialog.ActivityUtilsKt;

import io.ixvovel.mycrafty.data.model.project.BillingAddress;
import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.ui.base.BaseFragment;
import io.ixvovel.mycrafty.ui.project.billing.ProjectBillingAddressActivity;

import app.ui.binding.BillingDetailBinding;

public class BillingDetailFragment extends BaseFragment {
  private static final String KEY_PROJECT_EXTRA = "BillingDetailFragment.KEY_PROJECT_EXTRA";
  private static final String KEY_IS_OWNER = "BillingDetailFragment.KEY_IS_OWNER";
  private static final String KEY_BILLING_ADDRESS_RESULT =
      "BillingDetailFragment.BILLING_ADDRESS_RESULT_KEY";
  /**
   * Both codes are passed to the editor at launch, and onActivityResult accepts a result only when
   * the request code and result code equal these values.
   */
  private static final int BILLING_ADDRESS_REQUEST_CODE = 342;
  private static final int BILLING_ADDRESS_RESULT_CODE = 7900;

  private BillingDetailBinding binding;

  /**
   * Assigned as a side effect of getBillingAddress during onViewCreated, and passed to the editor
   * by openEditor.
   */
  private Project project;

  private void goBack() {
    navigateBack();
  }

  /**
   * Reads the project from the arguments, caching it in the field, and copies its six billing
   * fields into a new address. Returns null when no project was passed, which showBillingAddress
   * then ignores.
   */
  private BillingAddress getBillingAddress() {
    project = getArguments().getParcelable(KEY_PROJECT_EXTRA);

    if (project == null) {
      return null;
    }

    final BillingAddress billingAddress = new BillingAddress();
    billingAddress.setBillingName(project.getBillingName());
    billingAddress.setBillingEmail(project.getBillingEmail());
    billingAddress.setBillingStreet(project.getBillingStreet());
    billingAddress.setBillingZipcode(project.getBillingZipcode());
    billingAddress.setBillingCity(project.getBillingCity());
    billingAddress.setBillingCountry(project.getBillingCountry());
    return billingAddress;
  }

  private boolean getIsOwner() {
    // A missing flag defaults to false, which hides the edit button.
    return getArguments().getBoolean(KEY_IS_OWNER, false);
  }

  private void onEditClicked(View v) {
    openEditor();
  }

  public static BillingDetailFragment newInstance(Project project, boolean isProjectOwner) {
    Bundle args = new Bundle();
    args.putParcelable(KEY_PROJECT_EXTRA, project);
    args.putBoolean(KEY_IS_OWNER, isProjectOwner);

    BillingDetailFragment fragment = new BillingDetailFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public void showBillingAddress(BillingAddress billingAddress) {
    // A null address leaves the text views as inflated.
    if (billingAddress == null) {
      return;
    }

    binding.billingDetailCompanyNameTextView.setText(billingAddress.getBillingName());
    binding.billingDetailCompanyEmailTextView.setText(billingAddress.getBillingEmail());
    binding.billingDetailStreetNameTextView.setText(
        billingAddress.getBillingStreet());
    binding.billingDetailPostcodeTextView.setText(
        billingAddress.getBillingZipcode());
    binding.billingDetailCityTextView.setText(
        billingAddress.getBillingCity());
    binding.billingDetailCountryTextView.setText(
        billingAddress.getBillingCountry());
  }

  public void openEditor() {
    ProjectBillingAddressActivity.launch(this,
        project,
        BILLING_ADDRESS_REQUEST_CODE,
        BILLING_ADDRESS_RESULT_CODE,
        KEY_BILLING_ADDRESS_RESULT);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a result that matches both codes and carries the key is shown. The project field is not
    // updated here, so a later editor launch still passes the project read from the arguments.
    if (resultCode == BILLING_ADDRESS_RESULT_CODE
        && requestCode == BILLING_ADDRESS_REQUEST_CODE
        && data.hasExtra(KEY_BILLING_ADDRESS_RESULT)) {
      BillingAddress address = data.getParcelableExtra(KEY_BILLING_ADDRESS_RESULT);
      showBillingAddress(address);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    binding = BillingDetailBinding.inflate(inflater);
    return binding.getRoot();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      goBack();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    setupToolbar(getString(R.string.project_edit_add_billing_address_title));
    showBillingAddress(getBillingAddress());
    setEditable(getIsOwner());
    ActivityUtilsKt.setHomeUpEnabled(getAppCompatActivity(), true);
  }

  /**
   * The click listener is attached even when the button is hidden; setting it to GONE is what
   * keeps non-owners away from openEditor.
   */
  public void setEditable(boolean isEditable) {
    binding.fab.setVisibility(isEditable ? View.VISIBLE : View.GONE);
    binding.fab.setOnClickListener(this::onEditClicked);
  }
}
