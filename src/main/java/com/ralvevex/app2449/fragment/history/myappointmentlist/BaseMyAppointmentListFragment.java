/*
 * Shows a paged list of the user's appointments in a swipe-to-refresh RecyclerView and lets the
 * user decline one after confirming. Once the view exists, it registers on the default EventBus,
 * creates a MyAppointmentListPresenter and asks for the first page; the presenter answers with a
 * page or an error. Reaching the bottom asks for the next page unless the last page has arrived or
 * a request is still pending, and a pull to refresh starts again from the first page. A decline
 * keeps the chosen appointment and its row position until the presenter reports success.
 * Subclasses supply only the layout resource.
 */
package com.ralvevex.app2449.fragment.history.myappointmentlist;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.base.fragment.BaseFragment;
import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.model.PaginationResponse;
import com.ralvevex.app2449.model.eventbus.ErrorDeletingEvent;
import com.ralvevex.app2449.model.eventbus.TryAgainEvent;
import com.ralvevex.app2449.model.eventbus.booking.DeclineAppointmentEvent;
import com.ralvevex.app2449.model.history.appointment.AppointmentModel;
import com.ralvevex.app2449.recycler.RecyclerBottomScrolledListener;
import com.ralvevex.app2449.recycler.adapter.history.MyAppointmentListAdapter;
import com.ralvevex.app2449.recycler.decoration.LineDividerItemDecorator;
import com.ralvevex.app2449.recycler.util.AppointmentDeclineHelper;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.ShowErrorSnackbarHelper;
import com.ralvevex.app2449.util.TimeUtilsKt;
import com.ralvevex.app2449.util.Utils;
import com.ralvevex.app2449.util.builder.ConfirmationDialogBuilder;
import com.ralvevex.app2449.util.toast.ShowToastHelper;
import com.ralvevex.app2449.util.toast.ToastType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTimeZone;

import timber.log.Timber;

