/*
 * Robolectric tests that drive MainActivity through its lifecycle and check its video list, ad
 * banner, affiliate image, first-run terms dialog, menu, back key and consent handling. Each test
 * starts a fresh activity through launch(), which drains the main looper so that work posted
 * during startup has run before anything is asserted. Expected values come from Config's parallel
 * arrays, indexed by row position. Where a test must control hidden state, it replaces private
 * fields of Picasso and VideoListAdapter by reflection before the activity or the click uses them.
 */
package app.astuce.pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.ImageView;
import android.widget.TextView;

import app.astuce.pc.adapter.VideoListAdapter;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through create, start, post-create, resume and visible; idling
     * the main looper then runs what those steps posted, such as the consent stub's load callback.
     */
    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listShowsToolbarBannerAndOneRowPerVideo() {
        MainActivity activity = launch();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(activity.getSupportActionBar());
        // The logo is matched by the resource id Robolectric records when the drawable was
        // created, not by comparing pixels.
        assertEquals(R.drawable.logo2, shadowOf(toolbar.getLogo()).getCreatedFromResId());
        // The stub AdView only stores the request given to loadAd, so a non-null request proves
        // the banner was asked to load.
        assertNotNull(((AdView) activity.findViewById(R.id.adView)).getAdRequest());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        VideoListAdapter adapter = (VideoListAdapter) list.getAdapter();
        assertEquals(Config.youTubeCode.length, adapter.getItemCount());
        // Each row is built and bound by hand rather than looked up in the list, because a
        // RecyclerView lays out only the rows that fit on screen.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder per position, so nothing bound for the previous row can leak into
            // this one.
            VideoListAdapter.VideoListViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            assertEquals(Config.title1[i], ((TextView) row.itemView.findViewById(R.id.title1)).getText().toString());
            assertEquals(Config.title2[i], ((TextView) row.itemView.findViewById(R.id.title2)).getText().toString());
            // The cover is identified by the drawable resource its bitmap was decoded from, which
            // must be the row's icon in Config.
            Bitmap cover = ((BitmapDrawable) ((ImageView) row.itemView.findViewById(R.id.cover)).getDrawable()).getBitmap();
            assertEquals(Config.icon[i], shadowOf(cover).getCreatedFromResId());
        }
    }

    @Test
    public void termsDialogShowsOnFirstLaunchOnly() {
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("Veuillez accepter les conditions"));
        // The link must be a URLSpan inside the message text, and the LinkMovementMethod checked
        // next is what makes it tappable.
        URLSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), URLSpan.class);
        assertEquals("http://www.pcastuce.example/privacy-policy", links[0].getURL());
        assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);
        assertEquals("Accepter", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // firstRun (read as true when absent) is already false before any button is pressed, and
        // that stored false is what keeps the dialog away on the next launch.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("firstRun", true));

        // The second launch shares the same preferences and dialog record, so a count still at 1
        // means it showed no new dialog.
        launch();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void bannerLoadsItsImageAndOpensTheAffiliateLink() throws Exception {
        // A copy-on-write list because Picasso calls the downloader from its own worker threads
        // while the test thread reads the list.
        final List<Uri> asked = new CopyOnWriteArrayList<>();
        // Picasso's singleton outlives a test in Robolectric's sandbox: clear it to serve the banner here.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        // Any address is answered with a 4 by 4 bitmap marked as not from cache, so no network is
        // used and each requested address is recorded.
        Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).downloader(new Downloader() {
            @Override
            public Response load(Uri uri, int networkPolicy) {
                asked.add(uri);
                return new Response(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), false, 0);
            }

            @Override
            public void shutdown() {
            }
        }).build());
        MainActivity activity = launch();
        // Picasso decodes off the main thread and delivers to the paused main looper, so real
        // sleeps alternate with advancing the looper; 500 turns of 10 ms give up after about 5
        // seconds.
        for (int i = 0; i < 500 && activity.link.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(activity.link.getDrawable());
        assertTrue(asked.get(0).toString().startsWith("https://www.awin1.com/cshow.php"));

        activity.link.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("https://www.awin1.com/cread.php"));
    }

    @Test
    public void rowClickOpensVideoAfterTheInterstitialThenStraightAway() throws Exception {
        MainActivity activity = launch();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Config.youTubeCode[2], intent.getStringExtra("code"));
        assertEquals(Config.title2[2], intent.getStringExtra("title"));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Config.youTubeCode[1], intent.getStringExtra("code"));
        assertEquals(Config.title2[1], intent.getStringExtra("title"));

        // The 4th click comes when no interstitial has loaded: the video opens at once.
        Field interstitial = VideoListAdapter.class.getDeclaredField("interstitialAd");
        interstitial.setAccessible(true);
        interstitial.set(list.getAdapter(), new InterstitialAd(activity));
        // Row 0's intent is read and dropped so that the next one read can only come from row 3.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(activity).getNextStartedActivity();
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(Config.youTubeCode[3], shadowOf(activity).getNextStartedActivity().getStringExtra("code"));
    }

    @Test
    public void menuOpensPrivacyPolicy() {
        MainActivity activity = launch();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The item with id action_refresh is the one expected to open the privacy policy, and the
        // call must report it as handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_refresh, 0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void backFinishes() {
        MainActivity activity = launch();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Throws if the request carries no AdMob extras bundle at all, so a null result means a bundle
     * was given without "npa"; "1" asks for non-personalized ads.
     */
    private static String bannerNpa() {
        AdView banner = launch().findViewById(R.id.adView);
        return banner.getAdRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa");
    }

    @Test
    public void consentStatusDecidesNonPersonalizedAds() {
        // UNKNOWN: the form is shown once loaded, and its close rebuilds the request and reloads the banner.
        assertNull(bannerNpa());

        // The stub keeps the status in shared preferences, so each status set here is what the
        // next launch inside bannerNpa reads.
        ConsentInformation consent = ConsentInformation.getInstance(RuntimeEnvironment.getApplication());
        consent.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        assertEquals("1", bannerNpa());

        consent.setConsentStatus(ConsentStatus.PERSONALIZED);
        assertNull(bannerNpa());
    }

    @Test
    public void coverIsTheYoutubeThumbnail() {
        RecyclerView list = launch().findViewById(R.id.recyclerView);
        // getCover is called directly on the adapter, so only the address built from the code is
        // checked, with no image loading.
        assertEquals("https://img.youtube.com/vi/uFmgF2_utUs/mqdefault.jpg",
                ((VideoListAdapter) list.getAdapter()).getCover("uFmgF2_utUs"));
    }
}
