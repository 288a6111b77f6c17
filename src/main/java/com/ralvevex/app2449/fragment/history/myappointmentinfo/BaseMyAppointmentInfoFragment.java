/*
 * Shows the details of one booking, with themed subclasses supplying the layout, divider, toolbar
 * and amount text. On view creation it reads the appointment id from the arguments, builds a
 * presenter and sets up the toolbar, both lists and the decline button, then asks the presenter
 * for the appointment. The presenter replies through onAppointmentReceived, which switches the
 * ViewFlipper to its content child and fills the fields through initContent. Declining runs from
 * the button click through a cancellation-window check and a confirmation dialog to the presenter
 * request, ending in onAppointmentDeclined, which marks the model cancelled, offers a calendar
 * dialog and leaves the screen.
 */
package com.ralvevex.app2449.fragment.history.myappointmentinfo;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.base.fragment.BaseFragment;
import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.model.history.appointment.AppointmentModel;
import com.ralvevex.app2449.model.history.appointment.AppointmentService;
import com.ralvevex.app2449.model.history.appointment.AppointmentStaff;
import com.ralvevex.app2449.recycler.adapter.profile.MyBookingServiceAdapter;
import com.ralvevex.app2449.recycler.adapter.profile.MyBookingStaffAdapter;
import com.ralvevex.app2449.recycler.decoration.LineDividerItemDecorator;
import com.ralvevex.app2449.recycler.util.AppointmentDeclineHelper;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.ErrorHelper;
import com.ralvevex.app2449.util.TimeUtilsKt;
import com.ralvevex.app2449.util.Utils;
import com.ralvevex.app2449.util.builder.ConfirmationDialogBuilder;
import com.ralvevex.app2449.util.toast.ShowToastHelper;
import com.ralvevex.app2449.util.toast.ToastType;

import java.util.List;

import org.joda.time.DateTimeZone;

import timber.log.Timber;

public abstract class BaseMyAppointmentInfoFragment extends BaseFragment implements MyAppointmentInfoContract.View {

    public static final String TAG = BaseMyAppointmentInfoFragment.class.getSimpleName();
    /**
     * putBundleData writes this key and onViewCreated reads it back, so both must use the same
     * constant.
     */
    private static final String APPOINTMENT_ID_EXTRA = "APPOINTMENT_ID_EXTRA";
    /**
     * Both a received appointment and an error switch to this child, so after any response the
     * flipper shows the content child.
     */
    private static final int CONTENT_CHILD = 1;

    @BindView(R.id.view_flipper) ViewFlipper mViewFlipper;

    @BindView(R.id.appointment_id) TextView mAppointmentId;
    @BindView(R.id.appointment_date) TextView mAppointmentDate;
    @BindView(R.id.deposit_amount) TextView mDepositAmount;
    @BindView(R.id.discount_amount) TextView mDiscountAmount;
    @BindView(R.id.decline_booking_button) Button mDeclineBookingBtn;
    
    @BindView(R.id.service_recycler) RecyclerView mServiceRecycler;
    @BindView(R.id.staff_recycler) RecyclerView mStaffRecycler;

    @BindView(R.id.toolbar) Toolbar mToolbar;

    private Unbinder mUnbinder;
    protected MenuController mMenuController;
    /**
     * Stays null until initContent stores the first appointment; subclass amount getters and the
     * decline flow read it from here.
     */
    protected AppointmentModel mAppointment;

    private MyBookingServiceAdapter mRecyclerAdapterService;
    private MyBookingStaffAdapter mRecyclerAdapterStaff;

    private MyAppointmentInfoContract.Presenter mPresenter;

    @LayoutRes
    abstract int getLayoutId();
    abstract void initToolbar();
    /**
     * initContent calls this after it has stored mAppointment, so implementations may read
     * mAppointment.
     */
    abstract protected String getDepositAmountText();
    abstract protected String getDiscountAmountText();
    abstract protected int getDrawableDividerId();

    @NonNull
    protected static Bundle putBundleData(int id) {
        Bundle data = new Bundle();
        data.putInt(APPOINTMENT_ID_EXTRA, id);
        return data;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        // Kept from attach time because onViewCreated uses it for the presenter, both adapters and
        // the decline button.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View v = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        // Bundle.getInt returns 0 when the key is absent, so a fragment created without
        // putBundleData requests id 0.
        int id = getArguments().getInt(APPOINTMENT_ID_EXTRA);
        mPresenter = new MyAppointmentInfoPresenter(this, mMenuController);
        // Toolbar, lists and button are set up before the request is sent, so the adapters exist
        // by the time the presenter delivers a result.
        initToolbar();
        setToolbarTitle();
        initRecyclers();
        initDeclineButton();
        mPresenter.requestAppointmentInfo(id);
    }

    private void setToolbarTitle() {
        mToolbar.setTitle(R.string.APPOINTMENTS);
    }

