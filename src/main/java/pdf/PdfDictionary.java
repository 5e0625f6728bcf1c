/*
 * Container rendered between "<<" and ">>", each followed by a newline.
 */
package pdf;

public class PdfDictionary extends PdfContainer {
	
	public PdfDictionary() {
		super();
		setPrefix("<<", false, true);
		setSuffix(">>", false, true);
	}

}
