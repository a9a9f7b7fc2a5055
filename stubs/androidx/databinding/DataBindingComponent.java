// Stand-in for the data-binding runtime (not served by any registry here): the component of generated bindings.
package androidx.databinding;

public interface DataBindingComponent {
}
