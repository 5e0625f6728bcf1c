package androidx.databinding;

/**
 * The component interface the data-binding compiler writes in a normal build: one getter per
 * class of instance binding adapters. The app's layouts use no instance adapters, so it is empty.
 */
public interface DataBindingComponent {
}
