/*
 * Builds a request URL from the api_url string resource and the endpoint list, then sends it with
 * the Token and AuthKey headers that Datastore holds. A 200 reply is parsed with Gson into the
 * model class matched by the path's prefix. The work runs in doInBackground; the body is kept in a
 * field and handed to the listener on the main thread in onPostExecute, together with the result
 * list. A non-200 code or an unmatched path yields a null body and an empty list. A failure after
 * the body is read passes the body with an empty list.
 */
package com.dorrerex.godtube.async;

import android.content.Context;
import android.os.AsyncTask;

import com.dorrerex.godtube.R;
import com.dorrerex.godtube.model.Model_Add_Favorite;
import com.dorrerex.godtube.model.Model_All_Artist;
import com.dorrerex.godtube.model.Model_Category_Individual;
import com.dorrerex.godtube.model.Model_Favorites;
import com.dorrerex.godtube.model.Model_Featured;
import com.dorrerex.godtube.model.Model_Individual_Artist;
import com.dorrerex.godtube.model.Model_Individual_Media;
import com.dorrerex.godtube.model.Model_Search;
import com.dorrerex.godtube.model.Model_Token_Login;
import com.dorrerex.godtube.model.Model_Top_Artist;
import com.dorrerex.godtube.util.Datastore;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Calls one API endpoint and reads the JSON reply into the model that its path names. The
 * endpoint list holds the path first; the other entries fill its %s slots in order, URL-encoded,
 * or, when the path has no slot, are appended as path segments each followed by "/". The listener
 * gets the body and [[model]], or an empty list when the request failed.
 */
public class AppAsync extends AsyncTask<ArrayList<String>, Void, ArrayList> {

    public interface AppAsyncTaskListener {
        void onPreExecute();

        void onPostExecuteConcluded(String result, ArrayList results);
    }

    /**
     * Matched by prefix in insertion order, which LinkedHashMap keeps, and the first key that
     * starts the path wins. For example, "/artist/get/%s/" starts with "/artist/get/" and maps to
     * Model_Individual_Artist. Favorite add and delete replies both read into the same model.
     */
    private static final Map<String, Class<?>> MODELS = new LinkedHashMap<>();

    static {
        MODELS.put("/media/featured/", Model_Featured.class);
        MODELS.put("/media/get/", Model_Individual_Media.class);
        MODELS.put("/artist/top/", Model_Top_Artist.class);
        MODELS.put("/artist/all/", Model_All_Artist.class);
        MODELS.put("/artist/get/", Model_Individual_Artist.class);
        MODELS.put("/category/get/", Model_Category_Individual.class);
        MODELS.put("/search/", Model_Search.class);
        MODELS.put("/user/token-login/", Model_Token_Login.class);
        MODELS.put("/user/favorite/get/", Model_Favorites.class);
        MODELS.put("/user/favorite/add/", Model_Add_Favorite.class);
        MODELS.put("/user/favorite/delete/", Model_Add_Favorite.class);
    }

    private final String baseUrl;
    private final Datastore datastore;
    private AppAsyncTaskListener listener;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask makes the background write
     * visible to the main-thread callback.
     */
    private String body;

    public AppAsync(Context context) {
        baseUrl = context.getString(R.string.api_url);
        datastore = new Datastore(context);
    }

    public void setListener(AppAsyncTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        // execute() runs this before the caller can set the listener.
        if (listener != null) {
            listener.onPreExecute();
        }
    }

    @Override
    protected ArrayList doInBackground(ArrayList<String>... endpoints) {
        ArrayList<ArrayList<Object>> results = new ArrayList<>();
        // Only the first argument passed to execute is used.
        ArrayList<String> endpoint = endpoints[0];
        Class<?> model = modelFor(endpoint.get(0));
        try {
            // buildPath runs inside the try, so a path with more %s slots than values throws a
            // runtime format exception and ends as an empty result.
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + buildPath(endpoint)).openConnection();
            connection.setRequestProperty("Token", datastore.getToken());
            connection.setRequestProperty("AuthKey", datastore.getAuthKey());
            // The model check comes after the request, so an unmatched path still makes the
            // network call before returning an empty list.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK || model == null) {
                return results;
            }
            body = read(connection.getInputStream());
            ArrayList<Object> row = new ArrayList<>();
            // A success yields one row holding one parsed object; callers cast that row to a typed
            // list and addAll it.
            row.add(new Gson().fromJson(body, model));
            results.add(row);
        } catch (IOException | RuntimeException e) {
            // Gson's parse errors are runtime exceptions, so they end up here as well.
            e.printStackTrace();
        }
        return results;
    }

    @Override
    protected void onPostExecute(ArrayList results) {
        if (listener != null) {
            listener.onPostExecuteConcluded(body, results);
        }
    }

    private static String buildPath(ArrayList<String> endpoint) throws UnsupportedEncodingException {
        // For example, ["/artist/get/%s/", "a b"] gives "/artist/get/a+b/", because URLEncoder
        // turns a space into "+". ["/user/favorite/add/", "k"] gives "/user/favorite/add/k/".
        // String.format ignores values beyond the slots.
        String path = endpoint.get(0);
        if (path.contains("%s")) {
            Object[] values = new Object[endpoint.size() - 1];
            for (int i = 1; i < endpoint.size(); i++) {
                values[i - 1] = URLEncoder.encode(String.valueOf(endpoint.get(i)), "UTF-8");
            }
            return String.format(path, values);
        }
        StringBuilder builder = new StringBuilder(path);
        for (int i = 1; i < endpoint.size(); i++) {
            builder.append(URLEncoder.encode(String.valueOf(endpoint.get(i)), "UTF-8")).append("/");
        }
        return builder.toString();
    }

    /**
     * Returns null when no key is a prefix of the path.
     */
    private static Class<?> modelFor(String path) {
        for (Map.Entry<String, Class<?>> entry : MODELS.entrySet()) {
            if (path.startsWith(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        // Reads the body in 8 KB chunks, then decodes all of it as UTF-8.
        return out.toString("UTF-8");
    }
}
