/*
 * Backs a channel grid that can be narrowed by a title prefix. The full channel list is kept apart
 * from a filtered copy. Count, item lookup, indexOf and getView all read the filtered copy, while
 * filter and addChannels rebuild it from the full list. A spinner state is stored per position and
 * applied each time a cell is bound.
 */
package mobi.quasatec.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import mobi.cinema.R;
import mobi.quasatec.model.TvChannel;

public class TvChannelAdapter extends BaseAdapter {
    private Context context;
    private List<TvChannel> channels;
    private List<TvChannel> filteredChannels;
    private Picasso imageLoader;
    /**
     * Maps an adapter position to View.VISIBLE or View.GONE; a position with no entry shows no
     * spinner.
     */
    private SparseArrayCompat<Integer> progressVisibility;

    public TvChannelAdapter(Context context, Picasso imageLoader) {
        this(context, new ArrayList<>(), imageLoader);
    }

    public TvChannelAdapter(Context context, List<TvChannel> channels, Picasso imageLoader) {
        this.context = context;
        // The given list is kept itself, not copied, so addChannels appends to the caller's list;
        // the filtered copy starts out showing every channel.
        this.channels = channels;
        this.filteredChannels = new ArrayList<>(this.channels);
        this.imageLoader = imageLoader;
        this.progressVisibility = new SparseArrayCompat<>(channels.size());
    }

    public int indexOf(TvChannel tvChannel) {
        if (tvChannel != null) {
            // Searches the filtered list, so the result is a position in the grid as currently
            // shown; null or a channel that is filtered out gives -1.
            return filteredChannels.indexOf(tvChannel);
        }

        return -1;
    }

    public void setProgressVisible(int position, boolean visible) {
        // A later call for the same position replaces the earlier state, then the grid redraws.
        progressVisibility.append(position, visible ? View.VISIBLE : View.GONE);
        notifyDataSetChanged();
    }

    public void filter(String query) {
        // A null or blank query restores every channel. Otherwise titles are matched
        // case-insensitively by prefix against the trimmed query: " bb" becomes "bb", which keeps
        // "BBC One" but not "Sky BBC".
        if (query == null || query.trim().isEmpty()) {
            filteredChannels = new ArrayList<>(channels);
        } else {
            filteredChannels = new ArrayList<>();
            for (TvChannel channel : channels) {
                if (channel.getTitle().toLowerCase().startsWith(query.toLowerCase().trim())) {
                    filteredChannels.add(channel);
                }
            }
        }

        notifyDataSetChanged();
    }

    public void addChannels(List<TvChannel> channels) {
        this.channels.addAll(channels);
        // Rebuilding from all channels drops any active filter query once new channels arrive.
        filteredChannels = new ArrayList<>(this.channels);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return filteredChannels.size();
    }

    @Override
    public TvChannel getItem(int position) {
        return filteredChannels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View v = view;
        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(context);
            v = vi.inflate(R.layout.item_tv_channel, viewGroup, false);
        }
        TvChannel tvChannel = getItem(position);
        ImageView cover = v.findViewById(R.id.cover);
        // A layout with a cover view shows only the image; the title is set only when no cover
        // view is found.
        if (tvChannel != null && cover != null) {
            cover.setFocusable(false);
            imageLoader.load(tvChannel.getCover()).into(cover);
        } else {
            TextView title = v.findViewById(R.id.title);
            if (tvChannel != null && title != null) {
                title.setFocusable(false);
                title.setText(tvChannel.getTitle());
            }
        }

        ProgressBar progressBar = v.findViewById(android.R.id.progress);
        // Set on every bind so a recycled cell does not keep the spinner state of the position it
        // showed before.
        progressBar.setVisibility(progressVisibility.get(position) != null ? progressVisibility.get(position) : View.GONE);


        return v;
    }
}
