// Stand-in for the data-binding compiler's output: the (empty) component interface the runtime and the
// generated bindings refer to. The app uses no binding adapters that need a component.
package androidx.databinding;

public interface DataBindingComponent {
}
