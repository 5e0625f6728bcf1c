/*
 * Opens a billing address screen for a project inside a toolbar activity. launch packs the
 * project, plus a result code and key chosen by the caller, into the intent. It then starts the
 * activity for a result from the given fragment. onCreate sets up the toolbar and adds a
 * BillingAddressFragment to the content area.
 */
package io.ixvovel.mycrafty.ui.project.billing;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import ui.billing.BillingAddressFragment;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.ui.base.InjectableActivity;

public class ProjectBillingAddressActivity extends InjectableActivity {

    private static final String TAG = "ProjectBillingAddressActivity";

    /**
     * Each extra key is prefixed with the class tag, for example
     * "ProjectBillingAddressActivity.EDIT_PROJECT_EXTRA", so it stays distinct from other extras.
     */
    public static final String EDIT_PROJECT_EXTRA = TAG + '.' + "EDIT_PROJECT_EXTRA";
    public static final String BILLING_ADDRESS_RESULT_CODE = TAG + '.' + "BILLING_ADDRESS_RESULT_CODE";
    public static final String BILLING_ADDRESS_RESULT_KEY = TAG + '.' + "BILLING_ADDRESS_RESULT_KEY";

    public static void launch(Fragment from, Project mProject, int requestCode, int resultCode, String resultKey) {

        Intent intent = new Intent(from.getContext(), ProjectBillingAddressActivity.class);

        intent.putExtra(ProjectBillingAddressActivity.EDIT_PROJECT_EXTRA, mProject);
        intent.putExtra(ProjectBillingAddressActivity.BILLING_ADDRESS_RESULT_CODE, resultCode);
        intent.putExtra(ProjectBillingAddressActivity.BILLING_ADDRESS_RESULT_KEY, resultKey);
        // Starting from the fragment sends the result back to that fragment's onActivityResult,
        // together with requestCode.
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        BillingAddressFragment fr = BillingAddressFragment.newInstance();
        addFragment(R.id.content_main, fr);
    }
}
