/*
 * Starts YoutubeActivity with the intent a caller would send, carrying Config's first video code
 * and its second title, and checks the title view, the embed address built from the code and that
 * JavaScript is on.
 */
package app.astuce.pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YoutubeActivityTest {

    @Test
    public void playsTheGivenVideoUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubeActivity.class)
                .putExtra("code", Config.youTubeCode[0]).putExtra("title", Config.title2[0]);
        YoutubeActivity activity = Robolectric.buildActivity(YoutubeActivity.class, intent).setup().get();
        assertEquals(Config.title2[0], ((TextView) activity.findViewById(R.id.title)).getText().toString());
        WebView video = activity.findViewById(R.id.video);
        // The expected address spells out Config.youTubeCode[0], so changing that first code means
        // changing this string too.
        assertEquals("https://www.youtube.com/embed/uFmgF2_utUs", shadowOf(video).getLastLoadedUrl());
        assertTrue(video.getSettings().getJavaScriptEnabled());
    }
}
