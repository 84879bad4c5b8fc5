// Stand-in for the androidx data binding runtime: the component handed to bindings (none is used here).
package androidx.databinding;

public interface DataBindingComponent {
}
