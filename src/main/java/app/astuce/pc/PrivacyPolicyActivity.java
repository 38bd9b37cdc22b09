package app.astuce.pc;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PrivacyPolicyActivity extends AppCompatActivity {

    WebView privacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        privacy = findViewById(R.id.privacy);

        privacy.loadUrl("http://www.pcastuce.example/privacy-policy/");

        privacy.setWebViewClient(new MyWebViewClient());
        // JavaScript is enabled for the pages shown in this WebView.
        privacy.getSettings().setJavaScriptEnabled(true);


    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Host must match exactly, so the bare domain or another subdomain opens externally. A
            // URL with no host gives null, fails equals, and also opens externally.
            if ("www.pcastuce.example".equals(Uri.parse(url).getHost())) {
                // This is my web site, so do not override; let my WebView load the page
                return false;
            }
            // Otherwise, the link is not for a page on my site, so launch another Activity that handles URLs
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app handles this link, so it is not opened.
            }
            // Returning true stops the WebView from loading the URL itself.
            return true;
        }
    }
}
