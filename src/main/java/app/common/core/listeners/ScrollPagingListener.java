/*
 * Base RecyclerView scroll listener whose subclasses implement onLoadMore to fetch the numbered
 * page; reset is the hook for beginning paging again.
 */
package app.common.core.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list's paging listener: onLoadMore asks for a page (pages count from 1); reset() starts over,
 * e.g. after the list is cleared for a new search.
 */
public abstract class ScrollPagingListener extends RecyclerView.OnScrollListener {

    public ScrollPagingListener(LinearLayoutManager layoutManager) {
    }

    public void reset() {
    }

    public abstract void onLoadMore(int page);
}
