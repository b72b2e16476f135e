package mobi.quasatec.di;

import f.b_2;

/**
 * Supplies the VAST URL.
 */
public interface VastUrlSource {
    b_2<String> vastUrl();
}
