// Stand-in for the data-binding runtime (not served by any registry here): the base of generated bindings.
package androidx.databinding;

public abstract class ViewDataBinding {
}
