/*
 * Persists a login flag and user identity strings (token, auth key, email, name) in one private
 * SharedPreferences file. Each setter writes through the single editor created in the constructor
 * and commits synchronously. Getters read straight from the preferences and return false or an
 * empty string when nothing is stored.
 */
package com.dorrerex.godtube.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Datastore {

    private static final String DATASTORE_PREFNAME = "godtube_v2.0";
    private final SharedPreferences sharedPrefs;
    private final SharedPreferences.Editor editor;

    private static final String ARCHIVE_LOGGED_IN = "godtube_logged_in_v2.0";
    private static final String RETRIEVE_TOKEN = "godtube_retrieve_user_token_v2.0";
    private static final String RETRIEVE_AUTHKEY = "godtube_retrieve_authkey_v2.0";
    private static final String RETRIEVE_EMAIL = "godtube_retrieve_email_v2.0";
    private static final String RETRIEVE_NAME = "godtube_retrieve_name_v2.0";

    public Datastore(Context context) {
        sharedPrefs = context.getSharedPreferences(DATASTORE_PREFNAME, Context.MODE_PRIVATE);
        editor = sharedPrefs.edit();
    }

    /**
     * Any non-null status, even an empty string, stores true; only null stores false.
     */
    public void setLoggedIn( String status){
        if(status==null){
            editor.putBoolean(ARCHIVE_LOGGED_IN, false);
            editor.commit();
        }
        else {
            editor.putBoolean(ARCHIVE_LOGGED_IN, true);
            editor.commit();
        }
    }

    public boolean isLoggedIn(){ return sharedPrefs.getBoolean(ARCHIVE_LOGGED_IN, false); }

    /**
     * A null argument is ignored and the previous value stays, so this setter and the other string
     * setters cannot clear a stored value.
     */
    public void setToken(String token){
        if(token!=null)
        this.editor.putString(RETRIEVE_TOKEN, token).commit();
    }

    public String getToken(){
        // An empty string comes back both when nothing is stored and when an empty value was
        // stored, so callers cannot tell these two cases apart.
        return sharedPrefs.getString(RETRIEVE_TOKEN, "");
    }

    public void setAuthkey(String authkey){
        if(authkey!=null)
        editor.putString(RETRIEVE_AUTHKEY, authkey).commit();
    }

    public String getAuthKey(){
        return sharedPrefs.getString(RETRIEVE_AUTHKEY, "");
    }

    public void setEmail(String email){
        if(email!=null)
        editor.putString(RETRIEVE_EMAIL, email).commit();
    }

    public String getEmail(){
        return sharedPrefs.getString(RETRIEVE_EMAIL, "");
    }

    public void setName(String name){
        if(name!=null)
        editor.putString(RETRIEVE_NAME, name).commit();
    }

    public String getName(){
        return sharedPrefs.getString(RETRIEVE_NAME, "");
    }
}