    private void initRecyclers() {
        LinearLayoutManager linearLayoutManagerService = new LinearLayoutManager(getActivity());
        LinearLayoutManager linearLayoutManagerStaff = new LinearLayoutManager(getActivity());

        mServiceRecycler.setLayoutManager(linearLayoutManagerService);
        mServiceRecycler.addItemDecoration(new LineDividerItemDecorator(ContextCompat.getDrawable(
                getContext(), getDrawableDividerId())));

        mStaffRecycler.setLayoutManager(linearLayoutManagerStaff);
        mStaffRecycler.addItemDecoration(new LineDividerItemDecorator(ContextCompat.getDrawable(
                getContext(), getDrawableDividerId())));

        mRecyclerAdapterService = new MyBookingServiceAdapter(mMenuController);
        mServiceRecycler.setAdapter(mRecyclerAdapterService);

        mRecyclerAdapterStaff = new MyBookingStaffAdapter(mMenuController);
        mStaffRecycler.setAdapter(mRecyclerAdapterStaff);
    }

    private void initDeclineButton() {
        mMenuController.getMainTemplate().initButton(mDeclineBookingBtn, mMenuController);
    }

    @CallSuper
    protected void initContent(AppointmentModel appointment) {
        // Stored first because the subclass getters called below, and any overriding initContent,
        // read mAppointment.
        mAppointment = appointment;
        String orderId = getString(R.string.ORDER_ID_WITH_NUMBER, 
                String.valueOf(appointment.getBookingId()));
        mAppointmentId.setText(orderId);
        String dateAndTime = getString(R.string.ORDER_DATE_WITH_TEXT, 
                TimeUtilsKt.getDefaultDate(appointment.getBookingDate()));
        mAppointmentDate.setText(dateAndTime);

        // The service list always goes to its adapter, while the staff list is handled separately
        // so an empty one can hide its recycler.
        initRecyclerServices(appointment.getAppointmentServices());
        initRecyclerStaff(appointment.getAppointmentStaffs());
        
        mDepositAmount.setText(getDepositAmountText());
        mDiscountAmount.setText(getDiscountAmountText());
        
        // Only status 0 makes the button visible; nothing here hides it, so for any other status
        // it keeps whatever visibility the layout gives it.
        if (appointment.getStatus() == 0) {
            mDeclineBookingBtn.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerServices(List<AppointmentService> services) {
        mRecyclerAdapterService.setModelList(services);
    }
    
    private void initRecyclerStaff(List<AppointmentStaff> staffs) {
        // Utils.isEmpty decides whether the staff recycler shows; when it is hidden, the adapter
        // keeps its previous list.
        if (Utils.isEmpty(staffs)) {
            mStaffRecycler.setVisibility(View.GONE);
        } else {
            mStaffRecycler.setVisibility(View.VISIBLE);
            mRecyclerAdapterStaff.setModelList(staffs);
        }
    }

    @Override
    public void showErrorToast(@StringRes Integer resId, String message) {
        // An error also leaves the flipper on the content child, so the screen does not stay on
        // its other child after a failed request.
        mViewFlipper.setDisplayedChild(CONTENT_CHILD);
        ErrorHelper.showToast(getContext(), resId, message);
    }

    @Override
    public void onAppointmentDeclined() {
        Timber.d("onAppointmentDeclined");
        // With no appointment loaded, the toast, status change and calendar dialog are skipped,
        // but the screen is still closed below.
        if (mAppointment != null) {
            ShowToastHelper.show(getContext(), R.string.APPOINTMENT_WAS_DECLINED, ToastType.SUCCESS);
            mAppointment.setStatusCancelled();
            // The booking date is resolved in UTC to epoch milliseconds, which the calendar dialog
            // receives.
            long epochMillis = mAppointment.getBookingDate().toDateTime(DateTimeZone.UTC).getMillis();
            AppointmentDeclineHelper.showDeclineCalendarDialog(getContext(), epochMillis);
        }
        // Runs in both branches, so a successful decline always leaves this screen.
        getActivity().onBackPressed();
    }

    @Override
    public void onAppointmentReceived(AppointmentModel products) {
        mViewFlipper.setDisplayedChild(CONTENT_CHILD);
        initContent(products);
    }

    @OnClick(R.id.decline_booking_button)
    public void onDeclineBookingClicked() {
        // When cancelling is not allowed, the configured cancellation time is turned into hours
        // for the info message instead of opening the dialog.
        if (!mAppointment.isAbleToCancel()) {
            long cancelHoursMs = mMenuController.appConfigStorage().appSettings().bookingCancellationTimeMs();
            long hours = TimeUtilsKt.msToHours(cancelHoursMs);
            String msg = getString(R.string.CANT_DECLINE_BEFORE_TIME, hours);
            ShowToastHelper.show(getContext(), msg, ToastType.INFO);
        } else {
            showWouldLikeToDeclineDialog();
        }
    }

    private void showWouldLikeToDeclineDialog() {
        Timber.d("showWouldLikeToDeclineDialog");
        new ConfirmationDialogBuilder(getContext(), mMenuController)
                .setDescription(R.string.WOULD_LIKE_TO_DECLINE)
                .setNegativeButton(R.string.CANCEL, (dialog) -> dialog.dismiss() )
                .setPositiveButton(R.string.DECLINE, (dialog) -> {
                    dialog.dismiss();
                    // The decline request uses the reference number, not the numeric id that
                    // loaded the screen.
                    mPresenter.requestDeclineBooking(mAppointment.getReferenceNumber());
                })
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound view fields are null after this, so callbacks arriving later must not touch them.
        mUnbinder.unbind();
    }

    @Override
    public boolean isDrawerEnabled() {
        // The drawer is disabled while this screen is shown.
        return false;
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returns null until onViewCreated has built the presenter.
        return mPresenter;
    }
}
