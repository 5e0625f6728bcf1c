package pdf;

import android.graphics.BitmapRegionDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PdfImage extends BasePdfImage {
    private String path;
    private StreamOpener opener;
    private long size;

    public PdfImage(PdfDocument writer, String path, StreamOpener opener) throws IOException {
        this.path = path;
        this.opener = opener;
        this.writer = writer;
		String dupa = "" + System.currentTimeMillis();
        // The id comes from the current time in milliseconds.
        id = PdfUtils.md5Hex(dupa);
		// Pre-increment on the counter that all images share: the first image is "/img1", the next "/img2".
		name = "/img" + Integer.toString(++index);
        
        // Read the image's byte size and dimensions.
        File file = new File(path);
        // The stream is opened twice because counting consumes it; the decoder needs a fresh one.
        try (InputStream is = opener != null ? opener.openStream(file) : new FileInputStream(file)) {
            // This count is written as /Length and returned by writeData, so it must equal the
            // bytes later copied.
            size = countBytes(is);
        }

        try (InputStream is = opener != null ? opener.openStream(file) : new FileInputStream(file)) {
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(is, false);
        
            width = decoder.getWidth();
            height = decoder.getHeight();
            decoder.recycle();
        }
    }

    private long countBytes(InputStream is) throws IOException {
        int size = 0;
        byte[] buff = new byte[65535];
        int bytes = -1;
        while ((bytes = is.read(buff)) != -1) {
            size += bytes;
        }
        return size;
    }

    @Override
    public void writeXObject() {
        // The object is registered before its stream and dictionary are filled in.
        imageObject = writer.newObject();
		writer.registerObject(imageObject);
        imageObject.setStream(this);
        // DCTDecode means the bytes are copied unchanged, so the file must already hold JPEG data.
        String description = 
                " /Type /XObject\n" +
                " /Subtype /Image\n" +
                " /Filter /DCTDecode\n" +
                " /Width " + width + "\n" +
                " /Height " + height + "\n" +
                " /BitsPerComponent " + Integer.toString( bitsPerComponent) + "\n" +
                " /Interpolate " + Boolean.toString( interpolate) +"\n" +
                " /ColorSpace /DeviceRGB\n" +                
                " /Length " + size +"\n";
                
        imageObject.addDictionaryContent(description);
    }
    public long writeData(OutputStream out) throws IOException {
        InputStream is = null;
        try {
            // Use the external opener if given.
            if(opener == null) {
                is = new FileInputStream(path);
            } else {
                is = opener.openStream(new File(path));
            }
            int bytes = 0;
            byte[] buff = new byte[15 * 1024];
            // Copies in 15 KiB chunks until read returns -1.
            while ((bytes = is.read(buff)) > -1) {
                out.write(buff, 0, bytes);
            }
        } finally {
            // The stream is closed even when reading or writing fails.
            if(is != null) is.close();
        }
        // Returns the stored size, not a fresh count of bytes copied.
        return size;
    }

    public long getObjectSize() {
        return size;
    }

    /**
     * Provides additional means of file opening with which a custom InputStream can be provided instead of using the default FileInputStream.
     */
    public static interface StreamOpener {
        /**
         * Opens the given file and returns a new InputStream with it.
         * @param file A file to open.
         * @return A InputStream for the given file.
         */
        InputStream openStream(File file);
    }
}
