package pdf;

/**
 * The trailer: object count, the catalog (always object 1, the first one PdfWriter makes), the
 * optional info dictionary, the file id and where the cross-reference table starts.
 */
public class PdfTrailer extends PdfObject {
	private int objectsCount;
	private int crossReferenceTableByteOffset;
	private String id = "";
	private String infoId;

	public void setObjectsCount(int objectsCount) {
		this.objectsCount = objectsCount;
	}

	public void setCrossReferenceTableByteOffset(int offset) {
		this.crossReferenceTableByteOffset = offset;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}

	public String toPdfString() {
		return "trailer\n<<\n"
				+ "  /Size " + (objectsCount + 1) + "\n"
				+ "  /Root 1 0 R\n"
				+ (infoId != null ? "  /Info " + infoId + "\n" : "")
				+ "  /ID [<" + id + "> <" + id + ">]\n"
				+ ">>\nstartxref\n" + crossReferenceTableByteOffset + "\n%%EOF\n";
	}
}
