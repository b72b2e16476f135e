/*
 * Collects child subscriptions under the instance lock and unsubscribes them all once, when the
 * composite itself is unsubscribed. The volatile flag lets add, remove and unsubscribe return
 * early without locking, and each rechecks it inside the lock. A child added after unsubscribe is
 * unsubscribed at once instead of being stored. Calls into children happen outside the lock.
 */
package app.subscriptions;

import rx.Subscription;
import rx.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CompositeSubscription implements Subscription {

    /**
     * Guarded by this. Created lazily on the first add and set to null on unsubscribe. Being a
     * HashSet, adding the same child twice keeps one entry.
     */
    private Set<Subscription> subscriptions;
    private volatile boolean unsubscribed;

    /**
     * Unsubscribes every child even when some throw, collecting the throwables and rethrowing them
     * through Exceptions.throwIfAny after the loop. If none fail, es stays null and nothing is
     * thrown.
     */
    private static void unsubscribeAll(Collection<Subscription> subscriptions) {
        if (subscriptions == null) {
            return;
        }

        List<Throwable> es = null;
        for (Subscription s : subscriptions) {
            try {
                s.unsubscribe();
            } catch (Throwable e) {
                if (es == null) {
                    es = new ArrayList<Throwable>();
                }
                es.add(e);
            }
        }
        Exceptions.throwIfAny(es);
    }

    public void add(final Subscription s) {
        // A child that is already unsubscribed is neither stored nor unsubscribed again.
        if (s.isUnsubscribed()) {
            return;
        }
        if (!unsubscribed) {
            synchronized (this) {
                if (!unsubscribed) {
                    if (subscriptions == null) {
                        subscriptions = new HashSet<Subscription>(4);
                    }
                    subscriptions.add(s);
                    return;
                }
            }
        }
        // call after leaving the synchronized block so we're not holding a lock while executing this
        s.unsubscribe();
    }

    public void remove(final Subscription s) {
        if (unsubscribed) {
            return;
        }
        boolean unsubscribe = false;
        synchronized (this) {
            if (unsubscribed || subscriptions == null) {
                return;
            }
            // True only if s was in the set, so remove unsubscribes a stored child exactly once
            // and leaves a child that was never added untouched.
            unsubscribe = subscriptions.remove(s);
        }
        if (unsubscribe) {
            // if we removed successfully we then need to call unsubscribe on it (outside of the lock)
            s.unsubscribe();
        }
    }

    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }

    @Override
    public void unsubscribe() {
        if (!unsubscribed) {
            Set<Subscription> set;
            synchronized (this) {
                if (unsubscribed) {
                    return;
                }
                // The flag and the set are swapped under the lock. A concurrent add either lands
                // in the captured set or sees the flag and unsubscribes its own child.
                unsubscribed = true;
                set = subscriptions;
                subscriptions = null;
            }
            // we will only get here once
            unsubscribeAll(set);
        }
    }
}
