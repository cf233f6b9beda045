// Stand-in for jwenfeng PullToRefresh (not served by the registry): only the members this app calls.
package com.jwenfeng.library.pulltorefresh;

/**
 * Told by {@link PullToRefreshLayout} when the user pulled down to refresh or up to load more.
 */
public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
