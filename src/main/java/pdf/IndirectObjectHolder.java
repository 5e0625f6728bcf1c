package pdf;

public class IndirectObjectHolder {
	/**
	 * Stays null until set by subclasses or this package, so getIndirectObject may return null.
	 */
	protected PdfObject2 indirectObject;
	
	public IndirectObjectHolder() {
	}
	
	public PdfObject2 getIndirectObject() {
		return indirectObject;
	}
}
