/*
 * Encodes text as a PDF417 BitMatrix. encode rejects other formats, reads hints into the encoder
 * settings, the margin (default 30) and the error correction level (default 2), then hands off to
 * encodeMatrix. encodeMatrix generates the barcode, decides on rotation and picks a whole scale
 * factor. buildMatrix copies the rows into a BitMatrix framed by the margin.
 */
package barcode.pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import com.google.zxing.common.BitMatrix;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * Renders PDF417 into a BitMatrix, scaled by a whole factor to fit the requested size and
 * rotated when the requested orientation differs from the barcode's.
 */
public final class Pdf417Writer implements Writer {

    /**
     * Default margin around the barcode.
     */
    private static final int DEFAULT_MARGIN = 30;

    /**
     * Default error correction level for Pdf417.
     */
    private static final int DEFAULT_ERROR_CORRECTION_LEVEL = 2;

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        // Null hints leave every default in place.
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        if (format != BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }

        PDF417 encoder = new PDF417();
        int margin = DEFAULT_MARGIN;
        int errorCorrectionLevel = DEFAULT_ERROR_CORRECTION_LEVEL;

        if (hints != null) {
            // Hint values are read through toString, so either a Boolean or a String such as
            // "true" is accepted.
            if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
                encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
                // The value must match a Compaction constant name exactly, or valueOf throws
                // IllegalArgumentException.
                encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
                // This hint must hold a Dimensions instance, or the cast throws
                // ClassCastException.
                Dimensions dim = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
                encoder.setDimensions(dim.getMaxCols(), dim.getMinCols(), dim.getMaxRows(), dim.getMinRows());
            }
            if (hints.containsKey(EncodeHintType.MARGIN)) {
                // Non-numeric margin or error correction values throw NumberFormatException.
                margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                // An unknown charset name makes Charset.forName throw.
                encoder.setEncoding(Charset.forName(
                        hints.get(EncodeHintType.CHARACTER_SET).toString()));
            }
        }

        return encodeMatrix(encoder, contents, errorCorrectionLevel, width, height, margin);
    }

    private static BitMatrix encodeMatrix(PDF417 encoder, String contents, int errorCorrectionLevel, int width, int height, int margin) throws WriterException {
        encoder.generateBarcodeLogic(contents, errorCorrectionLevel);
        // Base matrix with each module one unit wide and four rows tall; it is used to choose the
        // orientation and the scale.
        byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
        boolean rotated = false;
        // Rotate when the requested orientation differs from the barcode's own
        if ((height > width) ^ (originalScale[0].length < originalScale.length)) {
            originalScale = rotateMatrix(originalScale);
            rotated = true;
        }

        // Integer division picks the largest whole factor that fits both sides: a request of 500
        // by 200 for a barcode 150 by 40 gives 3 and 5, so scale is 3. A request smaller than the
        // barcode gives 0, and the unscaled matrix is used, which exceeds the requested size.
        int scaleX = width / originalScale[0].length;
        int scaleY = height / originalScale.length;
        int scale = (scaleX < scaleY) ? scaleX : scaleY;

        if (scale > 1) {
            // Scaling starts again from the barcode matrix, keeping the one-to-four aspect, for
            // example 3 by 12, so the rotation has to be applied a second time.
            byte[][] scaledMatrix = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale << 2);
            if (rotated)
                scaledMatrix = rotateMatrix(scaledMatrix);
            return buildMatrix(scaledMatrix, margin);
        } else {
            return buildMatrix(originalScale, margin);
        }
    }

    /**
     * Turns the matrix 90 degrees clockwise: element (i, j) moves to row j, column rows minus 1
     * minus i, so rows and columns swap. The input must have at least one row.
     */
    private static byte[][] rotateMatrix(byte[][] matrix) {
        byte[][] rotated = new byte[matrix[0].length][matrix.length];
        for (int i = 0; i < matrix.length; i++) {
            int yRotated = matrix.length - i - 1;
            for (int j = 0; j < matrix[0].length; j++) {
                rotated[j][yRotated] = matrix[i][j];
            }
        }
        return rotated;
    }

    private static BitMatrix buildMatrix(byte[][] originalScale, int margin) {
        // The margin is added on every side.
        int width = originalScale[0].length + 2 * margin;
        int height = originalScale.length + 2 * margin;

        BitMatrix matrix = new BitMatrix(width, height);
        matrix.clear();

        // Rows are written from the bottom upward, so the first source row ends up lowest: with 10
        // rows and margin 30 the height is 70, the first row goes to y 39 and the last to y 30.
        // Only cells equal to 1 set a bit.
        int yOutputBuffer = matrix.getHeight() - margin - 1;
        for (final byte[] bitArray : originalScale) {
            for (int x = 0; x < originalScale[0].length; x++) {
                if (bitArray[x] == 1) {
                    matrix.set(x + margin, yOutputBuffer);
                }
            }
            yOutputBuffer--;
        }
        return matrix;
    }

}
