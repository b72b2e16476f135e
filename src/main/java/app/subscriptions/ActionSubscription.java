/*
 * Wraps an optional Action0 in an atomic slot. The first unsubscribe swaps in a shared no-op
 * marker and runs whatever action it replaced, so racing callers run the action at most once and
 * later calls do nothing.
 */
package app.subscriptions;

import rx.Subscription;
import rx.functions.Action0;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscription that runs its action at most once, on the first unsubscribe.
 */
public final class ActionSubscription implements Subscription {

    /**
     * isUnsubscribed compares against this exact instance, so passing it to createFrom would make
     * the new subscription report itself as already unsubscribed.
     */
    static final Action0 EMPTY_ACTION = new Action0() {
        @Override
        public void call() {
        }
    };

    final AtomicReference<Action0> action;

    public ActionSubscription() {
        // Starts with a null action: isUnsubscribed reports false, and unsubscribe stores the
        // marker but runs nothing.
        action = new AtomicReference<Action0>();
    }

    private ActionSubscription(Action0 action) {
        this.action = new AtomicReference<Action0>(action);
    }

    public static ActionSubscription create() {
        return new ActionSubscription();
    }

    public static ActionSubscription createFrom(Action0 action) {
        return new ActionSubscription(action);
    }

    @Override
    public boolean isUnsubscribed() {
        return action.get() == EMPTY_ACTION;
    }

    @Override
    public final void unsubscribe() {
        Action0 current = action.get();
        if (current != EMPTY_ACTION) {
            // The plain get above only skips the atomic write once the marker is in place.
            // getAndSet decides which of several racing callers receives the real action; every
            // other caller sees the marker.
            current = action.getAndSet(EMPTY_ACTION);
            if (current != null && current != EMPTY_ACTION) {
                current.call();
            }
        }
    }
}
