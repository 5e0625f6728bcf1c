/*
 * Builds and launches Android intents for opening, sharing and capturing files, contacting people
 * and opening app screens. File-opening methods convert paths to FileProvider content Uris through
 * FileUtility.getContentUri and add a read grant so the receiving app can open them. Most launch
 * methods catch RuntimeException, which includes the case where no activity handles the intent,
 * log it with Timber and, for user-facing actions, show a toast; the create and get methods only
 * return an intent for the caller to start.
 */
package app.files;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Patterns;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ShareCompat;
import androidx.fragment.app.Fragment;

import com.pspdfkit.document.processor.PdfProcessorException;
import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.exceptions.PSPDFKitNotInitializedException;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.database.db.table.FileData;
import io.ixvovel.mycrafty.ui.image.ImageSwipeActivity;
import io.ixvovel.mycrafty.ui.organization.OrganizationActivity;
import io.ixvovel.mycrafty.ui.resources.ResourceActivity;
import io.ixvovel.mycrafty.ui.sharing.SharingActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

@SuppressWarnings({"WeakerAccess", "unused"})
public class IntentUtility {

	// MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which startActivity
	// requires for implicit intents.
	public static boolean isIntentResolvable(Context context, Intent intent) {
		return context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
	}

	// Targets the screen by explicit package and class name, so no intent resolution happens; the
	// four ids travel as string extras.
	public static Intent createImageSwipeIntent(String contextId, String folderId, String fileContext, String fileId) {
		final Intent input = new Intent();
		input.setClassName("de.mycrafty.mycrafty", ImageSwipeActivity.class.getName());

		input.putExtra("CONTEXT_ID_KEY", contextId);
		input.putExtra("FOLDER_ID_KEY", folderId);
		input.putExtra("FILE_CONTEXT_KEY", fileContext);
		input.putExtra("FILE_ID_KEY", fileId);

		return input;
	}

	public static Intent createOpenDocumentIntent(String[] mimeTypes) {
		Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("*/*");
		intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
		return intent;
	}

