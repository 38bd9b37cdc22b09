/*
 * Builds the main screen: a toolbar, a banner ad, the video list from Config, a one-time terms
 * dialog and a remote image link. The banner first loads with a plain request. checkConsent then
 * asks the consent SDK for the user's status and, inside the EEA or when the location is unknown,
 * either shows the consent form (status UNKNOWN) or reloads the banner straight away. Both paths
 * rebuild the shared adRequest field and add "npa"="1" when the stored status is NON_PERSONALIZED.
 * The options menu opens PrivacyPolicyActivity.
 */
package app.astuce.pc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.astuce.pc.adapter.VideoListAdapter;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;

public class MainActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    ImageView link;
    ImageView link2;
    /**
     * Latest banner request. onCreate sets it first, and each consent callback replaces it before
     * reloading the banner.
     */
    AdRequest adRequest;
    /**
     * Kept in a field so the form listener can call show() on the same form after load() finishes.
     */
    ConsentForm form;


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FirebaseAnalytics.getInstance(this);
        recyclerView = findViewById(R.id.recyclerView);
        AdView adView = findViewById(R.id.adView);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setLogo(R.drawable.logo2);
     // This first banner request has no consent extras; the consent callbacks below reload the
     // banner with a request that has them.
     adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Runs asynchronously, so any banner reload it triggers happens after onCreate returns.
        checkConsent(this, "http://www.pcastuce.example/privacy-policy/");
        // The adapter receives the Config arrays, and its row count follows Config.youTubeCode.
        VideoListAdapter adapter = new VideoListAdapter(MainActivity.this, Config.youTubeCode, Config.title1, Config.title2, Config.icon);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MainActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(animator);
        recyclerView.setAdapter(adapter);

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // The default of true makes a fresh install, with no stored key, show the terms dialog
        // once.
        boolean firstRun = settings.getBoolean("firstRun", true);
        if (firstRun) {

            showDialog(MainActivity.this);
            SharedPreferences.Editor editor = settings.edit();
            // The flag is cleared as soon as the dialog is shown, so later launches skip it
            // however the dialog is dismissed.
            editor.putBoolean("firstRun", false);
            editor.commit();
        }

        link = findViewById(R.id.link);
        link2 = findViewById(R.id.link2);

        // Picasso fetches the image in the background. The click handler below opens the matching
        // link in whatever app handles ACTION_VIEW.
        Picasso.with(this).load("https://www.awin1.com/cshow.php?s=2033049&v=6798&q=295463&r=PUBLISHER_ID").into(link);

        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.awin1.com/cread.php?s=2033049&v=6798&q=295463&r=PUBLISHER_ID"));
                startActivity(intent);
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * Returns true for every item, including ids other than action_refresh, so none falls through
     * to default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        final int id = item.getItemId();


        //noinspection SimplifiableIfStatement
        if (id == R.id.action_refresh) {
            startActivity(new Intent(this, PrivacyPolicyActivity.class));
        }

        return true;
    }

    /**
     * Shows the terms notice with a clickable link. Linkify turns the URL in the text into spans.
     * The message view only exists after show(), so the movement method that makes those spans
     * respond to taps is set after the dialog appears. The positive button has no listener and
     * simply dismisses the dialog.
     */
    public void showDialog(final Context context) {

        final SpannableString s =
                new SpannableString("Veuillez accepter les conditions d'utilisation avant de continuer http://www.pcastuce.example/privacy-policy");
        Linkify.addLinks(s, Linkify.ALL);

        final AlertDialog dialog = new AlertDialog.Builder(context).
                setPositiveButton("Accepter", null)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(s)
                .create();
        dialog.show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }



    /**
     * Builds the consent form with personalized, non-personalized and ad-free choices, then loads
     * it and shows it once loaded.
     */
    void showConsentDialog(Context context,String privacyPolicyUrl) {

        URL privacyUrl = null;
        try {
            privacyUrl = new URL(privacyPolicyUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // The form is assigned before load() is called, so onConsentFormLoaded can reach it
        // through the field.
        form = new ConsentForm.Builder(context,privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                        form.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.
                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Consent form was closed.
                        Bundle extras = new Bundle();
                        // Reads the stored status, not the callback argument. Any status other
                        // than NON_PERSONALIZED produces a request with an empty extras bundle.
                        if(ConsentInformation.getInstance(MainActivity.this).getConsentStatus()
                                .equals(ConsentStatus.NON_PERSONALIZED)){
                            extras.putString("npa","1");
                        }
                       adRequest = new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                               .build();
                       ((AdView) findViewById(R.id.adView)).loadAd(adRequest);




                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // Consent form error.
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();

        // Loading is asynchronous. The form appears only from onConsentFormLoaded, and a load
        // error leaves the first banner in place.
        form.load();
    }

    /**
     * Publisher ids come from the pub_id string resource, and the SDK reports the result through
     * the listener.
     */
    void checkConsent(final Context context, final String privacyPolicyUrl){
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);

        String[] publisherIds = {getString(R.string.pub_id)};

        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                boolean inEea =
                        ConsentInformation.getInstance(MainActivity.this).isRequestLocationInEeaOrUnknown();
                // Outside the EEA nothing is reloaded, so the banner keeps the request made in
                // onCreate.
                if(inEea) {
                    // UNKNOWN means no choice has been stored yet, so the form is shown. Any
                    // stored choice reloads the banner with the matching extras.
                    if (consentStatus == ConsentStatus.UNKNOWN) {

                        showConsentDialog(MainActivity.this, privacyPolicyUrl);
                    } else {
                        Bundle extras = new Bundle();
                        if (ConsentInformation.getInstance(context).getConsentStatus()
                                .equals(ConsentStatus.NON_PERSONALIZED)) {
                            extras.putString("npa", "1");
                        }
                        adRequest = new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                .build();
                        ((AdView) findViewById(R.id.adView)).loadAd(adRequest);



                    }
                }
            }

            // On failure the banner keeps the plain request from onCreate.
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
            }
        });
    }

}
