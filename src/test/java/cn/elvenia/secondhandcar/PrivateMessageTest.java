/*
 * Sends a private message from a logged-in session and checks it appears as the sender's own. The
 * test adds a second user to the server's store and opens the conversation with that user through
 * LeavingMessageConversationActivity.startAc. It then builds the screen from the intent that call
 * recorded, types a message and sends it. Finally it looks for the message among the list's
 * laid-out rows. AppHost supplies the server, launch, login, clicks and the polling helpers.
 */
package cn.elvenia.secondhandcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.Store;
import cn.elvenia.secondhandcar.Activities.generalmessage.LeavingMessageConversationActivity;
import cn.elvenia.ustcar.R;

/** A private message to another user: sent from the conversation screen, it shows in the list as my own. */
@RunWith(RobolectricTestRunner.class)
public class PrivateMessageTest {

    /**
     * Runs once before the tests so the app's requests have a server to reach.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.server();
    }

    @Test
    public void sentMessageShowsInTheConversation() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launch().get();
        AppHost.logIn(main);
        Store.User seller = AppHost.server().store.addUser("13700001234", "seller66");

        // Robolectric only records the start on main's shadow, so the screen is built from that
        // recorded intent and gets the same extras: the seller id as a string, and the name.
        LeavingMessageConversationActivity.startAc(main, String.valueOf(seller.id), seller.name);
        LeavingMessageConversationActivity conversation = Robolectric.buildActivity(LeavingMessageConversationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        AppHost.idle(500);
        assertEquals(seller.name, ((TextView) conversation.findViewById(R.id.tv_toolbar_title)).getText().toString());

        EditText box = (EditText) conversation.findViewById(R.id.edt_leaving_message);
        box.setText("车还在吗？周末能看车吗");
        AppHost.click(conversation.findViewById(R.id.btn_send_leaving_message));
        RecyclerView list = (RecyclerView) conversation.findViewById(R.id.list);
        // Sending is asynchronous, so the test polls until a row with the text exists instead of
        // checking right after the click.
        AppHost.waitUntil(() -> row(list, "车还在吗？周末能看车吗") != null);

        // The assertion message ties view type 2 to the sender's own rows. The input box is
        // expected to be emptied after sending.
        assertEquals("my own message sits on the right", 2, list.getChildViewHolder(row(list, "车还在吗？周末能看车吗")).getItemViewType());
        assertEquals("", box.getText().toString());
    }

    /**
     * Scans only the rows currently laid out, not the whole adapter. Rows without a content
     * TextView are skipped, and null means no row's text matched exactly.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = (TextView) list.getChildAt(i).findViewById(R.id.content);
            if (content != null && text.equals(content.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
