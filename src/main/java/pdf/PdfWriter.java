/*
 * Builds a PDF whose pages hold images. The constructor creates the document, the catalog and a
 * page tree with a default page size, and the catalog refers to the page tree. addPage creates and
 * registers a page that becomes current, and addImage draws a scaled image onto it. writeTo
 * refreshes the page tree and then writes the whole document to the stream.
 */
package pdf;

import android.graphics.Matrix;
import android.graphics.RectF;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes PDF documents whose pages hold images.
 */
public class PdfWriter {

    private PdfDocument document;

    private PdfIndirectObject catalog;

    private PdfPages pages;

    private PdfPage currentPage;

    public PdfWriter() {
        initDocument(2480, 3508);
    }

    /**
     * Uses one scale factor so the image fits the page's bounding box after rotation: width limits
     * when the image is relatively wider, height otherwise. For example, a 100x200 page at 90
     * degrees gives a 200x100 box. A 400x100 image (ratio 4 > 2) then gets scale 0.5, giving
     * 200x50 at x=(100-200)/2=-50 and y=(200-50)/2=75.
     */
    private void drawScaled(int width, int height, int orientation, PdfImage image) throws IOException {
        // Fit the image into the rotated page area, keeping its aspect ratio
        float imageWidth = image.getWidth();
        float imageHeight = image.getHeight();


        Matrix matrix = new Matrix();
        matrix.setRotate(orientation);
        RectF dst = new RectF(0, 0, width, height);
        matrix.mapRect(dst);

        float rotatedWidth = (int) dst.width();
        float rotatedHeight = (int) dst.height();

        float scale;

        if ((imageWidth / imageHeight) > (rotatedWidth / rotatedHeight)) {
           scale = rotatedWidth / imageWidth;
        } else {
           scale = rotatedHeight / imageHeight;
        }

        int scaledWidth = (int) (imageWidth * scale);
        int scaledHeight = (int) (imageHeight * scale);
        int x = (width - scaledWidth) / 2;
        int y = (height - scaledHeight) / 2;
        currentPage.drawImage(x, y, scaledWidth, scaledHeight, orientation, image);
    }


    private void writeCatalog() {
        catalog.setDictionaryContent("  /Type /Catalog\n" +
                "  /Pages " + pages.getIndirectObject().getIndirectReference() + "\n");
    }

    /**
     * Needs a current page (call addPage or setCurrentPage first). Orientation is in degrees, as
     * Matrix.setRotate expects.
     */
    public void addImage(int width, int height, int orientation, String imgPath, PdfImage.StreamOpener inputStreamOpener) throws IOException {
        drawScaled(width, height, orientation, new PdfImage(document, imgPath, inputStreamOpener));
    }

    /**
     * Creates a new document with the given default page size
     */
    public void initDocument(int defaultWidth, int defaultHeight) {
        // Create some PDF low level objects
        document = new PdfDocument();
        catalog = document.newObject();
        document.registerObject(catalog);
        pages = new PdfPages(document, defaultWidth, defaultHeight);
        document.registerObject(pages.getIndirectObject());

        // Construct hierarchy
        writeCatalog();
    }


    /**
     * The new page becomes current, and the page tree is refreshed right away.
     */
    public void addPage(int width, int height) {

        currentPage = pages.newPage(width, height);
        document.registerObject(currentPage.getIndirectObject());
        pages.refresh();
    }


    public void writeTo(OutputStream outPut) throws IOException {
        // Write to stream
        pages.refresh();
        document.writeDocument(outPut);
    }

    public int getPageCount() {
        return pages.getCount();
    }

    /**
     * Sends later addImage calls to an existing page chosen by index.
     */
    public void setCurrentPage(int index) {
        currentPage = pages.getPage(index);
    }

    public void setDocumentInfo(String docInfoText) {
        document.setDocumentInfo(docInfoText);
    }
}
