package com.ralvevex.app2449.component.network;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Every failure of an API call, as RxErrorHandlingCallAdapterFactory wraps it: an HTTP error with
 * its response, a network failure, or an unexpected error.
 */
public class RetrofitException extends RuntimeException {

    /**
     * What kind of failure this is.
     */
    public enum Kind {
        /** An IOException while talking to the server. */
        NETWORK,
        /** A non-2xx HTTP status code. */
        HTTP,
        /** Anything else, e.g. a response that could not be converted. */
        UNEXPECTED
    }

    private final String mUrl;
    private final Response mResponse;
    private final Kind mKind;
    private final Retrofit mRetrofit;

    /**
     * Package-private, so instances come only from the three factories below.
     */
    RetrofitException(String message, String url, Response response, Kind kind, Throwable exception,
                      Retrofit retrofit) {
        super(message, exception);
        mUrl = url;
        mResponse = response;
        mKind = kind;
        mRetrofit = retrofit;
    }

    public static RetrofitException httpError(String url, Response response, Retrofit retrofit) {
        // For example "404 Not Found".
        String message = response.code() + " " + response.message();
        return new RetrofitException(message, url, response, Kind.HTTP, null, retrofit);
    }

    public static RetrofitException networkError(IOException exception) {
        // URL, response and Retrofit stay null here, so getErrorBodyAs returns null for a network
        // error.
        return new RetrofitException(exception.getMessage(), null, null, Kind.NETWORK, exception, null);
    }

    public static RetrofitException unexpectedError(Throwable exception) {
        // The message is null when the wrapped exception has none.
        return new RetrofitException(exception.getMessage(), null, null, Kind.UNEXPECTED, exception, null);
    }

    /** The request URL which produced the error, for HTTP errors. */
    public String getUrl() {
        return mUrl;
    }

    /** The response of an HTTP error, else null. */
    public Response getResponse() {
        return mResponse;
    }

    public Kind getKind() {
        return mKind;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    /**
     * Converts the HTTP error body with Retrofit's converter; null when there is no body. The
     * body can be read only once.
     */
    public <T> T getErrorBodyAs(Class<T> type) throws IOException {
        if (mResponse == null || mResponse.errorBody() == null) {
            return null;
        }
        // Only httpError sets a response, and it passes the Retrofit instance whose converters are
        // used here.
        Converter<ResponseBody, T> converter = mRetrofit.responseBodyConverter(type, new Annotation[0]);
        return converter.convert(mResponse.errorBody());
    }
}
