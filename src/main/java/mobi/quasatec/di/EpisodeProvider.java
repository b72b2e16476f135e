package mobi.quasatec.di;

import f.b_2;

import mobi.quasatec.model.Episode;
import mobi.quasatec.model.TvSeries;

/**
 * Supplies the episode to play next for a series.
 */
public interface EpisodeProvider {

    b_2<Episode> episodesOf(TvSeries series);
}
