package com.sybetia.customermobile.views;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when a scroll down brings the end of the list within the visible
 * threshold, and for the page above the first one shown when a scroll up nears the top. Pages are
 * 0-based. Each request sets its loading flag; the owner clears it (setLoading(false) /
 * setLoadingAbove(false)) once the page is in the list, and no other request in that direction is
 * made before that.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private final GridLayoutManager layoutManager;

    /**
     * Items left below (or above) the visible ones when the next page is asked for.
     */
    private int visibleThreshold = 5;
    /**
     * The last page asked for below.
     */
    private int currentPage = 0;
    /**
     * The first page in the list, or the last one asked for above.
     */
    private int currentPageAbove = 0;
    /**
     * The first page in the list.
     */
    private int startPage = 0;
    private boolean loading = false;
    private boolean loadingAbove = false;

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setVisibleThreshold(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setLoadingAbove(boolean loadingAbove) {
        this.loadingAbove = loadingAbove;
    }

    public int getStartPage() {
        return startPage;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setCurrentPageAbove(int currentPageAbove) {
        this.currentPageAbove = currentPageAbove;
    }

    /**
     * Back to a list that starts at page 0 with nothing loading.
     */
    public void reset() {
        currentPage = 0;
        currentPageAbove = 0;
        startPage = 0;
        loading = false;
        loadingAbove = false;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        checkLoadMore(view, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            onScrollIdle();
        }
    }

    /**
     * Only real scrolls count: dy > 0 may ask for the next page, dy < 0 for the page above.
     */
    public void checkLoadMore(RecyclerView view, int dx, int dy) {
        final int totalItemCount = layoutManager.getItemCount();
        if (dy > 0 && !loading) {
            final int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            if (lastVisibleItem + visibleThreshold >= totalItemCount) {
                loading = true;
                currentPage++;
                onLoadMore(currentPage, totalItemCount);
            }
        } else if (dy < 0 && !loadingAbove && currentPageAbove > 0) {
            final int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            if (firstVisibleItem != RecyclerView.NO_POSITION && firstVisibleItem <= visibleThreshold) {
                loadingAbove = true;
                currentPageAbove--;
                onLoadAbove(currentPageAbove, totalItemCount);
            }
        }
    }

    /**
     * The list needs page {@code page} appended.
     */
    public abstract void onLoadMore(int page, int totalItemsCount);

    /**
     * The list needs page {@code page} inserted above its first page.
     */
    public abstract void onLoadAbove(int page, int totalItemsCount);

    /**
     * The list has stopped scrolling.
     */
    public abstract void onScrollIdle();
}
