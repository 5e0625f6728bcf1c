/*
 * Produces the text that opens a PDF file: "%PDF-" with a major.minor version, then a second
 * comment line. The version defaults to 1.4.
 */
package pdf;

public class PdfHeader  extends PdfObject {
	
	private String version;
	private String header;
	
	public PdfHeader() {
		reset();
	}
	
	private void updateHeader(){
		header = "%PDF-" + version + "\n"
							+ "%\uFFFD\uFFFD\uFFFD\uFFFD" +"\n";
	}
	
	public void reset() {
		setVersion(1, 4);
	}
	
	public void setVersion(int major, int minor) {
		version = Integer.toString(major) + "." + Integer.toString(minor);
		updateHeader();
	}

	public String getHeader() {
		return header;
	}
	
	public int getPDFStringSize() {
		// Counts bytes in the platform default charset, which can exceed the character count
		// because of the second line's characters.
		byte [] bb = header.getBytes();
		return bb.length;
	}
}
