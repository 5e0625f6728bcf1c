package pdf;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An indirect object: "N G obj", its dictionary, an optional stream, "endobj". The registry
 * numbers it and records where it was written, for the cross-reference table.
 */
public class PdfIndirectObject extends PdfObject {
	private final PdfObjectReference reference = new PdfObjectReference();
	private final PdfDictionary dictionary = new PdfDictionary();
	private final PdfStream stream = new PdfStream();
	private final boolean inUse = true;
	private long byteOffset;

	public void setNumber(int number) {
		reference.setNumber(number);
	}

	public int getNumber() {
		return reference.getNumber();
	}

	public int getGeneration() {
		return reference.getGeneration();
	}

	public boolean getInUse() {
		return inUse;
	}

	public long getByteOffset() {
		return byteOffset;
	}

	public void setByteOffset(long byteOffset) {
		this.byteOffset = byteOffset;
	}

	/**
	 * The reference other objects use, e.g. "5 0 R".
	 */
	public String getIndirectReference() {
		return reference.toPdfString() + " R";
	}

	public void setDictionaryContent(String content) {
		dictionary.setContent(content);
	}

	public void addDictionaryContent(String content) {
		dictionary.add(content);
	}

	/**
	 * The stream's bytes are the string's; the caller puts the matching /Length in the dictionary.
	 */
	public void setStreamContent(String content) {
		stream.setContent(content);
	}

	/**
	 * The stream's bytes are the image file's, copied when the object is written.
	 */
	public void setStream(PdfImage image) {
		stream.clearContent();
		stream.add(image);
	}

	public int writeTo(OutputStream out) throws IOException {
		int written = writeString(out, reference.toPdfString() + " obj\n");
		written += dictionary.writeTo(out);
		written += stream.writeTo(out);
		written += writeString(out, "endobj\n");
		return written;
	}
}
