/*
 * Static factories for Subscription. empty and create each return a new ActionSubscription, while
 * unsubscribed hands out one shared instance that already reports itself unsubscribed.
 */
package app.subscriptions;

import rx.Subscription;
import rx.functions.Action0;

public final class Subscriptions {

    private static final EmptySubscription UNSUBSCRIBED = new EmptySubscription();

    /**
     * A new instance on each call: it starts subscribed and runs nothing when unsubscribed.
     */
    public static Subscription empty() {
        return ActionSubscription.create();
    }

    public static Subscription create(Action0 action) {
        return ActionSubscription.createFrom(action);
    }

    public static Subscription unsubscribed() {
        return UNSUBSCRIBED;
    }

    /**
     * Stateless, so the single UNSUBSCRIBED instance can be shared; unsubscribe has no effect.
     */
    static final class EmptySubscription implements Subscription {
        @Override
        public boolean isUnsubscribed() {
            return true;
        }
        @Override
        public void unsubscribe() {
        }
    }
}
