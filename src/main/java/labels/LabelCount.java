/*
 * Mutable pair of a label and a count, with public fields and no checks.
 */
package labels;

public class LabelCount {
    public String label;
    public int count;
}
