package pdf;

import java.io.IOException;
import java.util.Locale;

/**
 * One page: its size, the images it shows and a content stream that places them.
 */
public class PdfPage extends IndirectObjectHolder {
	private final PdfDocument document;
	private final PdfPages parent;
	private final int width;
	private final int height;
	private final StringBuilder xObjects = new StringBuilder();
	private final StringBuilder contents = new StringBuilder();
	private final PdfIndirectObject contentObject;

	public PdfPage(PdfDocument document, PdfPages parent, int width, int height) {
		this.document = document;
		this.parent = parent;
		this.width = width;
		this.height = height;
		indirectObject = document.newObject();
		contentObject = document.newObject();
		document.registerObject(contentObject);
		updateObjects();
	}

	/**
	 * Draws the image at (x, y) in page units, scaled to width x height, turned by orientation
	 * degrees about its centre.
	 */
	public void drawImage(int x, int y, int width, int height, int orientation, PdfImage image) throws IOException {
		image.writeXObject();
		xObjects.append("      ").append(image.getResourceRef()).append('\n');
		double radians = Math.toRadians(orientation);
		double cos = Math.cos(radians);
		double sin = Math.sin(radians);
		double cx = x + width / 2.0;
		double cy = y + height / 2.0;
		// Move to the centre, rotate, then scale the unit square of the image around it.
		contents.append("q\n")
				.append(String.format(Locale.ROOT, "1 0 0 1 %.2f %.2f cm\n", cx, cy))
				.append(String.format(Locale.ROOT, "%.4f %.4f %.4f %.4f 0 0 cm\n", cos, sin, -sin, cos))
				.append(String.format(Locale.ROOT, "%d 0 0 %d %.2f %.2f cm\n", width, height, -width / 2.0, -height / 2.0))
				.append(image.getName()).append(" Do\nQ\n");
		updateObjects();
	}

	private void updateObjects() {
		String stream = contents.toString();
		contentObject.setDictionaryContent("  /Length " + stream.length() + "\n");
		contentObject.setStreamContent(stream);
		indirectObject.setDictionaryContent("  /Type /Page\n"
				+ "  /Parent " + parent.getIndirectObject().getIndirectReference() + "\n"
				+ "  /MediaBox [0 0 " + width + " " + height + "]\n"
				+ "  /Resources <<\n    /XObject <<\n" + xObjects + "    >>\n  >>\n"
				+ "  /Contents " + contentObject.getIndirectReference() + "\n");
	}
}
