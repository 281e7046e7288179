/*
 * One process-wide CompositeSubscription gathers each request Subscription that callers add.
 */
package com.miriria.base_self_innovate.base_network;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the running requests' subscriptions.
 */
public class RxUtils {

    private static RxUtils INSTANCE;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * synchronized makes the lazy creation happen once, even when several threads make the first
     * call at the same moment.
     */
    public static synchronized RxUtils getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RxUtils();
        }
        return INSTANCE;
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }
}
