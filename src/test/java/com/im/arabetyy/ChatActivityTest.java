/*
 * Drives ChatActivity under Robolectric: each test builds it from an intent, types into chatEt,
 * clicks send, then moves the main looper's clock forward so the delayed reply is posted. Rows are
 * read back as ChatMessage items from the messagesContainer adapter. The helpers share no state,
 * and each test opens its own activity.
 */
package com.im.arabetyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private ChatActivity open(Intent intent) {
        // setup runs create, start and resume, so views and listeners are ready.
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private ListView messages(ChatActivity activity) {
        return activity.findViewById(R.id.messagesContainer);
    }

    private ChatMessage message(ChatActivity activity, int i) {
        return (ChatMessage) messages(activity).getAdapter().getItem(i);
    }

    private void send(ChatActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.chatEt)).setText(text);
        // The click runs the send handler at once; the reply only arrives after the clock is
        // advanced.
        activity.findViewById(R.id.send).performClick();
    }

    private void wait(int millis) {
        // Moves the paused main looper's fake clock, running only tasks due within that span, so
        // no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Sends text and returns the reply shown once the delay has passed. */
    private String replyTo(ChatActivity activity, String text) {
        // The count before sending locates the new rows: with 4 rows, the user's lands at index 4
        // and the reply at 5.
        int count = messages(activity).getCount();
        send(activity, text);
        wait(10000);
        // Exactly two new rows shows that 10000 ms covers the reply delay and that one send gives
        // one reply.
        assertEquals(count + 2, messages(activity).getCount());
        return message(activity, count + 1).getMessage();
    }

    private int avatar(ChatActivity activity) {
        ImageView ico = activity.findViewById(R.id.icoimg);
        return shadowOf(ico.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void headerShowsNameAndAvatarFromExtras() {
        ChatActivity activity = open(new Intent().putExtra("name", "Maya").putExtra("pos", 2));
        assertEquals("Maya", ((TextView) activity.findViewById(R.id.nameTv)).getText().toString());
        // Position 2 selects the third avatar.
        assertEquals(R.drawable.three, avatar(activity));

        activity = open(new Intent());
        assertEquals("", ((TextView) activity.findViewById(R.id.nameTv)).getText().toString());
        // Without extras the name is empty and the first avatar is shown.
        assertEquals(R.drawable.one, avatar(activity));
    }

    @Test
    public void sendingShowsUserRowAndClearsField() {
        ChatActivity activity = open(new Intent());
        send(activity, "hello there");
        ListView list = messages(activity);
        assertEquals(1, list.getCount());
        LinearLayout row = (LinearLayout) list.getAdapter().getView(0, null, list);
        assertEquals("hello there", ((TextView) row.findViewById(R.id.txtMessage)).getText().toString());
        assertEquals(message(activity, 0).getDate(), ((TextView) row.findViewById(R.id.txtInfo)).getText().toString());
        assertTrue(message(activity, 0).getDate().length() > 0);
        // The mask drops the vertical bits so only left or right is compared.
        assertEquals(Gravity.RIGHT, row.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals("", ((EditText) activity.findViewById(R.id.chatEt)).getText().toString());
    }

    @Test
    public void emptyFieldSendsNothing() {
        ChatActivity activity = open(new Intent());
        send(activity, "");
        wait(10000);
        assertEquals(0, messages(activity).getCount());
    }

    @Test
    public void replyComesOnTheLeftAfterTheDelay() {
        ChatActivity activity = open(new Intent());
        send(activity, "how are you");
        // After 6999 ms only the user's row is shown, and after 10000 ms in total the reply is
        // shown, so the delay lies between them.
        wait(6999);
        assertEquals(1, messages(activity).getCount());
        wait(3001);
        ListView list = messages(activity);
        assertEquals(2, list.getCount());
        assertEquals("good", message(activity, 1).getMessage());
        LinearLayout row = (LinearLayout) list.getAdapter().getView(1, null, list);
        assertEquals(Gravity.LEFT, row.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void replyIsSearchedByTrimmedMessageThenWordThenAtRandom() {
        ChatActivity activity = open(new Intent());
        // Surrounding spaces are trimmed before the whole message is looked up.
        assertEquals("miss you too", replyTo(activity, "  miss you "));
        assertEquals("love you too", replyTo(activity, "love"));
        assertEquals("kisses :****", replyTo(activity, "thanks"));
        // Neither a short word nor the empty word of a double space matches a trigger.
        for (String text : new String[] {"a", "zzz  zzz"}) {
            String random = replyTo(activity, text);
            // The reply text doubles as the failure message, naming the unexpected reply.
            assertTrue(random, Arrays.asList(activity.autoRandomResponse).contains(random));
        }
    }

    @Test
    public void backFinishes() {
        ChatActivity activity = open(new Intent());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
