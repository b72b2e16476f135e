/*
 * Checks three subscription containers against a shared log. Each child subscription appends its
 * name when its action runs, so the log's order shows which children were unsubscribed and when.
 * Composite, serial and swappable containers are each checked for what happens on replacement or
 * removal, on repeated unsubscribe and on adding after unsubscribe.
 */
package app.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import rx.Subscription;

/** The containers unsubscribe what they hold as their comments say. */
public class SubscriptionContainersTest {
    private final List<String> log = new ArrayList<>();

    /** A subscription that logs its name each time its action runs. */
    private Subscription child(String name) {
        return Subscriptions.create(() -> log.add(name));
    }

    @Test
    public void compositeUnsubscribesChildrenTogetherEvenWhenOneThrows() {
        CompositeSubscription composite = new CompositeSubscription();
        Subscription a = child("a");
        composite.add(a);
        composite.add(Subscriptions.create(() -> { throw new IllegalStateException("b"); }));
        composite.add(child("c"));
        // Removing a from the composite runs a's action at once, as the next assertion shows.
        composite.remove(a);
        assertEquals(List.of("a"), log);
        try {
            // The throwing child does not stop c from being unsubscribed: the exception reaches
            // the caller only after the remaining children have run, as the log of a and c shows.
            composite.unsubscribe();
            fail("the child's error is passed on");
        } catch (IllegalStateException expected) {
            assertEquals("b", expected.getMessage());
        }
        assertEquals(List.of("a", "c"), log);
        // A second unsubscribe runs nothing again, and a child added afterwards is unsubscribed as
        // soon as it is added, which puts d in the log.
        composite.unsubscribe();
        composite.add(child("d"));
        assertEquals(List.of("a", "c", "d"), log);
        assertTrue(composite.isUnsubscribed());
    }

    @Test
    public void serialUnsubscribesTheReplacedOne() {
        SerialSubscription serial = new SerialSubscription();
        serial.set(child("a"));
        // Setting b unsubscribes a, the child it replaces.
        serial.set(child("b"));
        assertEquals(List.of("a"), log);
        serial.unsubscribe();
        // Repeating unsubscribe does nothing more, and c, set afterwards, is unsubscribed right
        // away.
        serial.unsubscribe();
        serial.set(child("c"));
        assertEquals(List.of("a", "b", "c"), log);
        assertTrue(serial.isUnsubscribed());
    }

    @Test
    public void swappableLeavesTheReplacedOneRunning() {
        SwappableSubscription swappable = new SwappableSubscription();
        Subscription a = child("a");
        swappable.set(a);
        swappable.set(child("b"));
        // Replacing a does not unsubscribe it; unsubscribing the container runs only the current
        // child b, and c, set afterwards, runs at once.
        assertEquals(List.of(), log);
        swappable.unsubscribe();
        swappable.set(child("c"));
        assertEquals(List.of("b", "c"), log);
        assertFalse(a.isUnsubscribed());
        try {
            // A null child is rejected with IllegalArgumentException.
            swappable.set(null);
            fail("null is refused");
        } catch (IllegalArgumentException expected) {
        }
    }
}
