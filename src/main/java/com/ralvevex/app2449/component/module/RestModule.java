/*
 * Builds the networking stack as singleton bindings: a disk cache in the application cache
 * directory, a Gson instance, an OkHttpClient, a Retrofit instance on that client and Gson, and a
 * Picasso loader that downloads through the same client. Two interceptors add auth, app id and
 * version headers to requests whose URL falls under the configured server's /api/ path. A 401 on
 * such a request posts an UnauthorizedReceivedEvent on the default EventBus. The ImageDownloader
 * wraps Picasso and turns server image paths into URLs with ServerUrlBuilder.
 */
package com.ralvevex.app2449.component.module;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import com.ralvevex.app2449.AppIdStorage;
import com.ralvevex.app2449.Configuration;
import com.ralvevex.app2449.component.AccountManager;
import com.ralvevex.app2449.component.network.ImageDownloader;
import com.ralvevex.app2449.component.network.RxErrorHandlingCallAdapterFactory;
import com.ralvevex.app2449.model.eventbus.UnauthorizedReceivedEvent;
import com.ralvevex.app2449.util.ServerUrlBuilder;
import com.ralvevex.app2449.util.gson.LocalDateTimeSerializer;
import com.ralvevex.app2449.util.gson.LocalTimeSerializer;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

@dagger.Module
public class RestModule {

    /**
     * The token is appended directly to AUTH_PREFIX, so the prefix must keep its trailing space.
     */
    private static final String APP_ID_HEADER_NAME = "appId";
    private static final String VERSION_HEADER_NAME = "appVersion";
    private static final String AUTH_HEADER_NAME = "Authorization";
    private static final String AUTH_PREFIX = "bearer ";

    @Provides
    @Singleton
    Cache provideOkHttpCache(Application application) {
        // 10 * 1024 * 1024 = 10,485,760 bytes, the most the cache may use on disk.
        int cacheSize = 10 * 1024 * 1024; // 10 MiB
        return new Cache(application.getCacheDir(), cacheSize);
    }

    @Provides
    @Singleton
    Gson provideGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(LocalDateTime.class, new LocalDateTimeSerializer());
        builder.registerTypeAdapter(LocalTime.class, new LocalTimeSerializer());
        // Maps camelCase field names to snake_case JSON keys; for example, a field itemId reads
        // and writes the key item_id.
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        return builder.create();
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(final AccountManager accountManager, final AppIdStorage appIdStorage, Cache cache) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Application interceptors run in the order they were added. This one runs first, and its
        // chain.proceed hands the request to the version interceptor below, so the 401 check sees
        // the final response.
        builder.addInterceptor((Interceptor.Chain chain) -> {
            if (!isGeekApsApiCall(chain)) {
                return chain.proceed(chain.request());
            }
            Request.Builder requestBuilder = chain.request().newBuilder();
            //  add Authorization header to subsequent requests
            if (accountManager.isTokenExist()) {
                requestBuilder.addHeader(AUTH_HEADER_NAME, AUTH_PREFIX + accountManager.restoreAccessToken());
            }
            requestBuilder.addHeader(APP_ID_HEADER_NAME, String.valueOf(appIdStorage.appId()));
            Request request = requestBuilder.build();
            Response response = chain.proceed(request);
            // The response is still returned after the event is posted, so callers also see the
            // 401.
            if (response.code() == 401) {
                Timber.d("Unauthorized request: " + request.url());
                EventBus.getDefault().post(new UnauthorizedReceivedEvent());
            }
            return response;
        });

        builder.addInterceptor((Interceptor.Chain chain) -> {
            if (!isGeekApsApiCall(chain)) {
                return chain.proceed(chain.request());
            }
            Request.Builder requestBuilder = chain.request().newBuilder();
            // The version value is fixed in this line and changes only when the line is edited.
            requestBuilder.addHeader(VERSION_HEADER_NAME, "4.20.1");
            return chain.proceed(requestBuilder.build());
        });

