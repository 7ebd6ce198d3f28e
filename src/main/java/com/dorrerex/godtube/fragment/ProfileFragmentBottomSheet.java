/*
 * A bottom sheet that shows a favorite's title and a remove button. Tapping remove sends the
 * favorite delete endpoint, with the media key, through AppAsync and dismisses the sheet at once.
 * When the task completes, a broadcast with action "com.dorrerex.godtube" asks the fragment tagged
 * "Profile Fragment" to show a snackbar and reload.
 */
package com.dorrerex.godtube.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.dorrerex.godtube.R;
import com.dorrerex.godtube.async.AppAsync;
import com.dorrerex.godtube.util.Datastore;

import java.util.ArrayList;

public class ProfileFragmentBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener{

    private Context mContext;
    private String mediaKey, mTitle;
    private View rootView;
    private Datastore dataStore;

    /**
     * Sets the context, key and title. mContext and mediaKey are read when remove is tapped, and
     * mTitle when the view is built. The key and title are kept as arguments too, and onAttach
     * reads them back, so that a sheet re-created by the system still has them.
     */
    public void setMedia(Context context, String mediaKey, String mTitle) {
        mContext = context;
        this.mediaKey = mediaKey;
        this.mTitle = mTitle;
        Bundle arguments = new Bundle();
        arguments.putString("MediaKey", mediaKey);
        arguments.putString("Title", mTitle);
        setArguments(arguments);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // getArguments() is null unless setMedia ran before the sheet was attached.
        mediaKey = getArguments().getString("MediaKey");
        mTitle = getArguments().getString("Title");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.profile_fragment_bottom_sheet, container, false);
        dataStore = new Datastore(getActivity());
        getData();

        return rootView;
    }

    /**
     * Makes no request: it only binds the title and wires the button to onClick.
     */
    private void getData() {
        ((TextView)rootView.findViewById(R.id.media_title)).setText(mTitle);
        MaterialButton removeButton = rootView.findViewById(R.id.remove_button);

        removeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.remove_button) {
            ArrayList<String> endpoint = new ArrayList<>();
            endpoint.add("/user/favorite/delete/");
            // The key follows the path, as the argument for AppAsync.
            endpoint.add(mediaKey);

            // Uses the stored mContext rather than getActivity(), because the sheet is dismissed
            // below before the task returns and getActivity() returns null once it is detached.
            AppAsync appAsync = new AppAsync(mContext);
            appAsync.execute(endpoint);
            appAsync.setListener(new AppAsync.AppAsyncTaskListener() {
                @Override
                public void onPreExecute() {

                }

                @Override
                public void onPostExecuteConcluded(String result, ArrayList results) {
                    SendBroadcast("DisplaySnackbarAndReload", "Success", "Profile Fragment");
                }
            });

            // Runs straight after starting the task, so the sheet closes without waiting for the
            // result.
            dismiss();
        }
    }

    /**
     * A receiver must register for the "com.dorrerex.godtube" action and read these three extra
     * keys; the tag names the fragment to reload.
     */
    private void SendBroadcast(String action, String result, String tag) {
        Intent intent = new Intent();
        intent.setAction("com.dorrerex.godtube");
        intent.putExtra("Bottom Sheet Action", action);
        intent.putExtra("Bottom Sheet Result", result);
        intent.putExtra("Bottom Sheet Fragment Tag", tag);
        mContext.sendBroadcast(intent);
    }
}
