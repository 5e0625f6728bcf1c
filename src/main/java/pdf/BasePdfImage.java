package pdf;

/**
 * A PDF image object
 */
public class BasePdfImage {

    // Allows bilinear interpolation (smoothing) on render
    public static boolean interpolate = false;

    // Bits per component
    public static int bitsPerComponent = 8;

    // Master document
    protected PdfDocument writer;

    // Underlying low level PDF object
    protected PdfIndirectObject imageObject;

    protected static int index = 0;

    private int offset = 0;

    // Image ID
    protected String id = "";

    // Image name
    protected String name = "";

    // Image width, in pixel
    protected int width = -1;

    // Image height, in pixel
    protected int height = -1;

    // String data
    private String data = "";

    /**
     * Width and height stay -1 until a subclass sets them.
     */
    protected BasePdfImage() {}

    /**
     * Exports the image to handler object
     */
    public void writeXObject() {
        // First create the image object in PDF structure
        imageObject = writer.newObject();
        // Each call creates and registers a new object, and getResourceRef uses the latest one.
        // /Length counts string characters, so data must already be Flate-compressed and then
        // ASCII85-encoded, matching the declared filter order.
        writer.registerObject(imageObject);

        // Append image dictionary entries to object
        imageObject.addDictionaryContent(
                " /Type /XObject\n" +
                        " /Subtype /Image\n" +
                        " /Filter [/ASCII85Decode /FlateDecode]\n" +
                        " /Width " + width + "\n" +
                        " /Height " + height + "\n" +
                        " /BitsPerComponent " + Integer.toString(bitsPerComponent) + "\n" +
                        " /Interpolate " + Boolean.toString(interpolate) + "\n" +
                        " /ColorSpace /DeviceRGB\n" +
                        " /Length " + data.length() + "\n");

        // Add data stream
        imageObject.setStreamContent(data);
    }

    /**
     * Returns the image name followed by its indirect reference.
     */
    public String getResourceRef() {
        // Requires writeXObject to have run, since imageObject is null before that.
        return name + " " + imageObject.getIndirectReference();
    }

    /**
     * Gets image height
     */
    public int getHeight(){
        return height;
    }

    /**
     * Gets image ID
     */
    public String getId(){
        return id;
    }

    /**
     * Gets image name
     */
    public String getName(){
        return name;
    }

    /**
     * Gets image width
     */
    public int getWidth(){
        return width;
    }



}
