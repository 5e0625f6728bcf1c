/*
 * Shows the pages of a scan session from an activity-scoped ScanSessionViewModel in a pager, and
 * acts on the current page from the bottom navigation: crop through the cropping activity
 * contract, rotate through a background PageProcessTask, or delete after a confirmation dialog.
 * The end icon of the input field turns all pages into a PDF in the background. It then hands the
 * file's Uri and name back to the host activity as RESULT_OK and finishes that activity. The
 * binding is built in onCreate, before any view exists, so viewModelFactory must be injected
 * first. Rotation and export cast the host to GalleRoActivity.
 */
package gallero.preview;

import app.base.BaseInjectFragment;
import app.dialog.DialogsKt;
import app.di.ViewModelFactory;
import app.files.TaskCallback;
import app.scan.PageProcessTask;
import app.scan.PdfGenerationTask;
import app.scan.ScanSessionViewModel;
import app.ui.binding.MainNavigationBinding;
import reporting.ErrorReporter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.ui.gallero.GalleRoActivity;
import io.gallero.sdk.GalleroSdkProvider;
import io.gallero.sdk.persistence.Page;
import io.gallero.sdk.ui.EditPolygonImageView;
import io.gallero.sdk.ui.view.base.configuration.OrientationMode;
import io.gallero.sdk.ui.view.edit.CroppingActivity;
import io.gallero.sdk.ui.view.edit.configuration.CroppingConfiguration;

import java.io.File;

import kotlin.Unit;

public class ScanPreviewFragment extends BaseInjectFragment
{
	/**
	 * Wall-clock time in ms of the last crop, rotate or delete that ran. Starting at 0 lets the
	 * first tap through.
	 */
	private long lastActionTime = 0L;

	private PageAdapter adapter;

	/**
	 * Filled in by ScanPreviewFragmentInjector; initBinding reads it in onCreate, so injection has
	 * to come first.
	 */
	public ViewModelFactory viewModelFactory;

	MainNavigationBinding binding;

	/**
	 * Registered as a field initializer, so the launcher exists before the fragment is created, as
	 * registerForActivityResult requires.
	 */
	ActivityResultLauncher<CroppingConfiguration> cropLauncher = registerForActivityResult (
		new CroppingActivity.ResultContract(), result -> onCropResult(result));


	public static ScanPreviewFragment newInstance ()
	{
		return new ScanPreviewFragment();
	}

	private CroppingConfiguration getConfiguration ()
	{
		@ColorInt int cprimColor = getResources ().getColor (R.color.color_primary);
		@ColorInt int blackColor = getResources ().getColor (R.color.black);

		CroppingConfiguration config = new CroppingConfiguration ();
		config.setBackgroundColor (blackColor);
		config.setCancelButtonTitle (getString (R.string.gallero_scan_cancel));
		config.setDoneButtonTitle (getString (R.string.gallero_scan_done));
		config.setRotateButtonTitle (getString (R.string.gallero_rotation));
		config.setResetButtonTitle (getString (R.string.gallero_reset));
		config.setDetectButtonTitle (getString (R.string.gallero_scan_detect));
		config.setBottomBarBackgroundColor (blackColor);
		config.setBottomBarButtonsColor (cprimColor);
		config.setDetectResetButtonHidden (false);
		// A true portrait_only resource locks cropping to portrait; otherwise it is locked to
		// landscape.
		config.setOrientationLockMode (getResources ().getBoolean (R.bool.portrait_only)
															? OrientationMode.PORTRAIT : OrientationMode.LANDSCAPE);
		config.setTopBarBackgroundColor (blackColor);
		config.setTopBarButtonsColor (cprimColor);
		return config;
	}

	private void onCropResult (CroppingActivity.Result result)
	{
		// A null page means cropping produced nothing and only an error dialog is shown. Otherwise
		// the view model's page is replaced, and the adapter picks up the list again in onResume.
		Page newPage = result.getResult ();
		if (newPage != null)
		{
			binding.getViewModel ().updatePage (newPage);
		}
		else
		{
			DialogsKt.showFragmentTitledMessage (this, R.string.gallero_scan_error_message1, R.string.gallero_scan_error_title);
		}
	}

