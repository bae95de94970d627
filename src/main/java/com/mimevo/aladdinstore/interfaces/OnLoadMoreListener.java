package com.mimevo.aladdinstore.interfaces;

/**
 * Asked for the next page when a list is scrolled near its end.
 */
public interface OnLoadMoreListener {

    void onLoadMore();
}
