/*
 * Holds an object number and a generation, both 0 after construction or reset.
 */
package pdf;

import java.io.IOException;
import java.io.OutputStream;

public class PdfObjectReference  extends PdfObject {
	private int number;
	private int generation;

	public PdfObjectReference() {
		super();
		reset();
	}
	
	public void reset(){
		number = 0;
		generation = 0;
	}
	
	public String toPdfString() {
		// For example, number 5 with generation 0 renders as "5 0".
		return Integer.toString(number) + " " 
						+ Integer.toString(generation);
	}
	
	/**
	 * Returns the number of bytes written.
	 */
	public int writeTo(OutputStream out) throws IOException {
		return writeString(out, toPdfString());
	}
	
	public int getGeneration() {
		return generation;
	}

	public int getNumber() {
		return number;
	}

	public void setGeneration(int generation) {
		this.generation = generation;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}
