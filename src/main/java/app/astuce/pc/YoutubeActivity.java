/*
 * Plays one YouTube video under a title, both sent by the caller as intent extras: onCreate writes
 * the "title" extra into the title view and loads the embed address built from the "code" extra.
 */
package app.astuce.pc;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.TextView;

public class YoutubeActivity extends AppCompatActivity {

    WebView video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        video = findViewById(R.id.video);
        // The embed page plays the video given by its code; it needs JavaScript.
        video.getSettings().setJavaScriptEnabled(true);
        video.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("code"));
    }
}
