/*
 * Checks that the policy page loads with JavaScript on, then calls the web view's client directly
 * with sample addresses to see which stay inside the view and which are sent out.
 */
package app.astuce.pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Test
    public void loadsPolicyAndKeepsOnlyItsOwnSiteInside() {
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        WebView privacy = activity.findViewById(R.id.privacy);
        assertEquals("http://www.pcastuce.example/privacy-policy/", shadowOf(privacy).getLastLoadedUrl());
        assertTrue(privacy.getSettings().getJavaScriptEnabled());

        WebViewClient client = shadowOf(privacy).getWebViewClient();
        // false means the view loads the page itself, so no intent may be started.
        assertFalse(client.shouldOverrideUrlLoading(privacy, "http://www.pcastuce.example/contact"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A bare host without www and a mailto address both count as outside: each must be taken
        // over and sent out as a view intent of exactly that address.
        for (String url : new String[] {"http://pcastuce.example/", "mailto:prof@pcastuce.example"}) {
            assertTrue(client.shouldOverrideUrlLoading(privacy, url));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(url, intent.getDataString());
        }
    }
}
