/*
 * Tests how AppAsync turns a list of strings into a request to the API from startApi, and what its
 * listener receives. call() is the single path: it runs the task, attaches a listener and waits
 * until onPostExecuteConcluded hands over the results. model() then takes the one parsed reply out
 * of the list that call() returned.
 */
package com.dorrerex.godtube;

import static com.dorrerex.host.AppHost.startApi;
import static com.dorrerex.host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrerex.godtube.async.AppAsync;
import com.dorrerex.godtube.model.Model_Add_Favorite;
import com.dorrerex.godtube.model.Model_Favorites;
import com.dorrerex.godtube.model.Model_Search;
import com.dorrerex.godtube.model.Model_Uploads;
import com.dorrerex.godtube.util.Datastore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppAsyncTest {

    @Before
    public void setUp() throws Exception {
        startApi();
    }

    /** Runs one request through AppAsync as the app does and returns what its listener got. */
    private static ArrayList call(String... endpoint) {
        // A one-element array lets the anonymous listener store a value that the enclosing method
        // can read.
        final ArrayList[] got = new ArrayList[1];
        AppAsync task = new AppAsync(RuntimeEnvironment.getApplication());
        // The listener is attached after execute, so the test relies on the result being delivered
        // later rather than during execute.
        task.execute(new ArrayList<>(Arrays.asList(endpoint)));
        task.setListener(new AppAsync.AppAsyncTaskListener() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecuteConcluded(String result, ArrayList results) {
                got[0] = results;
            }
        });
        // null means no callback yet; an empty list counts as a delivered result, which
        // aFailedRequestGivesNoResults relies on.
        waitFor(() -> got[0] != null);
        return got[0];
    }

    private static <T> T model(ArrayList results) {
        assertEquals(1, results.size());
        // The results hold one inner list whose first element is the parsed reply; the unchecked
        // cast takes its type from the caller's variable.
        return (T) ((ArrayList) results.get(0)).get(0);
    }

    @Test
    public void slotsAreFilledInOrderAndEncoded() {
        // The first entry is the path and the rest fill its %s slots in order: q=amazing grace,
        // p=1, ps=20.
        Model_Search search = model(call("/search/?q=%s&p=%s&ps=%s", "amazing grace", "1", "20"));
        assertEquals(1, search.results.size());
        assertEquals("Amazing Grace", search.results.get(0).name);
        // an unencoded "&" would end the query after "grace " and match more
        search = model(call("/search/?q=%s&p=1&ps=20", "grace &ps=1"));
        assertEquals(0, search.results.size());
    }

    @Test
    public void extraEntriesOfAPathWithoutSlotsAreAppendedAsSegments() {
        Datastore datastore = new Datastore(RuntimeEnvironment.getApplication());
        datastore.setAuthkey("auth-maria");
        // This path has no slots, so "rise-live" is added as a path segment after "add/". The
        // favorite is stored under the auth key set above.
        Model_Add_Favorite added = model(call("/user/favorite/add/", "rise-live"));
        assertTrue(added.success);
        assertEquals("rise-live", added.favorite.mediaKey);
        Model_Favorites favorites = model(call("/user/favorite/get/"));
        assertEquals(1, favorites.favorites.size());
        assertEquals("Rise (Live)", favorites.favorites.get(0).name);
    }

    @Test
    public void repliesCanBePassedOnAsSerializableExtras() throws Exception {
        Datastore datastore = new Datastore(RuntimeEnvironment.getApplication());
        datastore.setToken("token-maria");
        datastore.setAuthkey("auth-maria");
        // Covers an artist reply, a token-login reply, an add-favorite reply and an empty uploads
        // model.
        for (Object reply : Arrays.<Object>asList(model(call("/artist/get/%s/", "hope-ensemble")), model(call("/user/token-login/")),
                model(call("/user/favorite/add/", "rise-live")), new Model_Uploads())) {
            // writeObject throws NotSerializableException if any object reachable from the reply
            // cannot be serialized, and that exception would fail the test.
            new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(reply);
        }
    }

    @Test
    public void aFailedRequestGivesNoResults() {
        // An unknown path still calls the listener, but with an empty list.
        assertEquals(0, call("/no/such/endpoint/").size());
    }
}
