/*
 * Wraps RxJava's call adapter factory so that errors from the Observables it produces reach
 * subscribers as RetrofitException. get asks the wrapped factory first and wraps any adapter it
 * returns. adapt lets the wrapped adapter build its result and, when that result is an Observable,
 * adds an error handler. The handler maps the throwable by type: HttpException becomes an HTTP
 * error with the request URL and response, IOException becomes a network error, and anything else
 * becomes an unexpected error.
 */
package com.ralvevex.app2449.component.network;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;

/**
 * Wraps the RxJava call adapter so that every error reaching a subscriber is a RetrofitException.
 */
public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    /**
     * Created once in the private constructor, and instances are only obtained through create.
     */
    private final RxJavaCallAdapterFactory mOriginal;

    private RxErrorHandlingCallAdapterFactory() {
        mOriginal = RxJavaCallAdapterFactory.create();
    }

    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> wrapped = mOriginal.get(returnType, annotations, retrofit);
        // Null means the wrapped factory does not handle this return type, so Retrofit moves on to
        // the next registered factory.
        if (wrapped == null) {
            return null;
        }
        return new RxCallAdapterWrapper<>(retrofit, wrapped);
    }

    private static class RxCallAdapterWrapper<R> implements CallAdapter<R, Object> {

        private final Retrofit mRetrofit;
        private final CallAdapter<R, ?> mWrapped;

        @SuppressWarnings("unchecked")
        RxCallAdapterWrapper(Retrofit retrofit, CallAdapter<?, ?> wrapped) {
            mRetrofit = retrofit;
            mWrapped = (CallAdapter<R, ?>) wrapped;
        }

        @Override
        public Type responseType() {
            return mWrapped.responseType();
        }

        @Override
        public Object adapt(Call<R> call) {
            Object adapted = mWrapped.adapt(call);
            // Any adapted result that is not an Observable is returned unchanged, so its errors
            // are not mapped.
            if (!(adapted instanceof Observable)) {
                return adapted;
            }
            return wrap((Observable<?>) adapted);
        }

        private <T> Observable<T> wrap(Observable<T> observable) {
            return observable.onErrorResumeNext(
                    (Throwable throwable) -> Observable.error(asRetrofitException(throwable)));
        }

        private RetrofitException asRetrofitException(Throwable throwable) {
            // An error that is already a RetrofitException is passed on as it is, so it is never
            // wrapped a second time.
            if (throwable instanceof RetrofitException) {
                return (RetrofitException) throwable;
            }
            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                // The URL comes from the raw OkHttp request behind the failed response, and the
                // Retrofit instance is kept so the error body can be converted later.
                return RetrofitException.httpError(
                        httpException.response().raw().request().url().toString(),
                        httpException.response(), mRetrofit);
            }
            if (throwable instanceof IOException) {
                return RetrofitException.networkError((IOException) throwable);
            }
            return RetrofitException.unexpectedError(throwable);
        }
    }
}
