package android.databinding;

import android.binding.LayoutBinderMapper;
import android.view.View;

/**
 * The per-app mapper the data binding runtime instantiates (DataBindingUtil) and reads
 * TARGET_MIN_SDK from (ViewDataBinding). The app keeps its mapper as LayoutBinderMapper; this
 * class gives it the names the runtime calls.
 */
class DataBinderMapper extends LayoutBinderMapper {
    static final int TARGET_MIN_SDK = VERSION;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return createBinding(bindingComponent, view, layoutId);
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return createBindingFromViews(bindingComponent, views, layoutId);
    }

    /**
     * The app keeps no BR class (its bindings use the ids as numbers), so no id has a name.
     */
    String convertBrIdToString(int id) {
        return null;
    }
}
