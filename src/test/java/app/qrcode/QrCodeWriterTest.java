package app.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;

import java.util.Collections;

/** The QR code writer: its scaling with a quiet zone and the inputs it refuses. */
public class QrCodeWriterTest {

    private final QrCodeWriter writer = new QrCodeWriter();

    @Test
    public void theCodeIsScaledByAWholeFactorAndCentredInsideItsQuietZone() throws Exception {
        // "A" gives a 21x21 version-1 code: with the quiet zone of 4 that is 29, so 100 scales it by 3
        BitMatrix matrix = writer.encode("A", BarcodeFormat.QR_CODE, 100, 100);

        assertEquals(100, matrix.getWidth());
        int padding = (100 - 21 * 3) / 2;
        assertFalse(matrix.get(padding - 1, padding - 1));
        assertTrue(matrix.get(padding, padding));
        assertTrue(matrix.get(padding + 2, padding + 2));

        BitMatrix smallest = writer.encode("A", BarcodeFormat.QR_CODE, 0, 0,
                Collections.singletonMap(EncodeHintType.MARGIN, 1));
        assertEquals(23, smallest.getWidth());
    }

    @Test
    public void otherFormatsEmptyContentsAndNegativeSizesAreRefused() {
        assertThrows(IllegalArgumentException.class, () -> writer.encode("A", BarcodeFormat.EAN_13, 10, 10));
        assertThrows(IllegalArgumentException.class, () -> writer.encode("", BarcodeFormat.QR_CODE, 10, 10));
        assertThrows(IllegalArgumentException.class, () -> writer.encode("A", BarcodeFormat.QR_CODE, -1, 10));
    }
}
