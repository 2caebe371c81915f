package androidx.databinding;

/**
 * The binding adapters' component, which the build generates; the app has no binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
