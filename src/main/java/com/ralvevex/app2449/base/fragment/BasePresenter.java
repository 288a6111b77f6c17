/*
 * Holds the Rx subscriptions and Closeable resources that subclasses register. onDestroy closes
 * the resources first, then unsubscribes them all. BaseFragment and BaseDialogFragment call
 * onDestroy.
 */
package com.ralvevex.app2449.base.fragment;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter {

    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private List<Closeable> mClosableList = new ArrayList<>();

    protected void addSubscription(Subscription subscription) {
        mCompositeSubscription.add(subscription);
    }

    protected void addCloseable(Closeable closeable) {
        mClosableList.add(closeable);
    }

    public void onDestroy() {
        closeAllRepositories();
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    private void closeAllRepositories() {
        // An IOException from any close ends the loop there: the trace is printed, later resources
        // stay open and the list is not cleared.
        try {
            for (Closeable closeable : mClosableList) {
                closeable.close();
            }
            mClosableList.clear();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
