/*
 * A LinearLayout of index labels, one TextView per key of a map from key to RecyclerView position,
 * rebuilt whenever the map is set. Touching the strip converts the touch Y into a label row and
 * scrolls the bound RecyclerView so that key's position is at the top. bindIndex supplies both the
 * list and the map, and must run before touches are handled or setIndexMap is used alone.
 */
package com.sybetia.customermobile.views;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.utils.CommonUtils;
import com.sybetia.customermobile.utils.FontManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A simple side index for lists.
 * <p>
 * Note that this doesn't scroll a {@link android.widget.ListView} but a
 * {@link android.support.v7.widget.RecyclerView} in the hosting parent.
 */

public class SideIndex extends LinearLayout {

    /**
     * Row height in pixels (13 dp), shared by building and touch handling so touch rows line up
     * with the labels.
     */
    private int itemHeight;
    private List<String> keys;
    /**
     * Maps each label to the adapter position it scrolls to; label order follows this map's key
     * iteration order.
     */
    private Map<String, Integer> indexMap;
    private RecyclerView recyclerView;

    public SideIndex(Context context) {
        super(context);
    }

    public SideIndex(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideIndex(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        if (keys != null && !keys.isEmpty()) {
            // Every action, including move, lands here, so dragging along the strip keeps
            // scrolling. Example: with itemHeight 26 px (13 dp at density 2), y=80 gives 80/26=3,
            // the fourth key. Y is truncated toward zero and then clamped to the first and last
            // keys.
            int index = (int) event.getY() / itemHeight;
            if (index < 0) {
                index = 0;
            }
            if (index >= keys.size()) {
                index = keys.size() - 1;
            }
            String correct = keys.get(index);
            int pos = indexMap.get(correct);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Offset 0 puts the key's position at the top. The RecyclerView must use a
            // LinearLayoutManager, or the cast fails.
            layoutManager.scrollToPositionWithOffset(pos, 0);
            handled = true;
        }
        // False when there are no keys, so touches pass on to views behind.
        return handled;
    }


    private void buildIndex() {
        setLayerType(LAYER_TYPE_HARDWARE, null);
        itemHeight = CommonUtils.dpToPx(getContext(), 13);
        // Old labels are removed, so rebuilding with a new map replaces the index rather than
        // appending to it.
        removeAllViews();
        keys = new ArrayList<>(indexMap.keySet());
        TextView itemView;
        for (String key : keys) {
            itemView = (TextView) inflate(getContext(), R.layout.side_index_item, null);
            itemView.setHeight(itemHeight);
            itemView.setText(key);
            itemView.setTypeface(FontManager.getInstance().getTypeface("Lane_Crawford_bld"), Typeface.NORMAL);
            addView(itemView);
        }
    }

    public void bindIndex(RecyclerView recyclerView, Map<String, Integer> map) {
        this.indexMap = map;
        this.recyclerView = recyclerView;
        buildIndex();
    }

    /**
     * Keeps the previously bound RecyclerView and only relabels.
     */
    public void setIndexMap(Map<String, Integer> indexMap) {
        this.indexMap = indexMap;
        buildIndex();
    }
}
