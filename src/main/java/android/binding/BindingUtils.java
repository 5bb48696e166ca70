package android.binding;

import android.app.Activity;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Utils for call binding method to bind view.
 */
public class BindingUtils {
    /**
     * This single mapper is shared by every static method here and holds no per-call state.
     */
    private static LayoutBinderMapper mapper = new LayoutBinderMapper();
    /**
     * This field is private and nothing in this class assigns it, so it stays null. Every overload
     * that uses the default component therefore passes null down to the binding classes.
     */
    private static DataBindingComponent component = null;

    //public constructor
    public BindingUtils() {
    }

    public static DataBindingComponent getDataBindingComponent() {
        return component;
    }

    /**
     * This inflates the binded class with the default {@link DataBindingComponent}
     *
     * @param inflater   Inflater from parent.
     * @param layoutId   RId of the layout.
     * @param root       Root view.
     * @param attachToRoot boolean attached to root view.
     * @param <T>        Binded class.
     * @return The binding of the inflated layout.
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup root,
                                                                       boolean attachToRoot) {
        return inflate(inflater, layoutId, root, attachToRoot, component);
    }

    /**
     * This inflates the binded class.
     *
     * @param inflater   Inflater from parent.
     * @param layoutId   RId of the layout.
     * @param root       Root view.
     * @param attachToRoot boolean attached to root view.
     * @param bindingComponent Binding Component navigation.
     * @param <T>        Binded class.
     * @return The binding of the inflated layout.
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup root,
                                                                       boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With attachToRoot true and a root given, LayoutInflater.inflate returns the root, not
        // the inflated layout. So the new views have to be found among the root's children,
        // starting at the child count taken before inflating.
        boolean useChildren = root != null && attachToRoot;
        int indexInRoot = 0;
        if (useChildren) {
            indexInRoot = root.getChildCount();
        }
        View view = inflater.inflate(layoutId, root, attachToRoot);
        if (useChildren) {
            return bindChildrenFrom(bindingComponent, root, indexInRoot, layoutId);
        }
        // Without attaching, the returned view is the layout's own root, so it can be bound
        // directly.
        return bindView(bindingComponent, view, layoutId);
    }

    /**
     * This bind the view with the default {@link DataBindingComponent}
     *
     * @param view The view of taraget.
     * @param <T> Sub class binding of ViewDataBinding.
     * @return The instance of ViewDataBinding binded from view.
     */
    public static <T extends ViewDataBinding> T bind(View view) {
        return bind(view, component);
    }

    /**
     * This bind the view.
     *
     * @param view The view of taraget.
     * @param <T> Sub class binding of ViewDataBinding.
     * @param bindingComponent DataBinding Component navigation.
     * @return The instance of ViewDataBinding binded from view.
     */
    public static <T extends ViewDataBinding> T bind(View view, DataBindingComponent bindingComponent) {
        // A view that already has a binding returns that one, so binding the same view twice never
        // creates a second binding.
        ViewDataBinding binding = getBinding(view);
        if (binding != null) {
            return (T) binding;
        }
        Object tagObj = view.getTag();
        // A null or non-String tag also lands here, since instanceof is false for null.
        if (!(tagObj instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        String tag = (String) tagObj;
        int layoutId = BindingUtils.mapper.getLayoutId(tag);
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        // The cast to T is unchecked. If the caller expects the wrong binding type, the
        // ClassCastException surfaces at the caller's assignment, not here.
        return (T) mapper.createBinding(bindingComponent, view, layoutId);
    }

    /**
     * This bind the view array.
     *
     * @param views The views of taraget.
     * @param <T> Sub class binding of ViewDataBinding.
     * @param bindingComponent DataBinding Component navigation.
     * @param layoutId Layout Id of binding layout.
     * @return The instance of ViewDataBinding binded from view array.
     */
    static <T extends ViewDataBinding> T bindViews(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return (T) mapper.createBindingFromViews(bindingComponent, views, layoutId);
    }
    /**
     * This bind the view.
     *
     * @param view The view of taraget.
     * @param <T> Sub class binding of ViewDataBinding.
     * @param bindingComponent DataBinding Component navigation.
     * @param layoutId Layout Id of binding layout.
     * @return The instance of ViewDataBinding binded from view.
     */
    static <T extends ViewDataBinding> T bindView(DataBindingComponent bindingComponent, View view, int layoutId) {
        return (T) mapper.createBinding(bindingComponent, view, layoutId);
    }

    /**
     * This get binding of given view.
     *
     * @param view The view of taraget.
     * @param <T> Sub class binding of ViewDataBinding.
     * @return The instance of ViewDataBinding.
     */
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) DataBindingUtil.getBinding(view);
    }

    /**
     * This sets the content view layout and binds the view.
     *
     * @param activity The activity.
     * @param layoutId Layout id.
     * @param <T> Sub class binding of ViewDataBinding.
     * @return The instance of ViewDataBinding binded from the content view.
     */
    public static <T extends ViewDataBinding> T bindContentView(Activity activity, int layoutId) {
        return bindContentView(activity, layoutId, component);
    }

    /**
     * This sets the content view layout and binds the view.
     *
     * @param activity The activity.
     * @param layoutId Layout Id.
     * @param bindingComponent the navigation.
     * @param <T> Sub class binding of ViewDataBinding.
     * @return The instance of ViewDataBinding binded from the content view.
     */
    public static <T extends ViewDataBinding> T bindContentView(Activity activity, int layoutId, DataBindingComponent bindingComponent) {
        // Sets the content
        activity.setContentView(layoutId);
        // setContentView replaces whatever was in the android.R.id.content frame, so every child
        // from index 0 belongs to the new layout.
        ViewGroup contentParent = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Binds the children of the content parent
        return bindChildrenFrom(bindingComponent, contentParent, 0, layoutId);
    }

    /**
     * Binds the views added to contentParent from startIndexInParent onward. For example, a parent
     * with 2 children that gains 1 has childCount 3, and 3 - 2 = 1 binds the child at index 2.
     */
    private static <T extends ViewDataBinding> T bindChildrenFrom(DataBindingComponent bindingComponent, ViewGroup contentParent,
                                                                                             int startIndexInParent, int layoutId) {
        int childCount = contentParent.getChildCount();
        ViewDataBinding result;
        // With exactly one new child, the last child is the new one. Two or more new children, or
        // none (an empty array), go to bindViews, which returns null for every layout in this
        // mapper.
        if (childCount - startIndexInParent == 1) {
            result = bindView(bindingComponent, contentParent.getChildAt(childCount - 1), layoutId);
        } else {
            View[] tempArray = new View[childCount - startIndexInParent];
            for (int i = 0; i < tempArray.length; i++) {
                tempArray[i] = contentParent.getChildAt(i + startIndexInParent);
            }
            result = bindViews(bindingComponent, tempArray, layoutId);
        }
        return (T) result;
    }
}
