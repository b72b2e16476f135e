package mobi.quasatec.ui.grid;

import android.widget.ImageView;

import b.e.a.Callback;
import b.e.a.t;

/**
 * Picasso callback that retries a failed poster once over http; t and a are library types used as
 * named.
 */
public class PosterImageCallback implements Callback {
    private t picasso;
    private ImageView imageView;
    private String imageUrl;

    public PosterImageCallback(t picasso, ImageView imageView, String imageUrl) {
        this.picasso = picasso;
        this.imageView = imageView;
        this.imageUrl = imageUrl;
    }

    @Override
    public void a() {

    }

    // Retries loading over plain http when the https request fails
    @Override
    public void onError() {
        // The http URL no longer starts with https, so a second failure does not retry again.
        if (imageUrl.startsWith("https://")) {
            picasso.a(imageUrl.replace("https://", "http://")).a(imageView);
        }
    }

}
