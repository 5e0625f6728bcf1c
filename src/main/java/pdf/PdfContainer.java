/*
 * Collects PDF text fragments, nested containers and images in order, wrapped by a prefix and a
 * suffix that subclasses choose. toPdfString builds the whole text in memory. writeTo streams the
 * same parts and copies image data straight to the output, returning the bytes written.
 */
package pdf;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class PdfContainer extends PdfObject {
	protected ArrayList<Object> content = new ArrayList<Object>();
	/**
	 * Sum of the lengths of the parts passed to add or setContent.
	 */
	protected long length = 0;
	private String prefix;
	private String suffix;

	public PdfContainer() {
		clearContent();
	}

	/**
	 * Strings count their characters, images their object size, and containers their length at the
	 * moment they are added. Later growth of a child is not counted. Any other type fails the
	 * cast.
	 */
	public void add(Object obj) {
		content.add(obj);
		if (obj instanceof String)
			length += ((String)obj).length();
		else
			if (obj instanceof PdfImage)
				length += ((PdfImage)obj).getObjectSize();
			else length += ((PdfContainer)obj).getLength();
	}

	public void newLine() {
		content.add("\n");
	}
	
	public void space() {
		content.add(" ");
	}

	public void clearContent() {
		content = new ArrayList<Object>();
	}

	public boolean hasContent() {
		return content.size() > 0;
	}

	public long getLength() {
		return length;
	}

	public ArrayList<Object> getContent() {
		return content;
	}

	/**
	 * For example, setPrefix("<<", false, true) stores "<<\n".
	 */
	public void setPrefix(String prefix, boolean newLineBefore, boolean newLineAfter) {
		if (newLineBefore) this.prefix = "\n" + prefix;
		else this.prefix = prefix;
		if (newLineAfter) this.prefix += "\n"; 
	}
	
	public void setSuffix(String suffix, boolean newLineBefore, boolean newLineAfter) {
		if (newLineBefore) this.suffix = "\n" + suffix;
		else this.suffix = suffix;
		if (newLineAfter) this.suffix += "\n";
	}
	
	/**
	 * An empty container still yields its prefix and suffix, for example "[ ]" for an empty
	 * PdfArray.
	 */
	public String toPdfString(){
		StringBuilder sb = new StringBuilder();
		for (Object containerPart : content)
			if  (containerPart instanceof String)
				sb.append((String)containerPart);
			else sb.append (	((PdfContainer)containerPart).toPdfString()	);			
		return prefix + sb.toString() + suffix;
	}

	public int writeTo(OutputStream out) throws IOException {
		int written = 0;
		// An empty container writes nothing at all, not even its prefix or suffix.
		if (content.size() > 0) {
			written += writeString(out, prefix);
			for (int i=0; i<content.size();i++){
				Object containerPart = content.get(i);
				if  (containerPart instanceof String)
					written += writeString(out, (String)containerPart);
				else 
					if (containerPart instanceof PdfImage) {
						written += ((PdfImage)containerPart).writeData(out);
						// Each image's data is followed by a newline.
						written += writeString(out, "\n");
					}
					else written += ((PdfContainer)containerPart).writeTo(out);
			}
			written += writeString(out, suffix);
		}
		return written;
	}
	public void setContent(String content2) {
		// Replaces every part with the single string and sets length to its character count.
		clearContent();
		content.add(content2);
		length = content2.length();
	}

}
