package pdf;

import java.util.Locale;

/**
 * The "xref" section: the free entry of object 0, then one line per object with its byte offset
 * (10 digits) and generation (5 digits).
 */
public class CrossReferenceTable extends PdfObject {
	private final StringBuilder entries = new StringBuilder();
	private int objectNumberStart = 0;
	private int count = 0;

	public void setObjectNumberStart(int objectNumberStart) {
		this.objectNumberStart = objectNumberStart;
	}

	public void addEntry(long byteOffset, int generation, boolean inUse) {
		entries.append(String.format(Locale.ROOT, "%010d %05d %s \n", byteOffset, generation, inUse ? "n" : "f"));
		count++;
	}

	public String toPdfString() {
		return "xref\n" + objectNumberStart + " " + (count + 1) + "\n"
				+ "0000000000 65535 f \n" + entries;
	}
}