	// Does nothing when the activity is null or finishing. type becomes the intent action, for
	// example ACTION_VIEW or ACTION_SEND.
	public static void openFile(@Nullable Activity activity, FileData fileData, String type) {
		if (null == activity || activity.isFinishing()) {
			return;
		}

		// default file data is the content provider
		Uri uri;
		// The content provider Uri wins whenever it is set; the app-space path is converted only
		// when it is the sole source.
		if (null != fileData.getContentProviderUri() || null == fileData.getAppSpaceUri()) {
			uri = Uri.parse(fileData.getContentProviderUri());
		} else {
			uri = FileUtility.getContentUri(activity, fileData.getAppSpaceUri());
		}

		// For PDFs, annotations are flattened into a copy in the temp directory named after the
		// file, and that copy is opened instead; if processing throws, the unflattened uri is
		// kept.
		if (fileData.isPDF()) {
			try {
				File pdfFile = new File(FileUtils.getTempDirectory(activity), fileData.getName());

				final com.pspdfkit.document.PdfDocument doc = com.pspdfkit.document.PdfDocumentLoader.openDocument(activity, uri);

				com.pspdfkit.document.processor.PdfProcessor.processDocument(PdfProcessorTask.fromDocument(doc)
						.changeAllAnnotations(PdfProcessorTask.AnnotationProcessingMode.FLATTEN), pdfFile);

				uri = FileUtility.getContentUri(activity, pdfFile.getPath());
			} catch (PdfProcessorException | IOException | PSPDFKitNotInitializedException e) {
				timber.log.Timber.e(e);
			}
		}

		// setStream adds EXTRA_STREAM for send actions, setAction then replaces the builder's
		// default action, and setDataAndType serves view actions; the read grant lets the receiver
		// open the provider Uri.
		final Intent intent = ShareCompat.IntentBuilder.from(activity).setStream(uri).getIntent()
				.setAction(type)
				.putExtra(Intent.EXTRA_TITLE, fileData.getName())
				.setDataAndType(uri, fileData.getMimeType())
				.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		try {
			activity.startActivity(intent);
		} catch (RuntimeException e) {
			// This occurs if no activity for the mime type is found.
			timber.log.Timber.e(e); // Try again with mime type of file extension

			// Second attempt: the stored MIME type may match no installed app, so the type is
			// derived from the file's extension through MimeTypeMap.
			try {
				intent.setDataAndType(uri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileData.getExtension()));
				activity.startActivity(intent);
			} catch (RuntimeException ex) {
				// This occurs if no activity for the mime type is found.
				timber.log.Timber.e(ex);
				Toast.makeText(activity, R.string.error_unknown_file_extension, Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	// Same launch as openFile but without PDF flattening or the extension-based retry, so a
	// failure shows the toast at once.
	public static void openFileWithAction(@Nullable Activity activity, Uri uri, String fileName, String mimeType, String type) {
		if (null == activity || activity.isFinishing()) {
			return;
		}

		// default file data is the content provider
		Uri myUri = FileUtility.getContentUri(activity, uri.toString());

		final Intent intent = ShareCompat.IntentBuilder.from(activity).setStream(myUri).getIntent()
				.setAction(type)
				.putExtra(Intent.EXTRA_TITLE, fileName)
				.setDataAndType(myUri, mimeType)
				.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		try {
			activity.startActivity(intent);
		} catch (RuntimeException e) {
			// This occurs if no activity for the mime type is found.
			timber.log.Timber.e(e);
			Toast.makeText(activity, R.string.error_unknown_file_extension, Toast.LENGTH_SHORT)
					.show();
		}
	}

	// Explicit intent to the organization screen carrying its id and name as extras.
	public static Intent createOrganizationIntent(String organizationId, String organizationName) {
		final Intent intent = new Intent();
		intent.setClassName("de.mycrafty.mycrafty", OrganizationActivity.class.getName());
		intent.putExtra("organizationId", organizationId);
		intent.putExtra("organizationName", organizationName);

		return intent;
	}

	// The package Uri opens this app's own entry in the background-data settings; devices lacking
	// that screen only log the error.
	public static void openBackgroundDataSettings(Context context) {
		final Intent intent = new Intent(Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS);

		intent.setData(Uri.fromParts("package", context.getPackageName(), null));
		try {
			context.startActivity(intent);
		} catch (RuntimeException e) {
			timber.log.Timber.e(e);
		}
	}

	// Read and write grants apply to any output Uri the caller adds before launching.
	public static Intent getVideoTakeIntent() {
		final Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

		takeVideoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		// 0 requests low video quality
		takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);

		return takeVideoIntent;
	}

	// configureFilter is used as the title of the system chooser.
	public static void shareText(Context context, String toShare, String configureFilter) {
		final Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");

		sendIntent.putExtra(Intent.EXTRA_TEXT, toShare);

		context.startActivity(Intent.createChooser(sendIntent, configureFilter));
	}

	public static void sendEmail(Context context, String recipient) {
		// Rejects null, empty or malformed addresses before building the intent, showing a toast
		// instead.
		if (null == recipient || recipient.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(recipient).matches()) {
			Toast.makeText(context, R.string.intent_error_email2, Toast.LENGTH_SHORT).show();
			return;
		}
		// The message/rfc822 type narrows the chooser toward email apps.
		final ShareCompat.IntentBuilder composeEmailIntent = new ShareCompat.IntentBuilder(context)
				.setType("message/rfc822")
				.addEmailTo(recipient);

		try {
			composeEmailIntent.startChooser();
		} catch (RuntimeException e) {
			Toast.makeText(context, R.string.intent_error_email, Toast.LENGTH_SHORT).show();
			timber.log.Timber.e(e);
		}
	}

	// setPackage pins the intent to one messaging app; if it is not installed, startActivity
	// throws ActivityNotFoundException and the toast is shown.
	public static void shareViaFacebook(Context context, String msg) {
		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_TEXT, msg);
		share.setType("text/plain");
		share.setPackage("com.facebook.orca");

		try {
			context.startActivity(share);
		} catch (RuntimeException e) {
			timber.log.Timber.e(e);
			Toast.makeText(context, R.string.intent_error_facebook, Toast.LENGTH_SHORT).show();
		}
	}

	public static void sendSms(Context context, String msg) {
		Intent sendIntent = new Intent(Intent.ACTION_VIEW);
		// This MIME type with the sms_body extra opens the messaging app with prefilled text and
		// no recipient.
		sendIntent.setType("vnd.android-dir/mms-sms");
		sendIntent.putExtra("sms_body", msg);

		try {
			context.startActivity(sendIntent);
		} catch (RuntimeException e) {
			timber.log.Timber.e(e);
			Toast.makeText(context, R.string.intent_error_sms, Toast.LENGTH_SHORT).show();
		}
	}

	public static void shareViaWhatsapp(Context context, String msg) {
		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_TEXT, msg);
		share.setType("text/plain");
		share.setPackage("com.whatsapp");

		try {
			context.startActivity(share);
		} catch (RuntimeException e) {
			timber.log.Timber.e(e);
			Toast.makeText(context, R.string.intent_error_whatsapp, Toast.LENGTH_SHORT).show();
		}
	}

