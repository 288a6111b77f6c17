/*
 * Shows one About section (an optional logo, a title and its data lines) and turns a tap on the
 * section into a listener call chosen by the section's type. Views are looked up once in the
 * constructor, and the listener stays fixed for the holder's life. bind must run before any tap,
 * since the click handler reads the model stored there.
 */
package com.ralvevex.app2449.recycler.holder.about;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.about.appdata.AppDataModel;
import com.ralvevex.app2449.model.about.appdata.SectionType;
import com.ralvevex.app2449.recycler.adapter.about.AboutDataAdapter;

public class AboutDataViewHolder extends RecyclerView.ViewHolder {

    /**
     * May stay null when the inflated layout has no such view, so bind checks it before setting
     * the logo.
     */
    @Nullable
    @BindView(R.id.section_logo_iv)
    ImageView mSectionIv;

    @BindView(R.id.section_name_tv)
    TextView mSectionNameTv;

    @BindView(R.id.data_list_tv)
    TextView mDataListTv;

    private final AboutDataAdapter.OnSectionItemClickedListener mOnSectionItemClickedListener;

    private AppDataModel mAppDataModel;

    public AboutDataViewHolder(View itemView, AboutDataAdapter.OnSectionItemClickedListener onSectionItemClickedListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mOnSectionItemClickedListener = onSectionItemClickedListener;
    }

    public void bind(AppDataModel appDataModel) {
        mAppDataModel = appDataModel;

        if (mSectionIv != null) {
            mSectionIv.setImageDrawable(appDataModel.getSectionLogo());
        }

        mSectionNameTv.setText(appDataModel.getSectionTitle());
        // Each entry of the data list becomes its own line; e.g. entries "a" and "b" show as "a",
        // a line break, then "b".
        mDataListTv.setText(TextUtils.join("\n", appDataModel.getDataList()));
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.about_section)
    void onSectionClicked() {
        SectionType sectionType = mAppDataModel.getSectionType();
        // Only LOCATION, PHONE and EMAIL reach the listener, and any other section type does
        // nothing. A null type would throw, because a switch on a null enum fails.
        switch (sectionType) {
            case LOCATION:
                mOnSectionItemClickedListener.onLocationClicked();
                break;
            case PHONE:
                mOnSectionItemClickedListener.onPhoneClicked();
                break;
            case EMAIL:
                mOnSectionItemClickedListener.onEmailClicked();
                break;
        }
    }
}
