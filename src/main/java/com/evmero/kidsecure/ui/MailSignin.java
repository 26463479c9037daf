/*
 * Signs in through a Google Play services client built in onCreate, then shows the account's name,
 * e-mail and picture and swaps the signed-out views for the signed-in ones. The activity adds
 * itself to the builder's lists l and m as the implementer of G0, h and j. onStart calls d(), and
 * onStop calls g() only when m() is true. A sign-in click sets shouldResolve, j stores each result
 * whose t() is true, and resolveSignInError starts that result's PendingIntent with request code
 * 0. onActivityResult then clears resolvingError and calls d() again when p is null or p.a() is
 * false.
 */
package com.evmero.kidsecure.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.Scope;
import com.evmero.kidsecure.R;

import java.io.InputStream;
import java.net.URL;

/**
 * Activity that signs in with a Google account and shows the account's name, e-mail and profile picture.
 */

public class MailSignin extends AppCompatActivity
        implements  View.OnClickListener,
        j4.e_2.b_2,
        j4.e_2.c_2 {


    /**
     * Request code for the resolution started in resolveSignInError; onActivityResult acts only on
     * this code.
     */
    private static final int REQUEST_CODE_RESOLUTION = 0;

    public k4.n0_2 googleApiClient;
    /**
     * Last result passed to j while no resolution is running. j returns early when t() is false,
     * so a stored result always has t() true.
     */
    public i4.b_2 connectionResult;

    /**
     * True from launching a resolution until its result returns or sending fails. While it is
     * true, j neither replaces the stored result nor starts another resolution.
     */
    public boolean resolvingError;
    /**
     * Set by a sign-in click while p is null or p.a() is false. Cleared by G0 and by a resolution
     * that returns without RESULT_OK, so a declined prompt isn't reopened by the next result in j.
     */
    public boolean shouldResolve;

    public ImageView profilePicView;
    public TextView nameText;
    public TextView mailText;
    public Button signOutButton;
    public TextView notSignedInText;

    public LinearLayout textContainer;
    public SignInButton signInButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);

        profilePicView = (ImageView) findViewById(R.id.imgProfilePic);
        signInButton = (SignInButton) findViewById(R.id.sign_in_button);
        signOutButton = (Button) findViewById(R.id.sign_out_button);
        nameText = (TextView) findViewById(R.id.tvName);
        mailText = (TextView) findViewById(R.id.tvMail);
        notSignedInText = (TextView) findViewById(R.id.notSignedIn_tv);
        textContainer = (LinearLayout) findViewById(R.id.text_view_container);

        signInButton.setOnClickListener(this);
        signOutButton.setOnClickListener(this);

        // The activity goes into both lists because it implements b_2 and c_2. q5.a_2.b and scope
        // c are added before b() builds the client, which is only then stored in googleApiClient.
        j4.e_2.a_2 apiClientBuilder = new j4.e_2.a_2(this);
        apiClientBuilder.l.add(this);
        apiClientBuilder.m.add(this);
        apiClientBuilder.a(q5.a_2.b);
        Scope scope = q5.a_2.c;
        l4.p_2.k(scope, "Scope must not be null");
        apiClientBuilder.a.add(scope);
        googleApiClient = apiClientBuilder.b();

    }

    @Override
    public final void onStart() {
        super.onStart();
        googleApiClient.d();
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (googleApiClient.m()) {
            googleApiClient.g();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int responseCode, Intent intent) {

        if (requestCode == REQUEST_CODE_RESOLUTION) {
            // A declined or cancelled prompt stops further automatic resolution. resolvingError is
            // cleared either way so that j can act again.
            if (responseCode != RESULT_OK) {
                shouldResolve = false;
            }

            resolvingError = false;
            k4.h1_2 connection = googleApiClient.p;
            // d() is called again only when p is null or p.a() is false.
            if (!(connection != null && connection.a())) {
                googleApiClient.d();
            }
        }

    }

    @Override
    public final void G0(Bundle bundle) {

        // Cleared first so that a later result in j does not reopen the resolution prompt.
        shouldResolve = false;
        try {

            r5.c_2 sessionApi =  q5.a_2.a(googleApiClient, true);
            sessionApi.w();

            // Without S only a toast is shown, but the views below still switch to the signed-in
            // layout.
            if(sessionApi.S!=null) {

                r5.c_2 sessionApi1 = q5.a_2.a(googleApiClient, true);
                sessionApi1.w();
                i5.c_2 sessionConfig = sessionApi1.S;
                String personName = sessionConfig.v;
                String personImage = sessionConfig.y.o;

                l4.b_2 accountClient = q5.a_2.a(googleApiClient, true);
                accountClient.w();
                String email;
                try {
                    email = ((r5.a_2) accountClient.D()).g0();
                } catch (RemoteException remoteException) {
                    // This, like any failure in the block, ends in the outer catch, which prints
                    // the trace. Text already set stays, and the view switch below still runs.
                    throw new IllegalStateException(remoteException);
                }
                nameText.setText(personName);
                mailText.setText(email);

                /*
                 *  Replace the last two characters of the image URL with 400 to request a larger picture.
                 * */

                int imageSize = personImage.length() - 2;
                // Example: a 30-character URL keeps its first 28 characters and gets "400"
                // appended. A URL shorter than 2 characters throws here and lands in the outer
                // catch.
                String modImageSizeString = personImage.substring(0, imageSize)+400;
                /**
                 * Image Loaded and Set using AsyncTask using the loader Inner Class
                 * */
                new ProfilePicLoader(profilePicView).execute(modImageSizeString);
                // The toast shows at once while the picture is still loading; the image appears
                // when the loader's onPostExecute runs.
                String welcomeMessage = "You are Logged In " + personName;
                Toast.makeText(getApplicationContext(), welcomeMessage, Toast.LENGTH_LONG).show();
            }else{
                Toast.makeText(getApplicationContext(), "Couldnt Get the Person Info", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when the block above failed or S was null.
        signInButton.setVisibility(View.GONE);
        notSignedInText.setVisibility(View.GONE);
        signOutButton.setVisibility(View.VISIBLE);
        textContainer.setVisibility(View.VISIBLE);

    }

    @Override
    public final void h(int i) {

        // Calls d() again and shows the signed-out views, hiding name and e-mail.
        googleApiClient.d();
        signInButton.setVisibility(View.VISIBLE);
        notSignedInText.setVisibility(View.VISIBLE);
        signOutButton.setVisibility(View.GONE);
        textContainer.setVisibility(View.GONE);

    }

    @Override
    public final void j(i4.b_2 result) {

        // When t() is false nothing is stored. An error dialog is shown for n_2, or for 18 when
        // i4.i_2.c returns true.
        if (!result.t()) {
            int errorCode =  result.n_2;
            if (i4.i_2.c(this, errorCode)){
                errorCode = 18;
            }
            i4.e_2.d.c(errorCode, 0, MailSignin.this,null).show();
           return;
        }
        // A resolution already running keeps priority, and the new result is dropped.
        if (resolvingError) {
            return;
        }

        this.connectionResult = result;
        // Kept for a later click; resolution starts now only if sign-in was already clicked.
        if (shouldResolve) {
            resolveSignInError();
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.sign_in_button:
               k4.h1_2 apiClient = googleApiClient.p;
                // Resolves only when not connected; without an earlier failure, resolution starts
                // when the failure arrives in j.
                if (!(apiClient!=null && apiClient.a())) {
                    shouldResolve = true;
                    if (connectionResult != null) {
                        resolveSignInError();
                    }
                }
                break;
            case R.id.sign_out_button:

                // Does nothing, not even a view change, when m() is false.
                if(googleApiClient.m()) {
                    // The false variant is checked for null before use.
                    r5.c_2 sessionApi =  q5.a_2.a(googleApiClient, false);
                    if (null != sessionApi) {
                        sessionApi.w();
                        try {
                            // S is cleared before zza, so the stored person data is gone even if
                            // zza throws.
                            sessionApi.S = null;
                            ((r5.a_2) sessionApi.D()).zza();
                        } catch (RemoteException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                    googleApiClient.g();
                    signInButton.setVisibility(View.VISIBLE);
                    notSignedInText.setVisibility(View.VISIBLE);
                    signOutButton.setVisibility(View.GONE);
                    textContainer.setVisibility(View.GONE);
                }

                break;

        }

    }

    public final void resolveSignInError() {

              // Needs connectionResult to be non-null: onClick checks it, and j sets it before
              // calling. resolvingError is set before launching, so j drops results while the
              // prompt is open.
              if (connectionResult.t()) {
                try {
                    resolvingError = true;
                    i4.b_2 result = connectionResult;
                    if(result.t()) {
                        PendingIntent resolution = result.o;
                        l4.p_2.j(resolution);
                        startIntentSenderForResult(resolution.getIntentSender(), REQUEST_CODE_RESOLUTION, null, 0, 0, 0);
                    }
                } catch (IntentSender.SendIntentException e) {
                    // If the intent can't be sent, the flag is cleared and d() is called again. A
                    // later result in j can then retry while shouldResolve stays true.
                    resolvingError = false;
                    googleApiClient.d();
                }
            }


    }

    /**
     * Background task that loads a bitmap from an image URL and sets it on the image view.
     */

    public final class ProfilePicLoader extends AsyncTask<String,Object,Bitmap>{
        public ImageView imageView;

        public ProfilePicLoader(ImageView imageView){
            this.imageView = imageView;
        }

        /**
         * Runs on AsyncTask's background thread and uses only the first URL. Any failure returns
         * null, whether from a bad URL, a network error or data BitmapFactory can't decode.
         */
        @Override
        public final Bitmap doInBackground(String... strings) {

            String imgUrlToDecode =  strings[0];
            Bitmap bitmap = null;
            try {
                URL url = new URL(imgUrlToDecode);
                InputStream inStream = url.openStream();
                bitmap = BitmapFactory.decodeStream(inStream);
              }catch(Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
                }
            return bitmap;
        }

        @Override
        public final void onPostExecute(Bitmap bitmap) {

            // Runs on the main thread; a null bitmap leaves the view with no image.
            imageView.setImageBitmap(bitmap);
         }
    }

}
