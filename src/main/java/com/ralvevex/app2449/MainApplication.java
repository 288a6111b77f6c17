/*
 * Sets up the process-wide libraries at start and holds two pieces of shared state. One is the
 * Dagger injector that services and activities take their dependencies from. The other is the
 * activity currently shown, which callers set.
 */
package com.ralvevex.app2449;

import android.app.Activity;
import android.app.Application;

import com.ralvevex.app2449.component.DaggerInjector;
import com.ralvevex.app2449.component.Injector;
import com.ralvevex.app2449.component.module.AppModule;

import net.danlew.android.joda.JodaTimeAndroid;

import io.realm.Realm;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Builds the dependency graph at launch, starts logging, fonts, time zones and the local store,
 * and remembers the activity in the foreground.
 */
public class MainApplication extends Application {

    private static final String DEFAULT_FONT_PATH = "fonts/blueberry/Montserrat-Regular.ttf";

    private Injector mInjector;
    private Activity mCurrentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Plants a debug tree only when none is planted, so log lines are not written twice.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        JodaTimeAndroid.init(this);
        Realm.init(this);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(DEFAULT_FONT_PATH)
                .setFontAttrId(R.attr.fontPath)
                .build());
        // Built last, so getInjector returns null until onCreate has run.
        mInjector = DaggerInjector.builder()
                .appModule(new AppModule(this))
                .build();
    }

    public Injector getInjector() {
        return mInjector;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        mCurrentActivity = currentActivity;
    }
}
