/*
 * Keeps the current subscription and an unsubscribed flag together in one immutable SerialState,
 * held in an AtomicReference and changed by compare-and-set retry loops. set installs the new
 * subscription and then unsubscribes the one it replaced. unsubscribe marks the state and
 * unsubscribes whatever is current. Once the state is marked, set unsubscribes its argument
 * instead of storing it.
 */
package app.subscriptions;

import rx.Subscription;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds one subscription; setting a new one unsubscribes the replaced one.
 */
public final class SerialSubscription implements Subscription {

    final AtomicReference<SerialState> state;
    {
        // Starts from an empty placeholder, so the first set and an early unsubscribe both have a
        // non-null subscription to call.
        state = new AtomicReference<SerialState>(new SerialState(false, Subscriptions.empty()));
    }

    public void set(Subscription newSubscription) {
        if (newSubscription == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }
        AtomicReference<SerialState> localState = state;
        for (;;) {
            SerialState s = localState.get();
            if (s.unsubscribed) {
                newSubscription.unsubscribe();
                return;
            }
            SerialState swap = s.withSubscription(newSubscription);
            // The replaced subscription is unsubscribed only after the swap wins. A failed
            // compare-and-set means another thread changed the state, so the loop rereads it and
            // tries again.
            if (localState.compareAndSet(s, swap)) {
                s.subscription.unsubscribe();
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
        AtomicReference<SerialState> localState = state;
        SerialState s;
        for (;;) {
            s = localState.get();
            if (s.unsubscribed) {
                return;
            }
            // s keeps the snapshot that won the swap. Its subscription was current at the moment
            // of marking, so only the thread whose swap succeeded unsubscribes it.
            if (localState.compareAndSet(s, s.markUnsubscribed())) {
                break;
            }
        }
        s.subscription.unsubscribe();
    }

    /**
     * Immutable snapshot. Every change builds a new instance, so compare-and-set compares whole
     * states by identity.
     */
    private static final class SerialState {
        final boolean unsubscribed;
        final Subscription subscription;

        SerialState(boolean unsubscribed, Subscription subscription) {
            this.unsubscribed = unsubscribed;
            this.subscription = subscription;
        }

        SerialState markUnsubscribed() {
            return new SerialState(true, subscription);
        }

        SerialState withSubscription(Subscription subscription) {
            return new SerialState(unsubscribed, subscription);
        }
    }
}
