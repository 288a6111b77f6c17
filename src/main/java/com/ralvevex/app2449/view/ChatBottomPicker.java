/*
 * Builds a two-row chat input in code. The first row is a bar with the attach button, a slot for
 * the layout's own children, and the microphone and send buttons; below it sits a hidden
 * attachment panel. An attach tap only reports the current open state, and the host calls
 * openPicker or closePicker, while any panel item closes the panel itself. Picks go through
 * PickerOpenerHelper and reach the listener via onUriPicked, so the host must forward activity
 * results, permission results and saved state. setFragment and setMenuController supply the
 * fragment for pickers and permissions, and the icons, color and microphone permission.
 */
package com.ralvevex.app2449.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.Location;
import com.ralvevex.app2449.model.about.Coordinates;
import com.ralvevex.app2449.util.AudioRecorderHelper;
import com.ralvevex.app2449.util.MyLocationHelper;
import com.ralvevex.app2449.util.permission.PermissionHelper;
import com.ralvevex.app2449.util.picker.PickerOpenerHelper;
import com.ralvevex.app2449.util.toast.ShowToastHelper;
import com.ralvevex.app2449.util.toast.ToastType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Chat input bar: an attach button, the message field (any child given in the layout), a
 * microphone button (tap to record a voice message, tap again to send it), a send button and,
 * below them, the attachment panel (camera, photo, video, file, location). Picked and recorded
 * files come back as Uris with their attachment type (0 image, 1 video, 2 audio, 4 file).
 */
public class ChatBottomPicker extends LinearLayout {

    public interface OnPickerItemsClickListener {
        void onAddAttachmentsClicked(boolean isOpened);

        void onSendMessageClicked(String message);

        void onUriReceived(Uri uri, int type);

        void onLocationReceived(Location location);
    }

    /**
     * Bundle key for whether the panel was open.
     */
    private static final String STATE_PICKER_OPENED = "ChatBottomPicker.STATE_PICKER_OPENED";
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_AUDIO = 2;
    /**
     * Type codes that travel with each Uri to onUriReceived.
     */
    private static final int TYPE_FILE = 4;
    /**
     * Request code for the location permission. onRequestPermissionsResult handles it here and
     * forwards every other code to the picker helper.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 301;

    /**
     * Each picker callback tags its Uri with a type code and sends it on to the listener.
     */
    private final PickerOpenerHelper mPickerOpenerHelper = new PickerOpenerHelper()
            .addImagePicker(uri -> onUriPicked(uri, TYPE_IMAGE))
            .addVideoPicker(uri -> onUriPicked(uri, TYPE_VIDEO))
            .addFilePicker(uri -> onUriPicked(uri, TYPE_FILE));

    private FrameLayout mInputSlot;
    private ImageView mAttachButton;
    private ImageView mMicButton;
    private ImageView mSendButton;
    private LinearLayout mPanel;
    private final List<TextView> mPanelItems = new ArrayList<>();

    private Fragment mFragment;
    private MenuController mMenuController;
    private OnPickerItemsClickListener mListener;
    /**
     * Open state of the attachment panel, changed only by openPicker and closePicker.
     */
    private boolean mIsOpened;
    private final AudioRecorderHelper mAudioRecorderHelper = new AudioRecorderHelper();
    /**
     * The file being recorded into, null when not recording.
     */
    private File mVoiceFile;

    public ChatBottomPicker(Context context) {
        super(context);
        init();
    }

