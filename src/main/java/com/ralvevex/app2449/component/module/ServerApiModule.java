package com.ralvevex.app2449.component.module;

import com.ralvevex.app2449.component.network.RalveVexApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class ServerApiModule {

    @Provides
    @Singleton
    RalveVexApi providesRalveVexApi(Retrofit retrofit) {
        return retrofit.create(RalveVexApi.class);
    }
}
