package mobi.quasatec.ui.fragments;

import b.e.a.t;

import c.b_2;

import mobi.quasatec.tv.TvLinkResolver;
import mobi.quasatec.model.TvChannel;
import mobi.quasatec.ui.presenter.PagedPresenter;

/**
 * Assigns injected dependencies straight into the fields; they are set once onCreate calls inject,
 * before any view is created.
 */
public final class TvChannelsListFragment_MembersInjector implements b_2<TvChannelsListFragment> {
  public static void injectImageLoader(TvChannelsListFragment instance, t imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * The link resolver turns a channel's links into the one passed to the player.
   */
  public static void injectLinksRepository(TvChannelsListFragment instance,
      TvLinkResolver linksRepository) {
    instance.linksRepository = linksRepository;
  }

  public static void injectPaginator(TvChannelsListFragment instance,
      PagedPresenter<TvChannel> paginator) {
    instance.paginator = paginator;
  }
}
