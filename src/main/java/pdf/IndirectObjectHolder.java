/*
 * Base holding an indirect object, null until a subclass sets it.
 */
package pdf;

public class IndirectObjectHolder {
	protected PdfIndirectObject indirectObject;
	
	public IndirectObjectHolder() {
	}
	
	public PdfIndirectObject getIndirectObject() {
		return indirectObject;
	}
}
