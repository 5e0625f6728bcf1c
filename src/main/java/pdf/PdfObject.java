/*
 * Base of the PDF writer types.
 */
package pdf;

import java.io.IOException;
import java.io.OutputStream;

public abstract class PdfObject {

	protected int writeString(OutputStream out, String s) throws IOException {
		// Encodes with the platform default charset and returns the byte count written.
		byte[] bytes = s.getBytes();
		out.write(bytes);
		return bytes.length;
	}
}
