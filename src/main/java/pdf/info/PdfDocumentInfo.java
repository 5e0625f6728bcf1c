/*
 * Contract for reading and changing a PDF document's descriptive info. Each text, date and keyword
 * field has a matching setter, while the metadata map of PdfValue entries can only be read through
 * it.
 */
package pdf.info;

import java.util.Date;
import java.util.List;
import java.util.Map;

import com.pspdfkit.document.PdfValue;

public interface PdfDocumentInfo {
    String getAuthor();
    String getProducer();
    String getCreator();
    String getSubject();
    Date getCreationDate();
    Date getModificationDate();
    List<String> getKeywords();
    Map<String, PdfValue> getMetadata();
    String getTitle();

    void setAuthor(String author);
    void setProducer(String producer);
    void setCreator(String creator);
    void setSubject(String subject);
    void setCreationDate(Date creationDate);
    void setModificationDate(Date modificationDate);
    /**
     * Keywords are exchanged as a list of separate strings in both directions.
     */
    void setKeywords(List<String> keywords);
    void setTitle(String title);
}