public abstract class BaseMyAppointmentListFragment extends BaseFragment implements MyAppointmentListContract.View {

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.root)
    FrameLayout mRoot;
    @BindView(R.id.card)
    CardView mCard;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private Unbinder mUnbinder;
    private MyAppointmentListContract.Presenter mPresenter;

    /**
     * Set in onAttach from the host activity; it supplies the brand colour and app settings here,
     * and the request manager to the presenter.
     */
    private MenuController mMenuController;
    private MyAppointmentListAdapter mAdapter;
    /**
     * Taken from each successful page response; while true, bottom scrolls request nothing until a
     * later response sets it again.
     */
    private boolean mIsLast;
    /**
     * Guards against stacking page requests while one is in flight; cleared on success or error.
     */
    private boolean mIsLoading;

    /**
     * Appointment and row waiting for the server's decline result; set only on positive
     * confirmation and cleared in onAppointmentDeclined.
     */
    private AppointmentModel mAppointmentToDecline;
    private Integer mAppointmentToDeclinePosition;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        // Must run before onViewCreated, because the presenter and the refresh colour both read
        // mMenuController.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        // Registered here and unregistered in onDestroyView, so the subscriber lives only as long
        // as the view.
        EventBus.getDefault().register(this);

        // Created per view after mMenuController is known, because the presenter takes its request
        // manager from it.
        mPresenter = new MyAppointmentListPresenter(this, mMenuController);

        initRefreshLayout();
        initRecycler();
        // The first load bypasses getAppointmentsPaginationInfo, so neither the spinner nor
        // mIsLoading is set for this request.
        mPresenter.requestMyAppointmentsPaginationInfo(false);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setColorSchemeColors(mMenuController.getBrandColor());
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecycler() {
        mRecycler.addItemDecoration(new LineDividerItemDecorator(ContextCompat.getDrawable(getContext(),
                R.drawable.recycler_profile_line_divider)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(linearLayoutManager);
        mAdapter = new MyAppointmentListAdapter(mMenuController);
        mRecycler.setAdapter(mAdapter);
        // Bottom-scroll callbacks lead to recyclerBottomReached, which applies the last-page and
        // loading guards.
        mRecycler.addOnScrollListener(new RecyclerBottomScrolledListener(linearLayoutManager,
                () -> recyclerBottomReached()));
    }

    private void recyclerBottomReached() {
        // Example: with mIsLast false and nothing pending, the next page is requested from the
        // presenter's stored cursor; a second bottom event before the reply is ignored because
        // mIsLoading is now true.
        if (!mIsLast && !mIsLoading) {
            getAppointmentsPaginationInfo(true);
        }
    }

    private void getAppointmentsPaginationInfo(boolean isPagination) {
        mPresenter.requestMyAppointmentsPaginationInfo(isPagination);
        // The success and error callbacks each clear both the spinner and the flag.
        mRefreshLayout.setRefreshing(true);
        mIsLoading = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        // Stops only the spinner when leaving the screen; mIsLoading stays set until the reply
        // clears it.
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.destroyDrawingCache();
        mRefreshLayout.clearAnimation();
    }

    @Override
    public void onRefresh() {
        getAppointmentsPaginationInfo(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached while the bound fields are still set; unbind then nulls them.
        mRecycler.setAdapter(null);
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeclineAppointmentReceived(DeclineAppointmentEvent event) {
        Timber.d("onDeclineAppointmentReceived");
        AppointmentModel appointment = event.appointment();
        // If the model says the appointment cannot be cancelled, an info toast states the
        // cancellation window, converted from the milliseconds in app settings to hours; otherwise
        // the confirmation dialog opens.
        if (!appointment.isAbleToCancel()) {
            String message = getString(R.string.CANT_DECLINE_BEFORE_TIME,
                    TimeUtilsKt.msToHours(mMenuController.appConfigStorage().appSettings().bookingCancellationTimeMs()));
            ShowToastHelper.show(getContext(), message, ToastType.INFO);
        } else {
            showWouldLikeToDeclineDialog(appointment, event.position());
        }
    }

    private void showWouldLikeToDeclineDialog(final AppointmentModel appointment, final int position) {
        Timber.d("showWouldLikeToDeclineDialog");
        new ConfirmationDialogBuilder(getContext(), mMenuController)
                .setDescription(R.string.WOULD_LIKE_TO_DECLINE)
                .setNegativeButton(R.string.CANCEL, (dialog) -> dialog.dismiss())
                .setPositiveButton(R.string.DECLINE, (dialog) -> {
                    dialog.dismiss();
                    // Stored only when the user confirms, so onAppointmentDeclined knows which row
                    // to update once the presenter reports success.
                    mAppointmentToDecline = appointment;
                    mAppointmentToDeclinePosition = position;
                    mPresenter.requestDeclineBooking(appointment.getReferenceNumber());
                })
                .show();
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onAppointmentDeclined() {
        // Both fields must be set; a success with nothing pending does nothing.
        if (mAppointmentToDecline != null && mAppointmentToDeclinePosition != null) {
            Timber.d("onAppointmentDeclined, id " + mAppointmentToDecline.getBookingInfoId()
                    + ", pos " + mAppointmentToDeclinePosition);
            ShowToastHelper.show(getContext(), R.string.APPOINTMENT_WAS_DECLINED, ToastType.SUCCESS);
            updateDeclinedStatus(mAppointmentToDeclinePosition);
            // The booking date is converted to UTC milliseconds for the calendar dialog.
            long date = mAppointmentToDecline.getBookingDate()
                    .toDateTime(DateTimeZone.UTC).getMillis();
            AppointmentDeclineHelper.showDeclineCalendarDialog(getContext(), date);
            // Cleared so that a later callback cannot act on this row again.
            mAppointmentToDecline = null;
            mAppointmentToDeclinePosition = null;
        }
    }

    private void updateDeclinedStatus(int position) {
        mAdapter.declineAppointment(position);
    }

    @Override
    public void showErrorToast(@StringRes Integer code, String message) {
        Timber.d("showErrorToast");
        mRefreshLayout.setRefreshing(false);
        // Both request types report failures here, so any error also releases the pagination guard
        // and posts ErrorDeletingEvent; the snackbar action posts TryAgainEvent on the default
        // bus.
        mIsLoading = false;
        EventBus.getDefault().post(new ErrorDeletingEvent());
        ShowErrorSnackbarHelper.showSnackbar(mRoot,
                code,
                message,
                (v) -> EventBus.getDefault().post(new TryAgainEvent()));
    }

    @Override
    public void onAppointmentPaginationInfoRequestSuccess(
            PaginationResponse<AppointmentModel> response, boolean isPagination) {
        Timber.d("onAppointmentListReceived");
        mRefreshLayout.setRefreshing(false);
        mIsLoading = false;
        // Recorded before the emptiness check, so an empty page can still end pagination.
        mIsLast = response.isLast();
        List<AppointmentModel> appointmentList = response.getData();

        // An empty first page hides the whole card; an empty further page keeps the rows already
        // shown.
        if (Utils.isEmpty(appointmentList)) {
            if (!isPagination) {
                mCard.setVisibility(View.GONE);
            }
        } else {
            mCard.setVisibility(View.VISIBLE);
            if (isPagination) {
                // Further pages go through updateAppointments; a first page or a refresh replaces
                // the data through setAppointments.
                mAdapter.updateAppointments(appointmentList);
            } else {
                mAdapter.setAppointments(appointmentList);
            }
        }
    }

    /**
     * Layout inflated in onCreateView; it must contain the swipe_layout, root, card and recycler
     * views that the binding looks up.
     */
    protected abstract int getLayoutId();
}
