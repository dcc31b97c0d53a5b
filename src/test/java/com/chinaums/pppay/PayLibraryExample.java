/*
 * Drives the payment library by hand and prints what happens. First a three-state machine is moved
 * by two notifiers, then a timeout guard is run against three kinds of payment response. The state
 * machine part dispatches confirm before pay, to show that a signal whose source state does not
 * match changes nothing, and then sends pay and confirm in order.
 */
package com.chinaums.pppay;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.chinaums.pppay.app.PaySession;
import com.chinaums.pppay.statemachine.Notifier;
import com.chinaums.pppay.statemachine.State;
import com.chinaums.pppay.statemachine.StateMachine;
import com.chinaums.pppay.timeout.TimeoutGuard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A caller of the payment library: run with mvn -B test -Dtest=PayLibraryExample */
@RunWith(RobolectricTestRunner.class)
public class PayLibraryExample {
    @Test
    public void run() throws InterruptedException {
        State idle = new State(1), paying = new State(2), paid = new State(3);
        Notifier pay = new Notifier(), confirm = new Notifier();
        StateMachine machine = new StateMachine();
        machine.initialize(idle);
        machine.addTransition(pay, idle, paying);
        machine.addTransition(confirm, paying, paid);
        machine.notifier.addListener(load -> {
            State.Change c = (State.Change) load;
            System.out.println("state change " + c.from + " -> " + c.to + " on " + c.load);
        });
        // The machine is still idle here and confirm only leads from paying, so PayLibraryTest
        // expects no change to be printed.
        confirm.dispatch("confirm before pay");
        pay.dispatch("pay");
        confirm.dispatch("confirm");

        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                System.out.println("guard message " + msg.what);
            }
        };
        // The three entries are one response with a status, one with a null status, and null,
        // which means onResponse is never called in that round.
        String[][] responses = {{"T1", "SUCCESS"}, {"T2", null}, null};
        for (String[] response : responses) {
            System.out.println("response: " + (response == null ? "none" : response[0] + "/" + response[1]));
            new TimeoutGuard(RuntimeEnvironment.getApplication(), handler, 200).start();
            if (response != null) {
                PaySession.getInstance().onResponse(response[0], response[1]);
            }
            // The sleep runs past the 200 given to the guard, and idling the main looper then lets
            // any message the guard posted reach handleMessage on this thread.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
