/*
 * Assigns a TvChannelsListFragment's Picasso image loader, link resolver and channel paging
 * presenter, writing each into the matching package-visible field; the fragment's onCreateView
 * depends on all three being set.
 */
package mobi.quasatec.ui.fragments;

import com.squareup.picasso.Picasso;

import mobi.quasatec.tv.TvLinkResolver;
import mobi.quasatec.model.TvChannel;
import mobi.quasatec.ui.presenter.PagedPresenter;

public final class TvChannelsListFragment_MembersInjector {
  public static void injectImageLoader(TvChannelsListFragment instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectLinkResolver(TvChannelsListFragment instance,
      TvLinkResolver linkResolver) {
    instance.linkResolver = linkResolver;
  }

  public static void injectPaginator(TvChannelsListFragment instance,
      PagedPresenter<TvChannel> paginator) {
    instance.paginator = paginator;
  }
}
