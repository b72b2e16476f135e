/*
 * Keeps the current subscription and an unsubscribed flag in one immutable SwapState behind an
 * AtomicReference, changed by compare-and-set retry loops. It matches SerialSubscription except
 * that a successful set leaves the replaced subscription untouched. After unsubscribe, set
 * unsubscribes its argument rather than storing it, and unsubscribe reaches only the subscription
 * current at that moment.
 */
package app.subscriptions;

import rx.Subscription;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds one subscription that can be replaced without unsubscribing the
 * previous one; unsubscribing this unsubscribes the current one.
 */
public final class SwappableSubscription implements Subscription {

    final AtomicReference<SwapState> state;
    {
        // Starts from an empty placeholder, so unsubscribe has a non-null subscription to call
        // even if set never ran.
        state = new AtomicReference<SwapState>(new SwapState(false, Subscriptions.empty()));
    }

    public void set(Subscription newSubscription) {
        if (newSubscription == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }
        AtomicReference<SwapState> localState = state;
        for (;;) {
            SwapState s = localState.get();
            if (s.unsubscribed) {
                newSubscription.unsubscribe();
                return;
            }
            SwapState swap = s.withSubscription(newSubscription);
            // On success nothing is done with s.subscription. A failed swap means another thread
            // changed the state, so the loop rereads it and retries.
            if (localState.compareAndSet(s, swap)) {
                return;
            }
        }
    }

    @Override
    public boolean isUnsubscribed() {
        return state.get().unsubscribed;
    }

    @Override
    public void unsubscribe() {
        AtomicReference<SwapState> localState = state;
        SwapState s;
        for (;;) {
            s = localState.get();
            if (s.unsubscribed) {
                return;
            }
            // s keeps the snapshot that won the swap. Only the winning thread unsubscribes the
            // subscription that was current when the state was marked.
            if (localState.compareAndSet(s, s.markUnsubscribed())) {
                break;
            }
        }
        s.subscription.unsubscribe();
    }

    /**
     * Immutable snapshot. Each change creates a new instance, so compare-and-set compares whole
     * states by identity.
     */
    private static final class SwapState {
        final boolean unsubscribed;
        final Subscription subscription;

        SwapState(boolean unsubscribed, Subscription subscription) {
            this.unsubscribed = unsubscribed;
            this.subscription = subscription;
        }

        SwapState markUnsubscribed() {
            return new SwapState(true, subscription);
        }

        SwapState withSubscription(Subscription subscription) {
            return new SwapState(unsubscribed, subscription);
        }
    }
}
