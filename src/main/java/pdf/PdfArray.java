/*
 * Container rendered as a space-separated list between "[ " and "]".
 */
package pdf;

public class PdfArray extends PdfContainer {
	public PdfArray() {
		super();
		setPrefix("[ ", false, false);
		setSuffix("]", false, false);
	}	
	public void appendItem(String item) {
		// Each item is followed by a space, so appendItems of "1" and "2" renders as "[ 1 2 ]".
		add(item);
		space();
	}
	public void appendItems(String[] items) {
		for (String item : items)
			appendItem(item);
	}
}
