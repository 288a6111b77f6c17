/*
 * Shows a product's details in the Substance style, built on BaseProductDetailsFragment.
 * onViewInflated caches the toolbars, details container, collage, photo card and dimension row.
 * onViewCreated applies the brand gradient to the add-to-cart button and the container stroke, and
 * clears the toolbar titles. When the product arrives, onProductReceived lays out its photos as a
 * collage or a single card and may hide the dimension row. Clicks bound through ButterKnife open
 * the full-screen gallery, the options picker or the dimension chooser.
 */
package com.ralvevex.app2449.fragment.shop.productdetails;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.fragment.shop.productdetails.base.BaseProductDetailsFragment;
import com.ralvevex.app2449.model.adapter.ToServerAttachmentConverter;
import com.ralvevex.app2449.model.file.ServerAttachment;
import com.ralvevex.app2449.util.ColorFilterHelper;
import com.ralvevex.app2449.util.ToolbarInitializer;
import com.ralvevex.app2449.util.Utils;
import com.ralvevex.app2449.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app2449.view.PlaceholderCardView;
import com.ralvevex.app2449.view.collage.SubstanceCollageView;
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout;

import java.util.List;

public class SubstanceProductDetailsFragment extends BaseProductDetailsFragment {

    private Toolbar mToolbar;

    private SubstanceToolbarLayout mSubstanceToolbar;
    private SubstanceCollageView mSubstanceCollageView;

    private PlaceholderCardView mProductPhotoCardView;
    private ImageView mProductPhotoIv;

    private View mProductDetailsContainerView;
    private View mDimentionPickerLayout;

    public static SubstanceProductDetailsFragment newInstance(int productId) {
        SubstanceProductDetailsFragment fragment = new SubstanceProductDetailsFragment();
        Bundle args = getArgumentsBundle(productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_substance_product_details;
    }

    @Override
    protected int getMenuLayoutId() {
        return R.menu.menu_substance_cart;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base setup and needs mSubstanceToolbar and mToolbar, so onViewInflated
        // must already have filled them.
        ToolbarInitializer.initSubstanceToolbar(mMenuController, mSubstanceToolbar, mToolbar);

        mItemPickerView.setTitleVisibility(false);

        // The button gets a new background built from the brand gradient, while the container's
        // stroke takes only the gradient's first color.
        mAddToCartButton.setBackground(ButtonStyleFactoryKt.substanceButtonBg(getResources(), mMenuController.getBrandGradient()));
        ColorFilterHelper.colorifyBackgroundStroke(mProductDetailsContainerView, mMenuController.getBrandGradient().getColors()[0]);
        // Both toolbars end up without title text.
        mSubstanceToolbar.setTitleDisable();
        mToolbar.setTitle(null);
    }

    @Override
    protected void onViewInflated(View inflatedView) {
        mSubstanceToolbar = (SubstanceToolbarLayout) inflatedView.findViewById(R.id.substance_toolbar);
        mToolbar = (Toolbar) inflatedView.findViewById(R.id.toolbar);

        mProductDetailsContainerView = inflatedView.findViewById(R.id.product_details_container);
        mSubstanceCollageView = (SubstanceCollageView) inflatedView.findViewById(R.id.substance_collage_view);
        mProductPhotoCardView = (PlaceholderCardView) inflatedView.findViewById(R.id.product_photo_cv);
        mProductPhotoIv = (ImageView) inflatedView.findViewById(R.id.product_photo_iv);

        mDimentionPickerLayout = inflatedView.findViewById(R.id.dimension_picked_container);
    }

    @OnClick(R.id.product_photo_cv)
    public void onPhotoClicked() {
        // Opens the gallery over all of the product's files, starting at index 0 and passing the
        // single photo view.
        mMenuController.getNavigationController().goFullScreenGallery(mProductPhotoIv, mProductModel.getFiles(), 0);
    }

    @OnClick(R.id.options_label)
    public void onOptionsLabelClicked() {
        // Uses the child fragment manager, so the picker belongs to this fragment rather than to
        // its activity.
        mItemPickerView.showPicker(getChildFragmentManager());
    }

    @OnClick(R.id.filter_image_iv)
    public void onPickerClicked() {
        onChooseDimensionsClicked();
    }

    @Override
    protected void setCurrentItem(int position) {

    }

    @Override
    protected void setTitle(String title) {

    }

    @Override
    protected void onProductReceived() {
        initProductPhotos();
        // The dimension row is hidden when the product has no dimension or is out of stock;
        // otherwise it keeps its layout visibility.
        if (!mProductModel.isAnyDimension() || mProductModel.isOutOfStock())
            mDimentionPickerLayout.setVisibility(View.GONE);
    }

    @Override
    protected int getPickerVisibility() {
        // Reports GONE for the item picker; in this layout the picker opens from the options label
        // instead.
        return View.GONE;
    }

    @Override
    protected Drawable getWishIcon() {
        return ContextCompat.getDrawable(getContext(), R.drawable.ic_wishlist_substance);
    }

    @Override
    protected Drawable getWishPressedIcon() {
        return ContextCompat.getDrawable(getContext(), R.drawable.ic_wishlist_substance_pressed);
    }

    protected void initProductPhotos() {
        // Files are converted to ServerAttachments, so the count and the first file name both come
        // from the same list.
        List<ServerAttachment> attachments = new ToServerAttachmentConverter().convert(mProductModel.getFiles());

        int imagesCount = attachments.size();
        // Two or more attachments fill the collage. With one, the collage is hidden and the card
        // shows that image. With none, the card is shown with its placeholder hidden and nothing
        // is downloaded.
        if (imagesCount > 1) {
            mSubstanceCollageView.setMenuController(mMenuController);
            mSubstanceCollageView.setAttachments(attachments);

        } else {
            mSubstanceCollageView.setVisibility(View.GONE);
            mProductPhotoCardView.hidePlaceholder();
            mProductPhotoCardView.setVisibility(View.VISIBLE);
            if (!Utils.isEmpty(attachments)) {
                ServerAttachment attachment = attachments.get(0);
                mMenuController.getImageDownloader().downloadArtyGeekImage(attachment.getFileName(), mProductPhotoIv);
            }
        }
    }
}
