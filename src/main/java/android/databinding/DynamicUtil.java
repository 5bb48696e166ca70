package android.databinding;

/**
 * The per-app helper the data binding compiler generates; the bindings unbox nullable values
 * through it, null giving the default value.
 */
public class DynamicUtil {
    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }
}
