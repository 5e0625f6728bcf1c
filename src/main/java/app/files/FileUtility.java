/*
 * Resolves, creates and copies files in the app's private and public storage. Importing a shared
 * Uri goes through createResourceFile, which picks a name from the provider's display name, the
 * Uri's last segment or a random UUID, adds a suffix with buildFileName and places it under the
 * resources directory; copyToFile then streams the content there. getContentUri turns plain paths
 * and file Uris into FileProvider content Uris so other apps can read them, while other schemes
 * pass through unchanged.
 */
package app.files;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import de.mycrafty.mycrafty.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.UUID;

@SuppressWarnings("WeakerAccess")
public class FileUtility {
	public static File getPictureFile(String fileName) {
		File picturesDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Craftnote");
		// Returns null only when the directory is missing and cannot be created.
		if (!picturesDirectory.exists() && !picturesDirectory.mkdirs()) {
			return null;
		}

		return new File(picturesDirectory + File.separator + fileName);
	}

	/**
	 * Only builds the File path; nothing is created on disk until copyToFile writes to it. Any
	 * exception during the query or naming is logged and yields null.
	 */
	@Nullable
	private static File createResourceFile(Context context, Uri uri) {
		try(Cursor cursor = context.getContentResolver().query(uri, null, null, null, null, null)) {
			String filename = uri.getLastPathSegment();

			if (null != cursor && cursor.moveToFirst()) {
				int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
				// getColumnIndex returns -1 when the provider has no display name column, so the
				// Uri's last segment is kept.
				if (columnIndex >= 0) {
					filename = cursor.getString(columnIndex);
				}
			}

			// Covers both a null last segment and an empty display name.
			if (TextUtils.isEmpty(filename)) {
				filename = UUID.randomUUID().toString();
			}

			String mimeType = context.getContentResolver().getType(uri);
			filename = buildFileName(filename, mimeType);

			final String path = getResourcesUri(context)
					.buildUpon()
					.appendPath(filename)
					.build()
					.toString();

			return new File(path);
		} catch (Exception e) {
			timber.log.Timber.e(e, "[FileUtility] creating new Resource file failed %s", uri.toString());
		}

		return null;
	}

	/**
	 * directory is appended straight to the files-dir path, so it must start with a separator,
	 * e.g. "/temp"; if mkdirs fails, createTempFile throws IOException.
	 */
	public static File createTempFile(Context context, String directory, String extension) throws IOException {
		final File home = context.getFilesDir();
		File tempDirectory = new File(home.getPath() + directory);
		if (!tempDirectory.exists()) {
			//noinspection ResultOfMethodCallIgnored
			tempDirectory.mkdirs();
		}

		return File.createTempFile("temp", extension, tempDirectory);
	}

	/**
	 * extension is concatenated directly, so pass it with its dot, e.g. ".pdf"; an existing file
	 * of that name is returned as is, since createNewFile leaves it untouched.
	 */
	public static File createFileIn(Context context, String directory, String filename, String extension) throws IOException {
		final File home = context.getFilesDir();
		File outputDirectory = new File(home.getPath() + directory);
		if (!outputDirectory.exists()) {
			//noinspection ResultOfMethodCallIgnored
			outputDirectory.mkdirs();
		}

		File file = new File(outputDirectory + File.separator + filename + extension);
		//noinspection ResultOfMethodCallIgnored
		file.createNewFile();

		return file;
	}

	public static Uri getFileUri(Context context, File file) {
		return FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), file);
	}

	public static Uri getContentUri(Context context, String uri) {
		Uri res = Uri.parse(uri);
		if (res.getScheme() == null) {
			res = getFileUri(context, new File(res.toString()));
		}

		if ("file".equals(res.getScheme()) && res.getPath() != null) {
			res = getFileUri(context, new File(res.getPath()));
		}

		return res;
	}

	/**
	 * Examples: ("scan", "image/png") gives "scan.jpg" and ("my doc", "application/pdf") gives
	 * "mydoc.pdf"; a name that already contains a dot, or a null type, only loses its whitespace.
	 */
	public static String buildFileName(String name, @Nullable String type) {
		// If the FileName does not have a suffix (.pdf, .png, ...) add it
		if (!name.contains(".") && type != null) {
			String nameWithSuffix = name;
			if (type.equals("application/pdf"))	{
				nameWithSuffix = name + ".pdf";
			}

			if (type.contains("image/")) {
				nameWithSuffix = name + ".jpg";
			}

			if (type.contains("video/")) {
				nameWithSuffix = name + ".mp4";
			}

			name = nameWithSuffix;
		}

		// Whitespace runs are removed, not replaced by another character.
		return name.replaceAll("\\s+", "");
	}

	public static Uri getResourcesUri(Context context) {
		@SuppressLint("SdCardPath") File resources = new File(context.getFilesDir() + "/resources");
		if (!resources.exists()) {
			//noinspection ResultOfMethodCallIgnored
			resources.mkdirs();
		}

		// The Uri has no scheme; createResourceFile appends a segment to it and turns it back into
		// a plain path string.
		return Uri.parse(resources.getAbsolutePath());
	}

	public static File importFile(Context context, Uri uri) {
		// A null from createResourceFile makes copyToFile return null as well.
		return copyToFile(context, uri, createResourceFile(context, uri));
	}

	/**
	 * Returns dest on success, and null when dest is null or any step throws.
	 */
	public static File copyToFile(Context context, Uri src, File dest) {
		if (dest != null) {
			// Try to save the external file in the App-Space.
			try (FileInputStream fis = (FileInputStream) context.getContentResolver().openInputStream(FileUtility.getContentUri(context, src.toString()));
				 FileChannel fc = fis.getChannel();
				 FileOutputStream fos = new FileOutputStream(dest);
				 FileChannel fcOut = fos.getChannel()
			) {
				// Copy file contents from source to destination
				fcOut.lock();
				// Advances by the byte count each transferFrom reports until the position reaches
				// the source size.
				for (long size = 0, position = 0; position < fc.size(); position += size) {
					size = fcOut.transferFrom(fc, position, fc.size());

				}

				// Flushes content and metadata to storage before the media scanner is told about
				// the new file.
				fcOut.force(true);
				// Broadcasting media scanner for the new file
				context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dest)));

				return dest;
			} catch (Exception e) {
				timber.log.Timber.e(e, "[FileUtility] saving file to AppSpace failed %s", src.toString());
			}
		}

		return null;
	}
}
