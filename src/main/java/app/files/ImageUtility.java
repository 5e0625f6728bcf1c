package app.files;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.mycrafty.mycrafty.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@SuppressWarnings({"unused"})
public class ImageUtility {
	/**
	 * method to create a JPEG thumbnail with the smallest quality from the source uri to the target uri for the given mimetype
	 *
	 * @param context   the context to retrieve files
	 * @param sourceUri the uri of the original source file
	 * @param targetUri the uri of the target thumbnail file
	 * @param mimeType  the content mimetype of the source file
	 * @return true, if the creation was successful (else false)
	 */
	public static boolean createDefaultThumbnail(Context context, String sourceUri, String targetUri, String mimeType) {
		return createThumbnail(context, sourceUri, targetUri, mimeType, 3);
	}

	/**
	 * method to create a JPEG thumbnail from the source uri to the target uri for the given mimetype and the selected quality
	 *
	 * @param context    the context to retrieve files
	 * @param sourceUri  the uri of the original source file
	 * @param targetUri  the uri of the target thumbnail file
	 * @param mimeType   the content mimetype of the source file
	 * @param quality    the quality represents the maximum size of the thumbnail
	 * @return true, if the creation was successful (else false)
	 */
	public static boolean createThumbnail(Context context, String sourceUri, String targetUri, String mimeType, int quality) {
		Bitmap source = null;
		final BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();

		bitmapOptions.inScaled = false;

		if (null != mimeType) {
			switch (mimeType) {
				case "DOCUMENT":
				case "application/pdf":  // handle PDF
					try {
						com.pspdfkit.document.PdfDocument document = com.pspdfkit.document.PdfDocumentLoader.openDocument(context, FileUtility.getContentUri(context, sourceUri));
						document.invalidateCache();
						source = document.renderPageToBitmap(
								context,
								0,
								192,
								256);
					} catch (IOException ioe) {
						timber.log.Timber.e(ioe);
						return false;
					}
					break;
				case "VIDEO":
					source = ThumbnailUtils.createVideoThumbnail(sourceUri, MediaStore.Video.Thumbnails.MINI_KIND);
					break;
				case "IMAGE": {
					source = decodeBitmap(context, sourceUri, bitmapOptions);

					if( null != source) {
						final android.support.media.ExifInterface exif = readExifOrientation(context, sourceUri);

						source = applyOrientation(source, exif, quality, bitmapOptions);
					}
				}
			}
		}

		// finalize and export image
		return saveBitmapAsJpeg(context, source, targetUri);
	}

	private static android.support.media.ExifInterface readExifOrientation(Context context, String sourceUri) {
		android.support.media.ExifInterface exif = null;
		final Uri uri = FileUtility.getContentUri(context, sourceUri);
		try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
			if (null != inputStream) {
				// the input stream is closed after reading
				exif = new android.support.media.ExifInterface(inputStream);
			}
		} catch (IOException ioe) {
			timber.log.Timber.e(ioe);
		}
		return exif;
	}

	private static Matrix createScaleMatrix(BitmapFactory.Options bitmapOptions, int quality) {
		final Size targetSize = computeTargetSize(bitmapOptions.outWidth, bitmapOptions.outHeight, quality);

		final Matrix m = new Matrix();
		// add input Frame
		int maxDim = Math.max(bitmapOptions.outHeight, bitmapOptions.outWidth);
		int minDim = Math.min(bitmapOptions.outHeight, bitmapOptions.outWidth);
		int maxImageDim = Math.max(targetSize.getHeight(), targetSize.getWidth());

		float scale = (float) maxImageDim / maxDim;

		float wxPixel = (targetSize.getHeight() - minDim * scale) / 2;
		float xPixel = 0;
		float yPixel = 0;

		if (bitmapOptions.outHeight <= bitmapOptions.outWidth) {
			xPixel = 0;
			yPixel = wxPixel;
		} else {
			xPixel = wxPixel;
			yPixel = 0;
		}

		m.postTranslate(xPixel, yPixel);
		m.preScale(scale, scale);

		return m;
	}

	@NonNull
	private static Size computeTargetSize(int inputWidth, int inputHeight, int quality) {
		// outer frame size
		final int width;
		final int height;
		switch (quality) {
			case 0: {
				width = 960;
				height = 1280;
				break;
			}
			case 1: {
				width = 1344;
				height = 1792;
				break;
			}
			case 2: {
				width = 1920;
				height = 2560;
				break;
			}
			case 3: {
				width = 192;
				height = 256;
				break;
			}
			default: {
				throw new UnsupportedOperationException("Image quality unknown");
			}
		}

		float targetScale = (float) Math.max(height, width) / Math.max(inputHeight, inputWidth);
		// Make sure not to scale up a smaller image
		if (targetScale >= 1.0) {
			return new Size(inputWidth, inputHeight);
		}

		return new Size(width, height);
	}

	private static Bitmap decodeBitmap(Context context, String sourceUri, BitmapFactory.Options bitmapOptions) {
		final Uri u = Uri.parse(sourceUri);
		final Bitmap inputImage;
		if ("content".equals(u.getScheme())) {
			try (InputStream inputStream = context.getContentResolver().openInputStream(Uri.parse(sourceUri))) {
				inputImage = BitmapFactory.decodeStream(inputStream, null, bitmapOptions);
			} catch (FileNotFoundException fnfe) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.image_placeholder, bitmapOptions);
			} catch (IOException ioe) {
				timber.log.Timber.e(ioe);
				return null;
			}
		} else {
			inputImage = BitmapFactory.decodeFile(sourceUri, bitmapOptions);
		}

		return inputImage;
	}

	private static Bitmap applyOrientation(@NonNull Bitmap source, @Nullable android.support.media.ExifInterface exif, int quality, BitmapFactory.Options bitmapOptions) {
		final Matrix m = createScaleMatrix(bitmapOptions, quality);

		if (null != exif) {
			if (exif.getRotationDegrees() != 0) {
				m.postRotate(exif.getRotationDegrees());
			}
			if (exif.isFlipped()) {
				if (( exif.getRotationDegrees() % 180) != 0) {
					m.postScale(-1, 1, source.getWidth() / 2f, source.getHeight() / 2f);
				} else {
					m.postScale(-1, 1, source.getWidth() / 2f, source.getHeight() / 2f);
				}
			}
		}

		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
	}

	/**
	 * method to store the bitmap as JPEG image to the target file
	 *
	 * @param context   the context to access the bitmap filesystem
	 * @param source    the original image bitmap
	 * @param targetUri the target file to store the image
	 * @return the result of the operation
	 */
	private static boolean saveBitmapAsJpeg(Context context, final Bitmap source, final String targetUri) {
		boolean success = null != source;
		if (null != source) {
			final Uri tempUri = FileUtility.getContentUri(context, targetUri);
			try (OutputStream os = context.getContentResolver().openOutputStream(tempUri)) {
				source.compress(Bitmap.CompressFormat.JPEG, 80, os);
			} catch (IOException ioe2) {
				timber.log.Timber.e(ioe2, "[ImageUtility] failed to compress JPEG %s", targetUri);
				success = false;
			}
		}

		return success;
	}
}
