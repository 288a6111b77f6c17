/*
 * Runs the app search screen. It serves the recent-search list from a local repository, loads
 * popular searches and filters them by name prefix in memory, and installs and uninstalls apps
 * through the request manager. Search requests are sent only after the user pauses typing. Each
 * network result is reported back through a matching view callback, and the repository is created
 * lazily the first time either recent-search method runs.
 */
package com.ralvevex.app2449.fragment.store.searchapp;

import android.os.Handler;

import com.ralvevex.app2449.activity.base.BaseContract;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.db.repository.store.RecentlySearchRepository;
import com.ralvevex.app2449.model.store.App;
import com.ralvevex.app2449.model.store.RecentlySearchAppModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

class SearchAppPresenter extends SearchAppContract.Presenter {

	/**
	 * Quiet period before a search is sent: typing 'a', 'ab', 'abc' within 500 ms sends one
	 * request, for 'abc'.
	 */
	private static final int DELAY_MILLIS = 500;

	private SearchAppContract.View mView;
	/**
	 * Created with new Handler() in the constructor, so delayed searches run on the Looper of the
	 * thread that built the presenter.
	 */
	private Handler mCallHandler;
	/**
	 * The most recently posted search, remembered so the next keystroke can cancel it while it is
	 * still pending.
	 */
	private Runnable mCurrentCallRunnable;
	private final RequestManager mRequestManager;
	private final String mDeviceId;
	private RecentlySearchRepository mRecentlySearchRepository;

	SearchAppPresenter(SearchAppContract.View view, String deviceId, BaseContract base) {
		mView = view;
		mRequestManager = base.getRequestManager();
		mDeviceId = deviceId;
		mCallHandler = new Handler();
	}

	@Override
	void getPreviousSearchList() {
		// Created and handed to addCloseable once; saveSearchResult checks the same field and
		// shares this instance.
		if (mRecentlySearchRepository == null) {
			mRecentlySearchRepository = new RecentlySearchRepository();
			addCloseable(mRecentlySearchRepository);
		}
		mView.onGetPreviousListSuccess(mRecentlySearchRepository.first());
	}

	@Override
	void installApp(int appId) {
		addSubscription(mRequestManager.installApp(mDeviceId, appId, true, new ResponseSubscriber<ResponseBody>() {
			@Override
			public void onSuccess(ResponseBody response) {
				mView.onInstallAppSuccess();
			}

			@Override
			public void onError(RetrofitException exception, Integer errorCode, String errorMessage) {
				mView.onInstallAppError(errorCode, errorMessage);
			}
		}));
	}

	@Override
	void unInstallApp(int appId) {
		addSubscription(mRequestManager.unInstallApp(mDeviceId, appId, new ResponseSubscriber<ResponseBody>() {
			@Override
			public void onSuccess(ResponseBody response) {
				mView.onUninstallAppSuccess();
			}

			@Override
			public void onError(RetrofitException exception, Integer errorCode, String errorMessage) {
				mView.onUninstallAppError(errorCode, errorMessage);
			}
		}));
	}

	@Override
	void saveSearchResult(RecentlySearchAppModel app) {
		if (mRecentlySearchRepository == null) {
			mRecentlySearchRepository = new RecentlySearchRepository();
			addCloseable(mRecentlySearchRepository);
		}
		mRecentlySearchRepository.add(app);
	}

	@Override
	void getPopularSearchList() {
		addSubscription(mRequestManager.getPopularSearches(mDeviceId, new ResponseSubscriber<List<App>>() {
			@Override
			public void onSuccess(List<App> response) {
				mView.onGetPopularSearchListSuccess(response);
			}

			@Override
			public void onError(RetrofitException exception, Integer errorCode, String errorMessage) {
				mView.onGetPopularSearchListFail(errorCode, errorMessage);
			}
		}));
	}

	@Override
	void filter(String filterType, List<App> popularSearchList) {
		List<App> filterResult = new ArrayList<>();

		// Keeps apps whose lower-cased name starts with the lower-cased query, in their original
		// order: 'ch' matches 'Chess' and 'Checkers' but not 'Match'.
		for (App app : popularSearchList) {
			String currentApp = app.name().toLowerCase();
			if (currentApp.startsWith(filterType.toLowerCase())) {
				filterResult.add(app);
			}
		}
		mView.onGetFilterResult(filterResult);
	}

	@Override
	void callSearchRequest(String requestMessage) {
		// Cancelling first leaves at most one search pending; removeCallbacks does nothing if the
		// earlier runnable has already run.
		stopPreviousRunnable();
		initNewRequestRunnable(requestMessage);
		mCallHandler.postDelayed(mCurrentCallRunnable, DELAY_MILLIS);
	}

	private void stopPreviousRunnable() {
		if (mCurrentCallRunnable != null) {
			mCallHandler.removeCallbacks(mCurrentCallRunnable);
		}
	}

	private void initNewRequestRunnable(String request) {
		// The lambda captures this request text, so the delayed call searches for the text that
		// was current when it was posted.
		mCurrentCallRunnable = () -> getSearchResult(request);
	}

	private void getSearchResult(String requestMessage) {
		addSubscription(mRequestManager.getSearchesResult(mDeviceId, requestMessage, new ResponseSubscriber<List<App>>() {
			@Override
			public void onSuccess(List<App> response) {
				mView.onGetSearchResultSuccess(response);
			}

			@Override
			public void onError(RetrofitException exception, Integer errorCode, String errorMessage) {
				// search errors are ignored
			}
		}));
	}
}
