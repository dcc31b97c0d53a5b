/*
 * Checks the payment state machine and the timeout guard under Robolectric. build wires idle to
 * paying on pay and paying to paid on confirm, and records each change the machine dispatches as
 * from>to:load, for example 1>2:order. The guard helper posts any reply to PaySession, waits past
 * the guard's delay, then drains the main looper and returns the message codes the handler
 * received.
 */
package com.chinaums.pppay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.chinaums.pppay.app.PaySession;
import com.chinaums.pppay.statemachine.State;
import com.chinaums.pppay.statemachine.StateMachine;
import com.chinaums.pppay.statemachine.Notifier;
import com.chinaums.pppay.timeout.TimeoutGuard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayLibraryTest {
    private final State idle = new State(1), paying = new State(2), paid = new State(3);
    private final Notifier pay = new Notifier(), confirm = new Notifier();
    private final StateMachine machine = new StateMachine();
    /**
     * This list is filled by the listener on the machine's own notifier. JUnit makes a new test
     * instance for each test method, so every test starts with an empty list.
     */
    private final List<String> changes = new ArrayList<>();

    private void build() {
        machine.initialize(idle);
        machine.addTransition(pay, idle, paying);
        machine.addTransition(confirm, paying, paid);
        machine.notifier.addListener(load -> {
            State.Change c = (State.Change) load;
            changes.add(c.from + ">" + c.to + ":" + c.load);
        });
    }

    @Test
    public void signalsDriveTransitionsAndDispatchChanges() {
        build();
        pay.dispatch("order");
        confirm.dispatch("ok");
        assertSame(paid, machine.getCurrent());
        assertEquals(Arrays.asList("1>2:order", "2>3:ok"), changes);
    }

    @Test
    public void wrongStateSecondTriggerAndSecondInitializeAreIgnored() {
        build();
        Notifier other = new Notifier();
        // This is a second transition out of idle on another notifier, and the test expects it
        // never to fire.
        machine.addTransition(other, idle, paying);
        // A second initialize must leave the machine at idle, as the final assertion shows.
        machine.initialize(paid);
        // confirm only leads from paying, so while the machine is idle this changes nothing.
        confirm.dispatch("early");
        other.dispatch("other");
        assertSame(idle, machine.getCurrent());
        assertEquals(0, changes.size());
    }

    private List<Integer> guard(String tradeNo, String tradeStatus) throws InterruptedException {
        final List<Integer> received = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.add(msg.what);
            }
        };
        // The guard is built with 100, and the 400 ms sleep below leaves ample time past it.
        new TimeoutGuard(RuntimeEnvironment.getApplication(), handler, 100).start();
        if (tradeNo != null) {
            PaySession.getInstance().onResponse(tradeNo, tradeStatus);
        }
        // Messages the guard posts to the main looper stay queued until the paused looper is idled
        // on the test thread, so the order sleep then idle matters.
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
        return received;
    }

    @Test
    public void responseGives9010() throws InterruptedException {
        assertEquals(Arrays.asList(9010), guard("T100", "SUCCESS"));
    }

    @Test
    public void responseWithoutStatusGives9011AndNoneGives9012() throws InterruptedException {
        // A response with an empty status yields 9011. When no response is sent at all, the guard
        // yields 9012.
        assertEquals(Arrays.asList(9011), guard("T101", ""));
        assertEquals(Arrays.asList(9012), guard(null, null));
    }
}
