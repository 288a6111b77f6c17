/*
 * Shows the user's loyalty entries as a vertical list inside a card. The host activity, cast to
 * MenuController in onAttach, is passed to both the presenter and the list adapter. After the
 * layout is inflated and bound, onViewCreated builds the presenter and sets up the list, then asks
 * for data. The presenter replies through onLoyaltyReceived, which hides the card when there is
 * nothing to show. onDestroyView detaches the adapter and then releases the bindings.
 */
package com.ralvevex.app2449.fragment.history.myloyalty;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.account.MyLoyaltyModel;
import com.ralvevex.app2449.recycler.adapter.loyalty.ProfileLoyaltyAdapter;
import com.ralvevex.app2449.recycler.decoration.LineDividerItemDecorator;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.Utils;

import java.util.List;

import timber.log.Timber;

public class MyLoyaltyFragment extends Fragment implements MyLoyaltyContract.View {

    @BindView(R.id.card)
    CardView mCard;

    private MyLoyaltyContract.Presenter mPresenter;
    private Unbinder mUnbinder;
    private MenuController mMenuController;

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private ProfileLoyaltyAdapter mAdapter;

    /**
     * The arguments are an empty Bundle, so getArguments() is non-null even though this fragment
     * reads no keys from it.
     */
    public static MyLoyaltyFragment newInstance() {
        MyLoyaltyFragment fragment = new MyLoyaltyFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        // Fails inside CastHelper when the host does not implement MenuController. onAttach runs
        // before onViewCreated, so the controller is ready when the presenter and adapter need it.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View view = inflater.inflate(R.layout.fragment_history_recycler_layout_blueberry, container, false);
        // Fills mCard and mRecycler. The Unbinder kept here is released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");

        // Each time the view is created, a new presenter is built, so a recreated view never
        // reuses the old presenter's reference to a view.
        mPresenter = new MyLoyaltyPresenter(this, mMenuController);

        mRecycler.addItemDecoration(new LineDividerItemDecorator(ContextCompat.getDrawable(getContext(),
                R.drawable.recycler_profile_line_divider)));

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(mLayoutManager);
        mAdapter = new ProfileLoyaltyAdapter(mMenuController);
        mRecycler.setAdapter(mAdapter);

        // Must stay last. The reply can arrive during this call, and it uses mAdapter and mCard,
        // so both have to be ready first.
        mPresenter.requestMyLoyaltyList();
    }

    @Override
    public void onLoyaltyReceived(List<MyLoyaltyModel> loyality) {
        // When Utils.isEmpty reports no entries, the whole card is hidden rather than left as an
        // empty box. A later non-empty reply makes the card visible again.
        if (Utils.isEmpty(loyality)) {
            mCard.setVisibility(View.GONE);
        } else {
            mCard.setVisibility(View.VISIBLE);
            mAdapter.setLoyalty(loyality);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaches the adapter while mRecycler is still bound, because unbind() on the next line
        // sets that field to null.
        mRecycler.setAdapter(null);

        mUnbinder.unbind();
    }

}
