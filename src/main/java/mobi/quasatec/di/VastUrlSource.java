/*
 * Declares an Observable that yields the vast URL as a string.
 */
package mobi.quasatec.di;

import rx.Observable;

public interface VastUrlSource {
    Observable<String> vastUrl();
}
