package android.databinding;

/**
 * The per-app interface the data binding compiler generates. The com.android.databinding:library
 * 1.3.1 runtime references it but does not ship it. The app has no binding adapters that need an
 * instance, so it declares no members.
 */
public interface DataBindingComponent {
}
