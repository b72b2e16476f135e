package mobi.quasatec.di;

import f.b_2;

import mobi.quasatec.model.Season;

/**
 * Loads one season of a series by its name id.
 */
public interface SeasonProvider {
  b_2<Season> seasonsOf(String nameId, int season);
}
