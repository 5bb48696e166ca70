/*
 * Bindable state for a brand category tab: a category name and a second loading flag, each of
 * which notifies data binding when set, with refresh delegating the reload back to the owning
 * fragment.
 */
package com.sybetia.customermobile.viewmodel;

import android.util.Log;

import com.sybetia.customermobile.activities.BaseActivity;
import com.sybetia.customermobile.fragments.BrandCategoryTabFragment;

import java.lang.ref.WeakReference;

public class BrandCategoryViewModel extends BaseMaintenanceViewModel {

    private WeakReference<BrandCategoryTabFragment> fragmentRef;

    private String categoryName;

    private boolean loading2;

    public BrandCategoryViewModel(BrandCategoryTabFragment fragment) {
        // The fragment must already be attached, because its activity is cast to BaseActivity for
        // the base model.
        super((BaseActivity) fragment.getActivity());
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void refresh() {
        setLoading(false);
        Log.d("DEBUG", "Brand Category Tab View Model Refresh !");
        // Clears the loading flag first, then asks the fragment to reload its brand category with
        // true.
        fragmentRef.get().loadBrandCategory(true);
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        notifyPropertyChanged(36);
    }

    public boolean isLoading2() {
        return loading2;
    }

    public void setLoading2(Boolean loading2) {
        this.loading2 = loading2;
        notifyPropertyChanged(129);
    }
}
