/*
 * Shows the staff member on a booking: bindModel passes to initContent, which requests the staff
 * photo through the menu controller's image downloader and sets the name and comment text. The
 * photo request is made on every bind, with image_placeholder as its placeholder, so a recycled
 * row is pointed at the new image.
 */
package com.ralvevex.app2449.recycler.holder.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.history.appointment.AppointmentStaff;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyBookingStaffViewHolder extends RecyclerView.ViewHolder {
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.staff_image)
    CircleImageView mStaffImage;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.staff_user_name)
    TextView mStaffUserName;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.staff_comment)
    TextView mStaffComment;

    /**
     * Used only to reach the image downloader.
     */
    private final MenuController mMenuController;

    public MyBookingStaffViewHolder(View itemView, MenuController menuController) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mMenuController = menuController;
    }

    public void bindModel(AppointmentStaff staff) {
        initContent(staff);
    }

    private void initContent(AppointmentStaff staff) {
        String imageName = staff.getImageName();
        // The image name goes to the downloader as is, with no empty check before the request.
        mMenuController.getImageDownloader().downloadArtyGeekImage(imageName, R.drawable.image_placeholder, mStaffImage);
        mStaffUserName.setText(staff.getName());
        mStaffComment.setText(staff.getComment());
    }
}