    public ChatBottomPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatBottomPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        mAttachButton = new ImageView(getContext());
        mAttachButton.setOnClickListener(v -> {
            if (mListener != null) {
                // Passes the state from before the tap; the listener decides whether to open or
                // close the panel.
                mListener.onAddAttachmentsClicked(mIsOpened);
            }
        });
        bar.addView(mAttachButton, new LayoutParams(dp(48), dp(48)));
        mInputSlot = new FrameLayout(getContext());
        // Takes the space left over by the three 48 dp buttons, using width 0 with weight 1.
        bar.addView(mInputSlot, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mMicButton = new ImageView(getContext());
        mMicButton.setOnClickListener(v -> onMicClicked());
        bar.addView(mMicButton, new LayoutParams(dp(48), dp(48)));
        mSendButton = new ImageView(getContext());
        mSendButton.setImageResource(android.R.drawable.ic_menu_send);
        mSendButton.setOnClickListener(v -> onSendClicked());
        bar.addView(mSendButton, new LayoutParams(dp(48), dp(48)));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mPanel = new LinearLayout(getContext());
        mPanel.setVisibility(GONE);
        addPanelItem(R.string.chat_picker_camera, android.R.drawable.ic_menu_camera,
                v -> mPickerOpenerHelper.openPhotoCamera(mFragment));
        addPanelItem(R.string.ATTACHMENT_IMAGE, android.R.drawable.ic_menu_gallery,
                v -> mPickerOpenerHelper.openGalleryPhotoPicker(mFragment));
        addPanelItem(R.string.ATTACHMENT_VIDEO, android.R.drawable.ic_media_play,
                v -> mPickerOpenerHelper.openGalleryVideoPicker(mFragment));
        addPanelItem(R.string.ATTACHMENT_FILE, android.R.drawable.ic_menu_save,
                v -> mPickerOpenerHelper.openFilePicker(mFragment));
        // Location uses its own permission flow instead of the picker helper.
        addPanelItem(R.string.LOCATION, android.R.drawable.ic_menu_mylocation, v -> requestLocation());
        addView(mPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Children declared in the layout (the message field) move into the bar between the two
     * buttons.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // init has already added the bar at index 0 and the panel at index 1, so children from the
        // layout start at index 2. Removing index 2 each time shifts the next child down, which
        // keeps their order.
        while (getChildCount() > 2) {
            View child = getChildAt(2);
            removeViewAt(2);
            mInputSlot.addView(child);
        }
    }

    private void addPanelItem(int titleRes, int iconRes, OnClickListener listener) {
        TextView item = new TextView(getContext());
        item.setText(titleRes);
        item.setGravity(Gravity.CENTER);
        item.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        item.setPadding(dp(4), dp(8), dp(4), dp(8));
        item.setOnClickListener(v -> {
            // Closes the panel before running the chosen action.
            closePicker();
            listener.onClick(v);
        });
        mPanelItems.add(item);
        mPanel.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    private int dp(int value) {
        // For example, 48 dp at density 2.75 gives 132 px; the fraction is dropped.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * The microphone button relies on this controller, so it must be set before the first mic tap.
     */
    public void setMenuController(MenuController menuController) {
        mMenuController = menuController;
        int brandColor = menuController.getBrandColor();
        mAttachButton.setImageResource(menuController.getMainTemplate().getChatRoomAttachmentIcon());
        mAttachButton.setColorFilter(brandColor);
        mMicButton.setImageResource(menuController.getMainTemplate().getChatRoomMicroIcon());
        mMicButton.setColorFilter(brandColor);
        mSendButton.setColorFilter(brandColor);
        // The panel items already exist from init, so they can be colored here.
        for (TextView item : mPanelItems) {
            item.setTextColor(brandColor);
        }
    }

    public void setOnPickerItemsClickListener(OnPickerItemsClickListener listener) {
        mListener = listener;
    }

    public void openPicker() {
        mIsOpened = true;
        mPanel.setVisibility(VISIBLE);
        mAttachButton.animate().rotation(45f).start();
    }

    public void closePicker() {
        mIsOpened = false;
        mPanel.setVisibility(GONE);
        mAttachButton.animate().rotation(0f).start();
    }

    public void setSendButtonEnable(boolean enable) {
        mSendButton.setEnabled(enable);
        mSendButton.setAlpha(enable ? 1f : 0.4f);
    }

    public void saveState(Bundle outState) {
        outState.putBoolean(STATE_PICKER_OPENED, mIsOpened);
        mPickerOpenerHelper.saveState(outState);
    }

    public void restoreState(Bundle savedInstanceState) {
        mPickerOpenerHelper.restoreState(savedInstanceState);
        // A bundle without the flag reads as false and leaves the panel closed.
        if (savedInstanceState.getBoolean(STATE_PICKER_OPENED)) {
            openPicker();
        }
    }

    public void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        mPickerOpenerHelper.onActivityResult(fragment, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // An empty result array, as from an interrupted request, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                sendMyLocation();
            } else {
                ShowToastHelper.show(getContext(), R.string.PERMISSION_LOCATION, ToastType.ERROR);
            }
            return;
        }
        mPickerOpenerHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    private void onSendClicked() {
        // The field is looked up by id from the root view, not only inside the slot. If it is
        // missing or is not an EditText, an empty string is sent, and the listener decides what to
        // do with it.
        View messageView = getRootView().findViewById(R.id.message_et);
        String message = messageView instanceof EditText ? ((EditText) messageView).getText().toString().trim() : "";
        if (mListener != null) {
            mListener.onSendMessageClicked(message);
        }
    }

    private void onUriPicked(Uri uri, int type) {
        if (mListener != null) {
            mListener.onUriReceived(uri, type);
        }
    }

    /**
     * Asks for the microphone and starts recording, or stops the recording and hands its file on.
     */
    private void onMicClicked() {
        // mVoiceFile doubles as the recording flag. When it is null, this tap asks for
        // RECORD_AUDIO and starts recording once the permission is granted; otherwise the tap
        // stops the recording and sends it.
        if (mVoiceFile == null) {
            mMenuController.requestPermission(
                    new PermissionHelper(Manifest.permission.RECORD_AUDIO, this::startRecording, null));
            return;
        }
        mAudioRecorderHelper.stopRecording();
        mMicButton.setColorFilter(mMenuController.getBrandColor());
        // The file is handed on before the flag is cleared.
        onUriPicked(Uri.fromFile(mVoiceFile), TYPE_AUDIO);
        mVoiceFile = null;
    }

    private void startRecording() {
        // Every recording writes to this same file in the app cache directory.
        mVoiceFile = new File(getContext().getCacheDir(), "voice_message.m4a");
        mAudioRecorderHelper.setOutputFilePath(mVoiceFile.getPath()).startRecording();
        // A red microphone marks an active recording; stopping restores the brand color.
        mMicButton.setColorFilter(Color.RED);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Leaving the window stops a running recording and drops it without sending it.
        if (mVoiceFile != null) {
            mAudioRecorderHelper.stopRecording();
            // The controller may not have been set if the view is detached early.
            if (mMenuController != null) {
                mMicButton.setColorFilter(mMenuController.getBrandColor());
            }
            mVoiceFile = null;
        }
        super.onDetachedFromWindow();
    }

    private void requestLocation() {
        // If the permission is already granted, the location is sent at once. Otherwise the
        // fragment asks, and the answer arrives in onRequestPermissionsResult. Without a fragment,
        // nothing happens.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            sendMyLocation();
        } else if (mFragment != null) {
            mFragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION_PERMISSION);
        }
    }

    private void sendMyLocation() {
        MyLocationHelper.requestMyLocation(getContext(), new MyLocationHelper.MyLocationListener() {
            @Override
            public void onLocationReceived(double latitude, double longitude) {
                // Turns the coordinates into an address string, trims it and sends it together
                // with the coordinates.
                String address = MyLocationHelper.getCompleteAddressString(getContext(), new LatLng(latitude, longitude)).trim();
                if (mListener != null) {
                    mListener.onLocationReceived(new Location(address, new Coordinates(latitude, longitude)));
                }
            }

            @Override
            public void onLocationReceivedError() {
                // A location failure only shows a toast; the listener is not called.
                ShowToastHelper.show(getContext(), R.string.NO_LOCATION, ToastType.ERROR);
            }
        });
    }
}
