/*
 * Builds the app's networking objects: a disk cache, an OkHttp client over it, a Retrofit
 * ZonaService on that client, a ZonaApi around the service, and a Picasso loader that downloads
 * through OkHttp. The methods keep no state and take their inputs as parameters, which the Factory
 * classes supply, so construction runs cache, then client, then service or downloader, then
 * ZonaApi or Picasso.
 */
package mobi.quasatec.api;

import android.content.Context;
import android.util.Log;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import mobi.quasatec.tv.TvLinkResolver;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiModule {
    /**
     * Image downloads go through the given client, so they share its interceptors and cache.
     */
    Downloader provideRequestManagerWrapper(final OkHttpClient client) {
        return new OkHttp3Downloader(client);
    }

    Picasso provideImageLoader(
            final Context context,
            final Downloader requestManager
    ) {
        Picasso.Builder builder = new Picasso.Builder(context);
        builder.downloader(requestManager);
        return builder.build();
    }

    ZonaApi provideZonaApi(
            final ZonaService zonaService,
            Context context
    ) {
        // Results arrive on the Android main thread (getTvChannels excepted), and HTTP work
        // subscribes on the IO scheduler.
        return new ZonaApiImpl(zonaService,
                AndroidSchedulers.mainThread(), Schedulers.io(), context);
    }

    ZonaService provideZonaService(
            final OkHttpClient client,
            final ApiBaseUrl apiBaseUrl) {
        Log.i("Zona.ApiModule", "provideZonaService");
        // Retrofit resolves each @Url against this base, and an absolute URL replaces it; the
        // plain RxJava adapter runs each call on the subscribing thread.
        return new Retrofit.Builder()
                .client(client)
                .addConverterFactory(JacksonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(
                        apiBaseUrl.getUrl())
                .build()
                .create(ZonaService.class);
    }

    TvLinkResolver provideHelper() {
        return new TvLinkResolver();
    }

    Cache provideCache(Context context) {
        // 10 * 1024 * 1024 = 10,485,760 bytes under the app cache directory.
        return new Cache(
                context.getCacheDir(),
                10 * 1024 * 1024);
    }

    OkHttpClient provideOkHttpClient(
            Cache cache
    ) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // HeaderInterceptor sees each request before the logger does, since application
        // interceptors run in the order they are added.
        return new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(loggingInterceptor)
                .cache(cache)
                .build();
    }

    ApiBaseUrl provideBaseUrl() {
        return new ApiBaseUrl("https://android0.media-host.example/api/v1/");
    }
}
