package mobi.quasatec.ui.grid;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * Picasso callback that retries a failed poster once over http.
 */
public class PosterImageCallback implements Callback {
    private Picasso picasso;
    private ImageView imageView;
    private String imageUrl;

    public PosterImageCallback(Picasso picasso, ImageView imageView, String imageUrl) {
        this.picasso = picasso;
        this.imageView = imageView;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onSuccess() {

    }

    // Retries loading over plain http when the https request fails
    @Override
    public void onError() {
        // The http URL no longer starts with https, so a second failure does not retry again.
        if (imageUrl.startsWith("https://")) {
            picasso.load(imageUrl.replace("https://", "http://")).into(imageView);
        }
    }

}
