package pdf;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Numbers new indirect objects and writes the registered ones in registration order, noting each
 * one's byte offset in the file.
 */
public class ObjectRegistry {
	private final List<PdfIndirectObject> objects = new ArrayList<PdfIndirectObject>();
	private int objectNumberStart = 0;
	private int byteOffsetStart = 0;
	private int lastObjectNumber = 0;

	public void setObjectNumberStart(int objectNumberStart) {
		this.objectNumberStart = objectNumberStart;
		this.lastObjectNumber = objectNumberStart;
	}

	public int getObjectNumberStart() {
		return objectNumberStart;
	}

	public void setByteOffsetStart(int byteOffsetStart) {
		this.byteOffsetStart = byteOffsetStart;
	}

	/**
	 * A new object numbered after the last one; it is written only once registered.
	 */
	public PdfIndirectObject getNewIndirectObject() {
		PdfIndirectObject object = new PdfIndirectObject();
		object.setNumber(++lastObjectNumber);
		return object;
	}

	public void register(PdfIndirectObject object) {
		if (!objects.contains(object))
			objects.add(object);
	}

	public int getObjectsCount() {
		return objects.size();
	}

	/**
	 * The registered object with this number, or null.
	 */
	public PdfIndirectObject getObject(int number) {
		for (PdfIndirectObject object : objects)
			if (object.getNumber() == number)
				return object;
		return null;
	}

	public int writeObjects(OutputStream out) throws IOException {
		int written = 0;
		for (PdfIndirectObject object : objects) {
			object.setByteOffset(byteOffsetStart + written);
			written += object.writeTo(out);
		}
		return written;
	}
}
