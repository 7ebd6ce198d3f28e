/*
 * Tests DBHandler's message store: addNewMessage stores a message under a numeric id with a read
 * state and a visibility flag, and the queries read back visible messages, the unread count and
 * whether an id is known. Each test builds its own DBHandler on the Robolectric application, so
 * messages from one test are not seen in the other.
 */
package com.dorrerex.godtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrerex.godtube.model.MessagesModel;
import com.dorrerex.godtube.util.DBHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessagesStoreTest {

    /**
     * The id is left unset; DBHandler fills it from the number passed to addNewMessage.
     */
    private static MessagesModel message(String title, String date, String offerlink) {
        MessagesModel model = new MessagesModel();
        model.setTitle(title);
        model.setDate(date);
        model.setOfferlink(offerlink);
        return model;
    }

    @Test
    public void keepsMessagesWithTheirReadAndVisibleState() {
        DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());
        // The last two arguments are the read state as text and a visibility flag of 1.
        db.addNewMessage(1, message("Welcome", "2026-12-01", "https://offer.example/1"), "unread", 1);
        db.addNewMessage(2, message("New videos", "2026-12-02", "https://offer.example/2"), "unread", 1);
        db.addNewMessage(3, message("Old news", "2026-11-01", "https://offer.example/3"), "read", 1);

        List<MessagesModel> visible = db.getVisibleMessages();
        assertEquals(3, visible.size());
        // Visible messages come back in id order here, with every field as stored.
        assertEquals("1", visible.get(0).getId());
        assertEquals("Welcome", visible.get(0).getTitle());
        assertEquals("2026-12-01", visible.get(0).getDate());
        assertEquals("https://offer.example/1", visible.get(0).getOfferlink());
        // Two of the three messages were added as unread.
        assertEquals(2, db.getUnreadMessageCount());

        db.markAsRead("1");
        assertTrue(db.isMessageRead("1"));
        assertFalse(db.isMessageRead("2"));
        assertEquals(1, db.getUnreadMessageCount());

        // After deletion, message 2 is neither visible nor counted as unread, yet checkMessageId
        // still finds id 2, so the id stays on record.
        db.deleteMessage("2");
        assertEquals(2, db.getVisibleMessages().size());
        assertEquals(0, db.getUnreadMessageCount());
        assertTrue(db.checkMessageId(2));
        // An id that was never added is not found.
        assertFalse(db.checkMessageId(9));
    }

    @Test
    public void aStoredIdIsNotReplaced() {
        DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());
        db.addNewMessage(7, message("First", "2026-12-01", "https://offer.example/7"), "unread", 1);
        // A second add with id 7 changes nothing: the first title and its unread state remain.
        db.addNewMessage(7, message("Second", "2026-12-02", "https://offer.example/8"), "read", 1);
        List<MessagesModel> visible = db.getVisibleMessages();
        assertEquals(1, visible.size());
        assertEquals("First", visible.get(0).getTitle());
        assertEquals(1, db.getUnreadMessageCount());
    }
}