	@Override
	public void onCreate (@Nullable Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);
		setHasOptionsMenu (true);
		// The binding is created here rather than in onCreateView so the pager adapter and
		// listeners can be attached right away.
		initBinding ();
		adapter = new PageAdapter ();
		// Stable ids rely on PageAdapter.getItemId, which hashes each Page.
		adapter.setHasStableIds (true);
		binding.viewPager.setAdapter (adapter);

		binding.bottomNavigationView.setOnNavigationItemSelectedListener (item -> handleMenuItem (item));
		binding.inputLayout.setEndIconOnClickListener (view -> onEndIconClicked (view));
		binding.setLifecycleOwner (this);
	}

	@Override
	public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// Normally the binding from onCreate already exists and its root is returned again.
		if (binding == null)
		{
			initBinding ();
		}
		return binding.getRoot ();
	}

	private boolean handleMenuItem (@NonNull MenuItem item)
	{
		onOptionsItemSelected (item);
		// Returning false keeps the bottom navigation from marking the item as selected, so its
		// items behave like one-shot action buttons.
		return false;
	}


	@Override
	public boolean onOptionsItemSelected (@NonNull MenuItem item)
	{
		// Ignore actions that follow the previous one within 450 ms
		if (System.currentTimeMillis() - lastActionTime >= 450L)
		{
			if (binding != null)
			{
				int id = item.getItemId ();
				// The pager position indexes the view model's page list directly, since the
				// adapter is given that same list.
				int pos = binding.viewPager.getCurrentItem ();
				if (id == R.id.action_crop)
				{
					CroppingConfiguration config = getConfiguration ();
					config.setPage (binding.getViewModel ().getPageList ().get (pos).getFirst ());
					cropLauncher.launch (config);
					// The timestamp moves only when one of the three actions ran. Example: a crop
					// at 1000 ms blocks a rotate at 1300 ms (300 < 450), but a rotate at 1450 ms
					// goes through.
					lastActionTime = System.currentTimeMillis();
				}
				else if (id == R.id.action_rotate)
				{
					rotatePage (pos);
					lastActionTime = System.currentTimeMillis();
				}
				else if (id == R.id.action_delete)
				{
					confirmDeletePage (pos);
					lastActionTime = System.currentTimeMillis();
				}
			}
		}
		// Called for every item, including taps ignored by the 450 ms check.
		return super.onOptionsItemSelected (item);
	}

	private void onEndIconClicked (View view)
	{
		exportPages ();
	}

	@Override
	public void onResume ()
	{
		super.onResume ();
		// Each resume hands the adapter the view model's current list and redraws everything,
		// which picks up changes made while away, such as a new cropped page.
		if (adapter != null && binding != null)
		{
			adapter.setData (binding.getViewModel ().getPageList ());
			adapter.notifyDataSetChanged ();
		}
	}

	private void confirmDeletePage (int pos)
	{
		if (binding != null && adapter != null)
		{
			// The position is captured now, so the page deleted on confirm is the one shown when
			// the dialog opened.
			DialogsKt.showFragmentChoiceDialog (this, R.string.fragment_camera_delete_image_msg,
																					R.string.fragment_camera_delete_image_title,
																					R.string.fragment_camera_delete_image_confirm, null,
																					R.string.fragment_camera_delete_image_cancel, choice -> onDeleteConfirmed (pos, choice));
		}
	}

	/**
	 * Only the choice "confirm" deletes, and nothing happens once the activity is gone or
	 * finishing. Returns Unit.INSTANCE whatever the choice.
	 */
	private Unit onDeleteConfirmed (int pos, String choice)
	{
		if (choice.equals ("confirm"))
		{
			Activity activity = getActivity ();
			if (activity != null && !activity.isFinishing ())
			{
				binding.getViewModel ().removePage (pos);
				// Leave the preview once the last page is gone
				if (binding.getViewModel ().getPageList ().isEmpty ())
					requireActivity ().getSupportFragmentManager ().popBackStack();
				else
				{
					adapter.setData (binding.getViewModel ().getPageList ());
					// The adapter gets the list again before notifyItemRemoved, so the removal is
					// reported against the list that already lacks the page.
					adapter.notifyItemRemoved (pos);
				}
			}
		}
		return Unit.INSTANCE;
	}

	private void rotatePage (int pos)
	{
		// Requires the host to be a GalleRoActivity. With a null galleRoSdk nothing is rotated.
		GalleroSdkProvider galleRoSdk = ((GalleRoActivity)requireActivity ()).galleRoSdk;

		if (galleRoSdk != null && binding != null && adapter != null)
		{
			// The task works on the Page at pos as it is at this moment. On success, that page is
			// replaced in the view model.
			PageProcessTask proc = new PageProcessTask (galleRoSdk, new TaskCallback<Page> ()
			{
				@Override
				public void onFailure (Exception e)
				{
					ErrorReporter.report (e);
					// Both callbacks check that the activity still exists and is not finishing
					// before touching dialogs or the view model.
					if (getActivity() != null && !getActivity ().isFinishing ())
						DialogsKt.showFragmentTitledMessage (ScanPreviewFragment.this, R.string.fragment_chat_something_failed, null);
				}

				@Override
				public void onSuccess (Page newPage)
				{
					if (getActivity() != null && !getActivity ().isFinishing ())
					{
						binding.getViewModel ().updatePage (newPage);
						adapter.setData (binding.getViewModel ().getPageList ());
					}
				}
			}, binding.getViewModel ().getPageList ().get (pos).getFirst ());
			proc.execute ();
			// The stored page is rotated in the background, the shown preview right away
			((EditPolygonImageView) binding.viewPager.findViewById (R.id.epv_gallero_edit)).rotateCounterClockwise ();
		}
	}

	void exportPages ()
	{
		GalleroSdkProvider galleRoSdk = ((GalleRoActivity)requireActivity ()).galleRoSdk;

		if (galleRoSdk != null && binding != null)
		{
			// The progress bar is shown before the task starts and hidden again in both showError
			// and finishWithFile.
			binding.progressBar.setVisibility (View.VISIBLE);
			TaskCallback<File> callback = new TaskCallback<> ()
			{
				@Override
				public void onFailure (Exception e)
				{
					ErrorReporter.report (e);
					if (getActivity() != null && !getActivity ().isFinishing ())
					{
						// The callback may arrive off the main thread, so UI work is posted with
						// runOnUiThread.
						getActivity().runOnUiThread(() -> showError());
					}
				}

				@Override
				public void onSuccess (File pdf)
				{
					if (getActivity() != null && !getActivity ().isFinishing ())
						getActivity().runOnUiThread(() -> finishWithFile(pdf));
				}

				private void showError ()
				{
					binding.progressBar.setVisibility (View.GONE);
					DialogsKt.showTitledMessage (getActivity (), R.string.gallero_scan_error_message1, R.string.gallero_scan_error_title);
				}

				private void finishWithFile (File pdf)
				{
					binding.progressBar.setVisibility (View.GONE);
					Intent intent = new Intent ();
					// The result Uri is parsed from the file's path string.
					intent.setData (Uri.parse (pdf.toString ()));
					intent.putExtra ("FILE_NAME", binding.getViewModel ().fileName.getValue ());
					requireActivity ().setResult (Activity.RESULT_OK, intent);
					// Finishing the host activity delivers the result set just before to whoever
					// started it.
					requireActivity ().finish ();
				}
			};

			PdfGenerationTask proc = new PdfGenerationTask (galleRoSdk, callback, binding.getViewModel ().getPageList ());
			// The output name is the view model's final name followed by the input field's suffix
			// text, for example "Scan" plus ".pdf" gives "Scan.pdf".
			proc.execute (binding.getViewModel ().getFinalName () + binding.inputLayout.getSuffixText ());
		}
	}

	private void initBinding ()
	{
		binding = DataBindingUtil.inflate (getLayoutInflater (), R.layout.fragment_gallero_preview, null, false);
		// Scoping the view model to the activity lets this fragment share the page list with other
		// fragments of the same activity.
		binding.setViewModel (new ViewModelProvider (requireActivity (), viewModelFactory).get (ScanSessionViewModel.class));
	}

}