        // These timeouts apply to every request through this client, including Picasso image
        // downloads.
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        return builder.cache(cache).build();
    }

    /**
     * Does a substring match on the full URL against the string built from Configuration.server
     * plus "/api/". Any other URL passes through both interceptors unchanged.
     */
    private boolean isGeekApsApiCall(Interceptor.Chain chain) {
        boolean geekApsServer = chain.request().url().toString().contains(Configuration.server("https://en.appserver.example") + "/api/");
        Timber.d("isGeekApsApiCall = " + geekApsServer);
        return geekApsServer;
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(Gson gson, OkHttpClient httpClient) {
        // Retrofit asks call adapter factories in the order they were added, so
        // RxErrorHandlingCallAdapterFactory gets the first chance at each service method. The base
        // URL is the same string that isGeekApsApiCall matches, so calls built relative to it
        // receive the API headers.
        return new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(Configuration.server("https://en.appserver.example") + "/api/")
                .client(httpClient)
                .build();
    }

    @Provides
    @Singleton
    Picasso providePicasso(Context context, OkHttpClient httpClient) {
        // Sharing the OkHttpClient gives image requests the same disk cache, timeouts and
        // interceptors. Headers are added only when an image URL falls under the API path.
        return new Picasso.Builder(context)
                .downloader(new OkHttp3Downloader(httpClient))
                .build();
    }

    @Provides
    @Singleton
    ImageDownloader provideImageDownloader(final Picasso picasso) {
        return new ImageDownloader() {
            @Override
            public void downloadArtyGeekImage(File file, int placeholder, ImageView imageView) {
                picasso.load(file)
                        .placeholder(placeholder)
                        .into(imageView);
            }

            @Override
            public void downloadArtyGeekImage(String imagePath, int placeholder, ImageView imageView) {
                // A null path becomes a single space before the URL is built; the other overloads
                // pass their path to ServerUrlBuilder.imageUrl unchanged.
                String path = imagePath != null ? imagePath : " ";
                picasso.load(ServerUrlBuilder.imageUrl(path))
                        .placeholder(placeholder)
                        .into(imageView);
            }

            @Override
            public void downloadArtyGeekCenterCropImage(String imagePath, int placeholder, ImageView imageView) {
                picasso.load(ServerUrlBuilder.imageUrl(imagePath))
                        .placeholder(placeholder)
                        .centerCrop()
                        .into(imageView);
            }

            @Override
            public void downloadArtyGeekImage(String imagePath, ImageView imageView) {
                picasso.load(ServerUrlBuilder.imageUrl(imagePath))
                        .into(imageView);
            }

            @Override
            public void downloadSimpleImage(String imagePath, int placeholder, ImageView imageView) {
                // Loads imagePath as given, without ServerUrlBuilder, so it must already be
                // something Picasso can load, such as a full URL.
                picasso.load(imagePath)
                        .placeholder(placeholder)
                        .into(imageView);
            }

            @Override
            public void downloadArtyGeekImage(String imagePath, int placeholder, int error, ImageView imageView) {
                picasso.load(ServerUrlBuilder.imageUrl(imagePath))
                        .placeholder(placeholder)
                        .error(error)
                        .into(imageView);
            }

            @Override
            public void downloadResizedArtyGeekImage(String imagePath, int placeholder, int length, ImageView imageView) {
                // Square resize: for example, length 200 becomes a 200 x 200 target box.
                downloadResizedArtyGeekImage(imagePath, placeholder, length, length, imageView);
            }

            @Override
            public void downloadResizedArtyGeekImage(String imagePath, int placeholder, int width, int height, ImageView imageView) {
                // centerInside scales the image to fit within width x height while keeping its
                // aspect ratio, so one side may come out smaller than requested.
                picasso.load(ServerUrlBuilder.imageUrl(imagePath))
                        .placeholder(placeholder)
                        .resize(width, height)
                        .centerInside()
                        .into(imageView);
            }

            @Override
            public void prefetchArtyGeekImage(String imagePath) {
                // fetch() downloads into Picasso's caches without a target view, so a later load
                // of the same path can be served from cache.
                picasso.load(ServerUrlBuilder.imageUrl(imagePath))
                        .fetch();
            }
        };
    }
}
