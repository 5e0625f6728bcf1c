package pdf;

/**
 * A PDF stream. Contains a streaming binary payload.
 */
public class PdfStream extends PdfContainer {

    /**
     * Content is wrapped between the stream and endstream keywords.
     */
    public PdfStream() {
        setPrefix("stream",false,true);
        setSuffix("endstream",false,true);
    }

}
