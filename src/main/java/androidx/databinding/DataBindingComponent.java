package androidx.databinding;

/**
 * What the data-binding compiler generates for the app: no binding adapter is an instance method,
 * so the component declares no getters.
 */
public interface DataBindingComponent {
}