	public static void dialPhone(Context context, String phoneNumber) {
		// Patterns.PHONE checks the number's shape; empty or invalid input gets a toast instead of
		// an intent.
		if (null == phoneNumber || phoneNumber.isEmpty() || !Patterns.PHONE.matcher(phoneNumber).matches()) {
			Toast.makeText(context, R.string.intent_error_phone2, Toast.LENGTH_SHORT).show();
			return;
		}

		// ACTION_DIAL only fills in the dialer, so no call permission is needed.
		Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
		try {
			context.startActivity(phoneIntent);
		} catch (RuntimeException e) {
			Toast.makeText(context, R.string.intent_error_phone, Toast.LENGTH_SHORT).show();
			timber.log.Timber.e(e);
		}
	}

	// A detached fragment has no context, so nothing is launched; the result returns to this
	// fragment's onActivityResult under requestCode.
	public static void startResourcePicker(Fragment fragment, int task, int caller, int requestCode, ArrayList<String> resources, String projectId) {
		if(null == fragment.getContext()) {
			return;
		}

		Intent intent = new Intent(fragment.getContext(), ResourceActivity.class);

		intent.putExtra("task", task);
		intent.putExtra("caller", caller);

		intent.putExtra("projectId", projectId);
		intent.putStringArrayListExtra("resources", resources);

		fragment.startActivityForResult(intent, requestCode);
	}

	// context must be an Activity because of the cast; the type is asked from the content resolver
	// for the provider Uri and may be null.
	public static void shareFile(Context context, File file) {
		final Uri uri = FileUtility.getContentUri(context, file.getPath());
		final String type = context.getContentResolver().getType(uri);

		//Create the intent
		final Intent dataShare = ShareCompat.IntentBuilder.from((Activity) context).setStream(uri).setType(type).getIntent()
				.setAction(Intent.ACTION_SEND)
				.setDataAndType(uri, type)
				.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		try {
			context.startActivity(dataShare);
		} catch (RuntimeException e) {
			timber.log.Timber.e(e);
			Toast.makeText(context, R.string.intent_error_send, Toast.LENGTH_SHORT).show();
		}
	}

	// Hands the uri list and the file content string to the sharing screen as extras.
	public static void startSharing(Context context, ArrayList<String> uriList, String fileList) {
		final Intent intent = new Intent(context, SharingActivity.class);
		intent.putExtra("uri_list", uriList);
		intent.putExtra("file_content", fileList);

		context.startActivity(intent);
	}

	// Opens a fixed web video address in whichever app handles ACTION_VIEW.
	public static void openTutorialVideo(Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://youtu.be/lh2w7Ft5gyU")));
	}

	public static void playVideo(Context context, Uri uri) {
		final Intent videoIntent = ShareCompat.IntentBuilder.from((Activity) context).setStream(uri).setType("video/*").getIntent()
				.setAction(Intent.ACTION_VIEW)
				.setDataAndType(uri, "video/*")
				.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		try {
			context.startActivity(videoIntent);
		} catch (RuntimeException e) {
			timber.log.Timber.e(e);
		}
	}
}
