/*
 * Shows the available delivery providers as a bottom sheet list and reports the one the user taps.
 * newInstance stores the providers in the arguments and the listener in a field. onAttach takes
 * the menu controller from the activity, and setupDialog inflates and binds the layout, then
 * initRecycler reads the providers back and fills the adapter. The adapter hands the listener to
 * each row holder, and a tap on a row passes that row's provider to it. Choosing a provider does
 * not close the sheet here; only the close icon does.
 */
package com.ralvevex.app2449.fragment.shop.finalize.deliveryprovider;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.settings.Currency;
import com.ralvevex.app2449.model.settings.DeliveryProvider;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.PriceFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeliveryProviderDialogFragment extends BottomSheetDialogFragment {

    private static final String DELIVERY_PROVIDES_PREF = "DELIVERY_PROVIDES_PREF";

    public static final String TAG = "DeliveryProviderDialogFragment";

    public static DeliveryProviderDialogFragment newInstance(List<DeliveryProvider> providers,
                                                             OnSelectProviderListener onSelectProviderListener) {
        Bundle bundle = new Bundle();
        // The list object itself must be Serializable, such as an ArrayList, or this cast throws
        // ClassCastException.
        bundle.putSerializable(DELIVERY_PROVIDES_PREF, (Serializable) providers);

        DeliveryProviderDialogFragment fragment = new DeliveryProviderDialogFragment();
        fragment.setArguments(bundle);
        // The listener is held only in a field, not in the arguments, so a fragment recreated by
        // the system takes it from its parent, the finalize purchase screen.
        fragment.setListener(onSelectProviderListener);
        return fragment;
    }

    @BindView(R.id.delivery_provider_recycler_view) RecyclerView mDeliveryRecyclerView;
    private MenuController mMenuController;

    private OnSelectProviderListener mOnSelectProviderListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The menu controller comes from the hosting activity and later supplies the currency for
        // every row's price.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
        // A listener set through setListener is kept. Only when none was set is the parent
        // fragment used; the cast throws if that parent does not implement
        // OnSelectProviderListener, and with no parent fragment the listener stays null.
        if (mOnSelectProviderListener == null) {
            mOnSelectProviderListener = (OnSelectProviderListener) getParentFragment();
        }
    }

    public void setListener(OnSelectProviderListener onSelectProviderListener) {
        mOnSelectProviderListener = onSelectProviderListener;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_delivery_provider,
                null,
                false);

        // Binding has to come before initRecycler, which uses mDeliveryRecyclerView.
        ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);
        // The background is set after setContentView, once the content sits in the dialog window
        // where design_bottom_sheet is looked up.
        setupDialogBackground(dialog);

        initRecycler();
    }

    private void setupDialogBackground(Dialog dialog) {
        FrameLayout bottomSheet = (FrameLayout) dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(R.drawable.bottom_sheet_background);
    }

    private void initRecycler() {
        // Reads back the list stored by newInstance. If it is missing, addAll below ignores the
        // null and the list stays empty.
        List<DeliveryProvider> providers = (List<DeliveryProvider>) getArguments().getSerializable(DELIVERY_PROVIDES_PREF);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // The adapter captures the listener as it is now, after onAttach has set it, so a later
        // setListener call does not reach rows already built.
        DeliveryProviderRecyclerAdapter adapter = new DeliveryProviderRecyclerAdapter(mMenuController, mOnSelectProviderListener);
        mDeliveryRecyclerView.setLayoutManager(layoutManager);
        mDeliveryRecyclerView.setAdapter(adapter);
        mDeliveryRecyclerView.addItemDecoration(new DividerItemDecoration(mDeliveryRecyclerView.getContext(), layoutManager.getOrientation()));

        adapter.addAll(providers);
    }

    @OnClick(R.id.close_dialog_iv)
    public void onCloseClicked() {
        dismiss();
    }

    private static class DeliveryProviderRecyclerAdapter extends RecyclerView.Adapter<ItemDeliveryProviderViewHolder> {

        private MenuController mMenuController;
        private OnSelectProviderListener mOnSelectProviderListener;
        private final List<DeliveryProvider> mDeliveryProviders = new ArrayList<>();

        DeliveryProviderRecyclerAdapter(MenuController menuController, OnSelectProviderListener onSelectProviderListener) {
            mMenuController = menuController;
            mOnSelectProviderListener = onSelectProviderListener;
        }

        /**
         * Replaces the current rows with the given list; a null list leaves them unchanged.
         */
        public void addAll(List<DeliveryProvider> deliveryProviders) {
            if (deliveryProviders != null) {
                mDeliveryProviders.clear();
                mDeliveryProviders.addAll(deliveryProviders);
                notifyDataSetChanged();
            }
        }

        @Override
        public ItemDeliveryProviderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_delivery_purchase_provider, parent, false);
            return new ItemDeliveryProviderViewHolder(view, mOnSelectProviderListener);
        }

        @Override
        public void onBindViewHolder(ItemDeliveryProviderViewHolder holder, int position) {
            // The currency is read from the menu controller on each bind, so rows bound later show
            // whatever currency it returns at that moment.
            holder.bind(mDeliveryProviders.get(position), mMenuController.getCurrency());
        }

        @Override
        public int getItemCount() {
            return mDeliveryProviders.size();
        }
    }

    /**
     * Keeps the provider from its last bind, so a tap reports the provider currently shown even
     * after the holder has been recycled for another position.
     */
    public static class ItemDeliveryProviderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.delivery_name_tv) TextView mDeliveryNameTv;
        @BindView(R.id.delivery_price_tv) TextView mDeliveryPriceTv;

        private DeliveryProvider mDeliveryProvider;
        private OnSelectProviderListener mOnSelectProviderListener;

        ItemDeliveryProviderViewHolder(View itemView, OnSelectProviderListener onSelectProviderListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mOnSelectProviderListener = onSelectProviderListener;
        }

        public void bind(DeliveryProvider deliveryProvider, Currency currency) {
            mDeliveryProvider = deliveryProvider;

            mDeliveryNameTv.setText(deliveryProvider.name());
            // The shipping price is looked up by the currency's id and then formatted with that
            // same currency.
            mDeliveryPriceTv.setText(PriceFormatter.format(currency, deliveryProvider.shippingPrice(currency.id())));
        }

        @OnClick(R.id.delivery_provider_root)
        public void oDeliveryClicked() {
            mOnSelectProviderListener.onProviderSelected(mDeliveryProvider);
        }
    }

    /**
     * Receives the tapped provider. It is supplied through newInstance or setListener, or else by
     * the parent fragment.
     */
    public interface OnSelectProviderListener {
        void onProviderSelected(DeliveryProvider deliveryProvider);
    }
}
