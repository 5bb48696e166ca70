/*
 * Provides static data-binding adapters and one conversion that let layout XML set view properties
 * from bound values, mostly by passing the value to the matching view setter. Most adapters do
 * nothing for an empty string, false or a zero resource id, so the view keeps what the layout or
 * an earlier binding set. Fonts come from FontManager, while colours, tints and images are
 * resolved through the application context from MainApplication.
 */
package com.sybetia.customermobile.utils;

import android.databinding.BindingAdapter;
import android.databinding.BindingConversion;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sybetia.customermobile.MainApplication;
import com.sybetia.customermobile.adapters.ProductListAdapter;
import com.sybetia.customermobile.models.pojo.plp.PlpPage;

public class ViewBindings {

    /**
     * Used wherever a boolean is bound to an int attribute such as visibility; false gives GONE,
     * so the hidden view takes no space.
     */
    @BindingConversion
    public static int toVisibility(boolean isVisible) {
        return isVisible ? View.VISIBLE : View.GONE;
    }

    @BindingAdapter(value = {"htmlText"})
    public static void setHtmlText(TextView textView, String htmlText) {
        // An empty or null value leaves the current text, so a reused view keeps its earlier text.
        if (!TextUtils.isEmpty(htmlText)) {
            textView.setText(Html.fromHtml(htmlText));
        }
    }

    @BindingAdapter({"typefaceByName"})
    public static void setTypefaceByName(View view, String fontName) {

        if (!TextUtils.isEmpty(fontName)) {

            // Under a Chinese locale, either of these two bold font names gets the default
            // typeface in bold instead of the custom font. A TextInputLayout is not handled in
            // this branch, so it keeps its font.
            if (AppPrefs.isChineseLocale() && (fontName.equalsIgnoreCase("Sabon-Bold") || fontName.equalsIgnoreCase("Lane_Crawford_bld"))) {
                if (view instanceof Button) {
                    Button button = (Button) view;
                    button.setTypeface(null, Typeface.BOLD);
                } else if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setTypeface(null, Typeface.BOLD);
                }
            } else {
                // Button is tested first, but since it extends TextView both branches make the
                // same call; TextInputLayout is not a TextView and has its own branch.
                if (view instanceof Button) {
                    Button button = (Button) view;
                    button.setTypeface(FontManager.getInstance().getTypeface(fontName), Typeface.NORMAL);
                } else if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setTypeface(FontManager.getInstance().getTypeface(fontName), Typeface.NORMAL);
                } else if (view instanceof TextInputLayout) {
                    TextInputLayout textView = (TextInputLayout) view;
                    textView.setTypeface(FontManager.getInstance().getTypeface(fontName));
                }
            }
        }
    }

    @BindingAdapter({"boldStyle"})
    public static void setBoldStyle(View view, boolean isBold) {

        // false leaves the typeface unchanged rather than resetting it to normal.
        if (isBold) {
            if (view instanceof Button) {
                Button button = (Button) view;
                button.setTypeface(null, Typeface.BOLD);
            } else if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTypeface(null, Typeface.BOLD);
            }
        }

    }

    @BindingAdapter({"bindRecyclerAdapter", "headerView", "onItemClickListener"})
    public static void setRecyclerAdapter(RecyclerView recyclerView, PlpPage plpPage,
                                          final View headerView,
                                          final ProductListAdapter.ProductViewHolder.OnItemClickListener onItemClickListener) {
        // Builds a new adapter on every binding, replacing any earlier adapter along with its
        // state.
        recyclerView.setAdapter(new ProductListAdapter(plpPage, headerView, onItemClickListener));
    }

    @BindingAdapter("layout_res")
    public static void setStubLayoutRes(ViewStub view, int layoutRes) {
        // A zero id keeps the layout already set on the stub.
        if (layoutRes != 0) {
            view.setLayoutResource(layoutRes);
        }
    }

    @BindingAdapter("android:layout_heightDp")
    public static void setHeightDp(View view, float heightDp) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Zero means WRAP_CONTENT; any other value is cut to an int and used as pixels with no
        // density conversion, so 48.7 gives 48 px.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (heightDp != 0) {
            layoutParams.height = (int) (heightDp);
        }
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter("bindSelectedState")
    public static void setSelectedState(View view, boolean isSelected) {
        view.setSelected(isSelected);
    }

    @BindingAdapter("android:background")
    public static void setBackgroundRes(View v, int res) {
        // Overrides the framework attribute for int values; a zero id keeps the current
        // background.
        if (res != 0) {
            v.setBackgroundResource(res);
        }
    }

    @BindingAdapter("android:textColor")
    public static void setTextColorRes(TextView v, int res) {
        if (res != 0) {
            // The colour is resolved with the application context rather than the view's own
            // context.
            v.setTextColor(ContextCompat.getColor(MainApplication.getAppComponent().getContext(), res));
        }
    }

    @BindingAdapter("android:backgroundTint")
    public static void setBackgroundTintRes(View v, int res) {
        if (res != 0) {
            // A zero id keeps any tint already set.
            ViewCompat.setBackgroundTintList(v, ContextCompat.getColorStateList(MainApplication.getAppComponent().getContext(), res));
        }
    }

    @BindingAdapter({"imageUrl", "placeholderColor"})
    public static void loadImageUrl(ImageView view, String url, int placeholderResId) {
        if (!TextUtils.isEmpty(url)) {
            // placeholderResId goes to ColorDrawable, so it is read as an ARGB colour value, not
            // as a resource id; an empty URL starts no load and the old image stays.
            Glide.with(MainApplication.getAppComponent().getContext())
                    .load(url)
                    .placeholder(new ColorDrawable(placeholderResId))
                    .centerCrop()
                    .crossFade()
                    .into(view);
        }
    }

    @BindingAdapter({"imageRes"})
    public static void loadImageRes(ImageView view, int res) {
        if (res != 0) {
            // Passes an empty string as the model, with res as the placeholder, so the drawable is
            // shown through Glide's placeholder.
            Glide.with(MainApplication.getAppComponent().getContext())
                    .load("")
                    .placeholder(res)
                    .into(view);
        }
    }

}
