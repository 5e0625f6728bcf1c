package pdf;

import java.util.ArrayList;
import java.util.List;

/**
 * The page tree: a /Pages object listing the pages, with the default page size as media box.
 */
public class PdfPages extends IndirectObjectHolder {
	private final PdfDocument document;
	private final int defaultWidth;
	private final int defaultHeight;
	private final List<PdfPage> pages = new ArrayList<PdfPage>();

	public PdfPages(PdfDocument document, int defaultWidth, int defaultHeight) {
		this.document = document;
		this.defaultWidth = defaultWidth;
		this.defaultHeight = defaultHeight;
		indirectObject = document.newObject();
		refresh();
	}

	public PdfPage newPage(int width, int height) {
		PdfPage page = new PdfPage(document, this, width, height);
		pages.add(page);
		return page;
	}

	public PdfPage getPage(int index) {
		return pages.get(index);
	}

	public int getCount() {
		return pages.size();
	}

	/**
	 * Writes the page list and count into the /Pages dictionary again.
	 */
	public void refresh() {
		StringBuilder kids = new StringBuilder();
		for (PdfPage page : pages) {
			kids.append(page.getIndirectObject().getIndirectReference()).append(' ');
		}
		indirectObject.setDictionaryContent("  /Type /Pages\n"
				+ "  /MediaBox [0 0 " + defaultWidth + " " + defaultHeight + "]\n"
				+ "  /Count " + pages.size() + "\n"
				+ "  /Kids [ " + kids + "]\n");
	}
}
