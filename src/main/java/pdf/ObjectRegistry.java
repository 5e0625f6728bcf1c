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
	private final List<PdfObject2> objects = new ArrayList<PdfObject2>();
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
	public PdfObject2 getNewIndirectObject() {
		PdfObject2 object = new PdfObject2();
		object.setNumber(++lastObjectNumber);
		return object;
	}

	public void register(PdfObject2 object) {
		if (!objects.contains(object))
			objects.add(object);
	}

	public int getObjectsCount() {
		return objects.size();
	}

	/**
	 * The registered object with this number, or null.
	 */
	public PdfObject2 getObject(int number) {
		for (PdfObject2 object : objects)
			if (object.getNumber() == number)
				return object;
		return null;
	}

	public int writeObjects(OutputStream out) throws IOException {
		int written = 0;
		for (PdfObject2 object : objects) {
			object.setByteOffset(byteOffsetStart + written);
			written += object.writeTo(out);
		}
		return written;
	}
}
