/*
 * Builds a PDF file in three parts: a header, indirect objects held in an ObjectRegistry, and a
 * cross-reference table with a trailer computed at write time. The registry's byte offsets start
 * at the header's byte size, so object offsets match positions in the output. Objects must be
 * created and registered before writeDocument writes everything in order.
 */
package pdf;

import java.io.IOException;
import java.io.OutputStream;

public class PdfDocument  extends PdfObject {
	private PdfHeader header;
	private ObjectRegistry objectRegistry;
	private CrossReferenceTable crossReferenceTable;
	private PdfTrailer trailer;
	
	public PdfDocument(){
		this.header = new PdfHeader();
		objectRegistry = new ObjectRegistry();
		objectRegistry.setByteOffsetStart(header.getPDFStringSize());
		objectRegistry.setObjectNumberStart(0);
		
		crossReferenceTable = new CrossReferenceTable(); 
		
		trailer = new PdfTrailer();		
	}
	
	public void registerObject(PdfIndirectObject pdfObject){
		objectRegistry.register(pdfObject);
	}
	
	public PdfIndirectObject newDictionaryObject(String contents){
		PdfIndirectObject object = objectRegistry.getNewIndirectObject();
		object.setDictionaryContent(contents);
		return object;
	}
	public PdfIndirectObject newObject(){
		return objectRegistry.getNewIndirectObject();
	}
	

	public void writeDocument(OutputStream out) throws IOException {
		int written = 0;
		written += writeString(out, header.getHeader());
		written += objectRegistry.writeObjects(out);
		crossReferenceTable.setObjectNumberStart(objectRegistry.getObjectNumberStart());
		
		for (int i=0;i<objectRegistry.getObjectsCount();i++){ 
			// Objects are looked up by number from 1 to the count, and null entries are skipped.
			PdfIndirectObject obj = objectRegistry.getObject(i+1);
			if (obj != null )
				crossReferenceTable.addEntry(obj.getByteOffset(), obj.getGeneration(), obj.getInUse());
		}
		trailer.setObjectsCount(objectRegistry.getObjectsCount());
		// At this point written is the header bytes plus the object bytes, which is the offset
		// where the table starts.
		trailer.setCrossReferenceTableByteOffset(written);
		// The id is the MD5 hex of the current time formatted as a string.
		trailer.setId(PdfUtils.createTimestamp());
		written += writeString(out, crossReferenceTable.toPdfString() + trailer.toPdfString());
	}
	public void setDocumentInfo(String info) {
		PdfIndirectObject obj = newDictionaryObject(info);
		objectRegistry.register(obj);
		// The trailer's info entry points at the newly registered dictionary.
		trailer.setInfoId(obj.getIndirectReference());
		
	}
}
