/*
 * Passes the list's LinearLayoutManager up to ScrollPagingListener for OutgoingTransfersFragment;
 * onLoadMore writes a log line under the "volley" tag for each page event.
 */
package com.selbeto.EXC.UI.fragments;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.core.listeners.ScrollPagingListener;

class LoadMoreScrollListener extends ScrollPagingListener {
    private final OutgoingTransfersFragment owner;

    LoadMoreScrollListener(final OutgoingTransfersFragment owner, final LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.owner = owner;
    }

    @Override
    public void onLoadMore(final int page) {
        Log.i("volley", "onLoadMore: ");
    }
}
