/*
 * Shows a WebView for a URL passed in the starting intent and completes a login once a finished
 * page's URL contains "token". It stores that token, runs an AppAsync request to
 * "/user/token-login/", saves the returned user's email, name and auth key, and finishes with
 * RESULT_OK. The "Action" extra picks one of three variants: a plain login, a login that returns
 * the "Tag" extra as "TagReturn", or a login that then sends "MediaKey" to "/user/favorite/add/",
 * broadcasts success and returns tag and media key. The endpoint lists are fields that are cleared
 * and refilled for each request.
 */
package com.dorrerex.godtube.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorrerex.godtube.R;
import com.dorrerex.godtube.async.AppAsync;
import com.dorrerex.godtube.model.Model_Token_Login;
import com.dorrerex.godtube.util.Datastore;

import java.util.ArrayList;

public class WebViewActivity extends Activity {
    /**
     * Filled from the "Tag" extra and handed back as "TagReturn" by the two reload variants. It is
     * null when that extra is absent.
     */
    private String fragment_tag;
    /**
     * Picks the branch in onPageFinished. A null value means pages load with no login handling.
     */
    private String action;
    /**
     * Filled from the "URL" extra. It stays null when the intent has no extras, and it is passed
     * to loadUrl as it is.
     */
    private String url;
    /**
     * Sent as the second element of the favorite request and returned as "MediaKeyReturn".
     */
    private String mediaKey;
    /**
     * Replaces the WebView's default user agent for every page it loads.
     */
    public static final String USER_AGENT = "Mozilla/5.0 (Linux; Android 4.1.1; Galaxy Nexus Build/JRO03C) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19";
    // android datastore
    private Datastore datastore;
    // endpoint
    private ArrayList<String> endpointdata = new ArrayList<>();
    /**
     * Holds the favorite path first and the media key second. It is cleared before filling so a
     * repeated page finish does not append a second pair.
     */
    private ArrayList<String> add_favorite_endpoint = new ArrayList<>();
    /**
     * Every list returned by token-login is appended here, but only index 0 is read. A later login
     * in the same activity therefore still saves the first user's data.
     */
    private ArrayList<Model_Token_Login> model_token_login_list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // init datastore
        datastore = new Datastore(this);
        final WebView webView = findViewById(R.id.webView);
        // JavaScript and DOM storage are turned on before the first load. clearCache(true) also
        // removes the cached disk files.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.clearCache(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUserAgentString(USER_AGENT);
        // Each extra is read only when the intent has a bundle; otherwise all four fields stay
        // null.
        if (getIntent().getExtras() != null) {
            url = getIntent().getExtras().getString("URL");
            action = getIntent().getExtras().getString("Action");
            fragment_tag = getIntent().getExtras().getString("Tag");
            mediaKey = getIntent().getExtras().getString("MediaKey");
        }
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A switch on a null String throws NullPointerException, so this return is
                // required when there is no "Action" extra.
                if (action == null) {
                    return;
                }
                switch (action) {
                    case "Login":
                        // Inside this method url is the parameter for the finished page and
                        // shadows the field. "token" may appear anywhere in the URL. Example:
                        // ".../done?token=abc" stores "abc". If the word appears only in the path,
                        // getQueryParameter returns null and null is stored.
                        if (url.contains("token")) {
                            // Get Token
                            String token = Uri.parse(url).getQueryParameter("token");
                            datastore.setToken(token);
                            datastore.setLoggedIn(token);
                            // token login endpoint
                            endpointdata.clear();
                            endpointdata.add("/user/token-login/");
                            // token login async
                            AppAsync tran_token_login = new AppAsync(WebViewActivity.this);
                            tran_token_login.execute(endpointdata);
                            // transaction
                            tran_token_login.setListener(new AppAsync.AppAsyncTaskListener() {
                                @Override
                                public void onPreExecute() {

                                }

                                @Override
                                public void onPostExecuteConcluded(String result, ArrayList model_token_login_data) {

                                    // Each element of the result is cast to a raw ArrayList and
                                    // appended. The saves and finish() run once per element, so
                                    // two elements call finish twice. An empty result saves
                                    // nothing and leaves the activity open.
                                    for (int i = 0; i < model_token_login_data.size(); i++) {
                                        model_token_login_list.addAll((ArrayList) model_token_login_data.get(i));
                                        // save email
                                        datastore.setEmail(model_token_login_list.get(0).user.email);
                                        // save name
                                        datastore.setName(model_token_login_list.get(0).user.fullName);
                                        // Save authkey
                                        datastore.setAuthkey(model_token_login_list.get(0).authKey);
                                        // return intent
                                        Intent returnIntent = new Intent();
                                        // The plain login returns only RESULT_OK and no extras.
                                        setResult(Activity.RESULT_OK, returnIntent);
                                        // finish
                                        finish();
                                    }
                                }
                            });
                        }
                        break;
                    // Same token flow as "Login". The only difference is that the result intent
                    // carries the starting tag.
                    case "Login and Reload":
                        if (url.contains("token")) {
                            // Get Token
                            String token = Uri.parse(url).getQueryParameter("token");
                            datastore.setToken(token);
                            datastore.setLoggedIn(token);
                            // token login endpoint
                            endpointdata.clear();
                            endpointdata.add("/user/token-login/");
                            // token login async
                            AppAsync tran_token_login = new AppAsync(WebViewActivity.this);
                            tran_token_login.execute(endpointdata);
                            // transaction
                            tran_token_login.setListener(new AppAsync.AppAsyncTaskListener() {
                                @Override
                                public void onPreExecute() {

                                }

                                @Override
                                public void onPostExecuteConcluded(String result, ArrayList model_token_login_data) {
                                    for (int i = 0; i < model_token_login_data.size(); i++) {
                                        model_token_login_list.addAll((ArrayList) model_token_login_data.get(i));
                                        // save email
                                        datastore.setEmail(model_token_login_list.get(0).user.email);
                                        // save name
                                        datastore.setName(model_token_login_list.get(0).user.fullName);
                                        // Save authkey
                                        datastore.setAuthkey(model_token_login_list.get(0).authKey);
                                        // return intent
                                        Intent returnIntent = new Intent();
                                        // The caller receives the tag it passed in, or null if it
                                        // passed none.
                                        returnIntent.putExtra("TagReturn", fragment_tag);
                                        setResult(Activity.RESULT_OK, returnIntent);
                                        // finish
                                        finish();
                                    }
                                }
                            });
                        }
                        break;
                    // The favorite request is started inside the login callback. This way it is
                    // sent only after the user's data has been saved.
                    case "Login Favorite and Reload":
                        if (url.contains("token")) {
                            // Get Token
                            String token = Uri.parse(url).getQueryParameter("token");
                            datastore.setToken(token);
                            datastore.setLoggedIn(token);
                            // token login endpoint
                            endpointdata.clear();
                            endpointdata.add("/user/token-login/");
                            // token login async
                            AppAsync tran_token_login = new AppAsync(WebViewActivity.this);
                            tran_token_login.execute(endpointdata);
                            // transaction
                            tran_token_login.setListener(new AppAsync.AppAsyncTaskListener() {
                                @Override
                                public void onPreExecute() {

                                }

                                @Override
                                public void onPostExecuteConcluded(String result, ArrayList model_token_login_data) {
                                    for (int i = 0; i < model_token_login_data.size(); i++) {
                                        model_token_login_list.addAll((ArrayList) model_token_login_data.get(i));
                                        // save email
                                        datastore.setEmail(model_token_login_list.get(0).user.email);
                                        // save name
                                        datastore.setName(model_token_login_list.get(0).user.fullName);
                                        // Save authkey
                                        datastore.setAuthkey(model_token_login_list.get(0).authKey);
                                        // add favorite endpoint
                                        add_favorite_endpoint.clear();
                                        // The order matters: the path comes first and the media
                                        // key second.
                                        add_favorite_endpoint.add("/user/favorite/add/");
                                        add_favorite_endpoint.add(mediaKey);
                                        // add favorite async
                                        AppAsync tran_add_favorite = new AppAsync(WebViewActivity.this);
                                        tran_add_favorite.execute(add_favorite_endpoint);
                                        // transaction
                                        tran_add_favorite.setListener(new AppAsync.AppAsyncTaskListener() {
                                            @Override
                                            public void onPreExecute() {

                                            }

                                            @Override
                                            public void onPostExecuteConcluded(String result, ArrayList model_quickAdd_response) {
                                                // Each response element sends the broadcast, sets
                                                // the result and calls finish. An empty response
                                                // shows no success message and leaves the activity
                                                // open.
                                                for (int i = 0; i < model_quickAdd_response.size(); i++) {
                                                    // send broadcast
                                                    SendBroadcast("DisplaySnackbar", "Success");
                                                    // return intent
                                                    Intent returnIntent = new Intent();
                                                    returnIntent.putExtra("TagReturn", fragment_tag);
                                                    // Returns the key that was favorited together with
                                                    // the tag.
                                                    returnIntent.putExtra("MediaKeyReturn", mediaKey);
                                                    setResult(Activity.RESULT_OK, returnIntent);
                                                    // finish
                                                    finish();
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                        break;
                }
            }
        });
    }

    /**
     * The parameter action shadows the field, so here it is the bottom-sheet action such as
     * "DisplaySnackbar". Receivers for the "com.dorrerex.godtube" action read the two extras.
     */
    private void SendBroadcast(String action, String message) {
        Intent intent = new Intent();
        intent.setAction("com.dorrerex.godtube");
        intent.putExtra("Bottom Sheet Action", action);
        intent.putExtra("Bottom Sheet Result", message);
        sendBroadcast(intent);
    }
}
