/*
 * A settings screen. onCreateView binds the text views and populateViews fills them from
 * Datastore's login state and the package version. onViewCreated wires the actions: password reset
 * and login through WebViewActivity, terms of service, rating with a web fallback, the publisher's
 * store page, app invites, and logout behind a confirmation dialog. After logout, or after any
 * activity result with RESULT_OK, the fragment detaches and reattaches itself, so onCreateView
 * runs again and shows the new login state.
 */
package com.dorrerex.godtube.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.gms.appinvite.AppInviteInvitation;
import com.dorrerex.godtube.R;
import com.dorrerex.godtube.activity.NavigationActivity;
import com.dorrerex.godtube.activity.WebViewActivity;
import com.dorrerex.godtube.util.Datastore;

public class SettingsFragment extends Fragment {

    private TextView registerForgot, termsOfService, appStore, logInOrOut, version, rate, share;
    private int appVersionCode;
    private String appVersionName;
    private Datastore mDatastore;
    private boolean loggedIn = false;
    /**
     * The reset page uses a literal 1 instead; onActivityResult does not check the request code,
     * so any of the three refreshes the screen on RESULT_OK.
     */
    private static final int REQUEST_INVITE = 0, LOGIN_REQUEST_CODE = 2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.settings_fragment, container, false);

        registerForgot = view.findViewById(R.id.register_forgot);
        termsOfService = view.findViewById(R.id.terms_of_service);
        logInOrOut = view.findViewById(R.id.log_in_out);
        version = view.findViewById(R.id.version);
        rate = view.findViewById(R.id.rate);
        share = view.findViewById(R.id.share);
        appStore = view.findViewById(R.id.app_store);

        mDatastore = new Datastore(getActivity());
        // populateViews does not use its argument and works only on the fields bound above;
        // getView() still returns null at this point.
        populateViews(getView());

        return view;
    }

    private void populateViews(View view) {
        // The assignment stores the login state in loggedIn, which the log in/out click handler
        // reads. When logged out, registerForgot keeps its layout visibility.
        if (loggedIn = mDatastore.isLoggedIn()) {
            registerForgot.setVisibility(View.VISIBLE);
            registerForgot.setText(getString(R.string.forgot_password_settings));
            logInOrOut.setText(getString(R.string.log_out));
        } else {
            logInOrOut.setText(getString(R.string.log_in));
        }

        // If the package lookup fails, the name stays null and the code 0, and the version text is
        // formatted with those values.
        try {
            appVersionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            appVersionCode = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            //nothing
        }

        version.setText(getString(R.string.version_text, appVersionName, appVersionCode));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are set here because the fields are bound in onCreateView, which has already
        // run.
        registerForgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent reset = new Intent(getActivity(), WebViewActivity.class);
                reset.putExtra("Action", "Login");
                reset.putExtra("URL", "https://accounts.example/sign-in/bst/ios-phone");
                startActivityForResult(reset, 1);
            }
        });

        termsOfService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("URL", getString(R.string.tos_url));
                getActivity().startActivity(intent);
            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries the market: scheme first; if no activity handles it, the catch opens the
                // same details page over http.
                Uri uri = Uri.parse("market://details?id=" + getActivity().getApplicationContext().getPackageName());
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
                marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                try {
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getApplicationContext().getPackageName())));
                }
            }
        });

        appStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fixed publisher search on the store's website.
                Uri uri = Uri.parse("http://play.google.com/store/search?q=pub:Sample Publisher");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent invitationIntent = new AppInviteInvitation
                        .IntentBuilder("Share GodTube")
                        .setMessage("Check out this great app called GodTube by Sample Studio!")
                        .setDeepLink(Uri.parse("https://www.videoapp.example"))
                        .setCallToActionText("Open")
                        .build();
                // A RESULT_OK result for this request also refreshes the screen in
                // onActivityResult.
                startActivityForResult(invitationIntent, REQUEST_INVITE);
            }
        });

        logInOrOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loggedIn reflects the last populateViews run, not a fresh Datastore read.
                if (loggedIn) {
                    final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                            .setTitle(getString(R.string.are_you_sure))
                            .setMessage(getString(R.string.you_will_be_logged_out))
                            .setPositiveButton(getString(R.string.log_out), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    logout();
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();

                    // Colours both buttons in onShow, because the dialog's buttons are only
                    // available once it is shown.
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            Button no = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                            no.setTextColor(getActivity().getResources().getColor(R.color.color_accent));
                            Button yes = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                            yes.setTextColor(getActivity().getResources().getColor(R.color.color_accent));
                        }
                    });

                    dialog.show();
                } else {
                    // open login activity
                    Intent login_intent = new Intent(getActivity(), WebViewActivity.class);
                    login_intent.putExtra("Action", "Login");
                    login_intent.putExtra("URL", "https://accounts.example/sign-in/bst/ios-phone");
                    startActivityForResult(login_intent, LOGIN_REQUEST_CODE);
                }
            }
        });
    }

    private void logout() {
        // Passes null to Datastore's login state and resets the local flag. The detach and attach
        // that follow make onCreateView and populateViews run again with the new state.
        mDatastore.setLoggedIn(null);
        loggedIn = false;
        getFragmentManager().beginTransaction().detach(SettingsFragment.this)
                .attach(SettingsFragment.this).commit();
    }

    @Override
    public void onResume() {
        // The casts require the host activity to be a NavigationActivity.
        super.onResume();
        ((NavigationActivity)getActivity()).setToolbarVisibility(View.VISIBLE);
        ((NavigationActivity) getActivity()).setToolbarTitle("Settings");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so a RESULT_OK from the invite, reset or login request
        // rebuilds the view.
        if (resultCode == Activity.RESULT_OK) {
            getFragmentManager().beginTransaction().detach(SettingsFragment.this)
                    .attach(SettingsFragment.this).commit();
        }
    }
}
