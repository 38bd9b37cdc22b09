/*
 * Feeds the Config-style parallel arrays into list rows, each showing a decoded icon and two
 * titles. A row click opens YoutubeActivity with the video code and subtitle. On some clicks that
 * happens only after an interstitial closes. The click handler stores the clicked position in a
 * shared field, and the interstitial's close listener later reads it to pick the video. The
 * interstitial is first loaded in the constructor and reloaded after each close.
 */
package app.astuce.pc.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.astuce.pc.R;
import app.astuce.pc.YoutubeActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoListViewHolder> {
    Context context;
    String[] youTubeCode;
    String[] title1;
    String[] title2;
    InterstitialAd interstitialAd;
    int[] thumbnails;
    /**
     * Counts row clicks. Clicks where count is 0, 3, 6 and so on may show the interstitial. For
     * example, the first click may show it, the next two open directly, and the fourth may show it
     * again. The counter advances even when no ad was loaded.
     */
    int count = 0;
    /**
     * Last clicked adapter position. It is written before interstitialAd.show(), so onAdClosed
     * opens that row's video.
     */
    int position;


    /**
     * Arrays are stored as given. title1, title2 and thumbnails must have at least
     * youTubeCode.length entries, because every row index is used on all four.
     */
    public VideoListAdapter(final Context context, final String[] youTubeCode, String[] title1, final String[] title2, int[] thumbnails) {
        this.context = context;
        this.youTubeCode = youTubeCode;
        this.title1 = title1;
        this.title2 = title2;
        this.thumbnails = thumbnails;
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_full_scree));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // Once the interstitial is dismissed, preload the next one and open the selected video
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                                // Requests the next interstitial before opening the video, so a
                                // later eligible click has a chance to find one loaded.
                                interstitialAd.loadAd(new AdRequest.Builder().build());

                context.startActivity(new
                        Intent(context, YoutubeActivity.class)
                        .putExtra("code", youTubeCode[position])
                        .putExtra("title", title2[position])

                );


            }

        });


    }


    @NonNull
    @Override
    public VideoListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.videoitem, parent, false);
        return new VideoListViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final VideoListViewHolder holder, final int position) {
        // Decodes the full resource bitmap on every bind, with no caching here.
        Bitmap bm1 = BitmapFactory.decodeResource(context.getResources(), thumbnails[position]);
        holder.cover.setImageBitmap(bm1);
        holder.cover.setDrawingCacheEnabled(true);
        holder.title1Txt.setText(title1[position]);
        holder.title2Txt.setText(title2[position]);


    }


    @Override
    public int getItemCount() {
        // Row count comes from youTubeCode alone, and the other arrays are read at the same
        // indices.
        return youTubeCode.length;
    }

    public String getCover(String youtubeCode) {
        return "https://img.youtube.com/vi/" + youtubeCode + "/mqdefault.jpg";
    }


    /**
     * Looks up the row views once, when the holder is created, and attaches the click handler that
     * uses the adapter's shared count and position.
     */
    public class VideoListViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title2Txt;
        TextView title1Txt;

        public VideoListViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            title1Txt = itemView.findViewById(R.id.title1);
            title2Txt = itemView.findViewById(R.id.title2);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time rather than bind time, so the position reflects the row's
                    // current place in the adapter.
                    position = getAdapterPosition();
                    // Every third click shows the interstitial when it has loaded; the video opens
                    // when it is closed, or at once when no interstitial is ready
                    if (count % 3 == 0 && interstitialAd.isLoaded()) {
                        interstitialAd.show();

                    } else {

                        context.startActivity(
                                new Intent(context, YoutubeActivity.class)
                                        .putExtra("code", youTubeCode[position])
                                        .putExtra("title", title2[position])
                        );
                    }

                    count++;
                }
            });
        }


    }
}
