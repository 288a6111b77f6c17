/*
 * Turns incoming push payloads into Android notifications. A JSON payload enters through
 * post(String), which parses it into BaiduPushModel and copies its fields into a Bundle.
 * post(Bundle) then routes by the numeric type: type 11 is a chat message that postChatMessage
 * counts as unread and, when allowed, shows under one fixed id, while any other type is shown as a
 * generic push whose notification id is the type itself. Each instance keeps two sets: the
 * conversations whose notifications are suppressed, toggled by registerChat and unregisterChat,
 * and the ids of chat messages already shown. Large icons are cached bitmaps built on first use.
 */
package com.ralvevex.app2449.component.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuActivity;
import com.ralvevex.app2449.component.AccountManager;
import com.ralvevex.app2449.component.MenuConfigStorage;
import com.ralvevex.app2449.component.stat.UnreadMessagesConfig;
import com.ralvevex.app2449.model.account.Account;
import com.ralvevex.app2449.model.chat.ChatMember;
import com.ralvevex.app2449.model.chat.ChatMessage;
import com.ralvevex.app2449.model.chat.MemberType;
import com.ralvevex.app2449.model.settings.menu.MenuConfig;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

public final class NotificationHandler {
	/**
	 * Every chat notification is posted with this id, so a new chat message replaces the previous
	 * one instead of stacking.
	 */
	private static final int CHAT_NOTIFICATION_ID = 100;

	/**
	 * Key of the chat message inside push bundles and JSON payloads. It is separate from
	 * NotificationExtras.CHAT_MESSAGE_EXTRA, which keys the message in the intent sent to
	 * MenuActivity.
	 */
	private static final String CHAT_MESSAGE_EXTRA = "chatMessage";
	private static final String TYPE_EXTRA = "type";
	private static final String DATA_EXTRA = "alert";
	private static final String ID_EXTRA = "id";
	/**
	 * Channel id; both chat and generic pushes post to this one channel on API 26 and above.
	 */
	private static final String CHANNEL = "channel";
	private static final String CHAT = "Chat";

	private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

	/**
	 * Blink pattern passed to setLights: 100 ms on, 3000 ms off, in the brand colour.
	 */
	private static final int LIGHTS_OFF_MS = 3000;
	private static final int LIGHTS_ON_MS = 100;

	/**
	 * Conversation ids whose chat notifications are suppressed; unread counting still runs for
	 * them.
	 */
	private final Set<String> mExcludedChatIds = new HashSet<>();

	/**
	 * Ids of chat messages already shown, so a message delivered twice notifies only once. Entries
	 * are never removed.
	 */
	private final Set<Integer> mReceivedMessageIds = new HashSet<>();

	private final Context mContext;
	private final AccountManager mAccountManager;
	private final MenuConfigStorage mMenuConfigStorage;
	private final Gson mGson;
	private final UnreadMessagesConfig mUnreadMessagesConfig;
	private final NotificationManager mNotificationManager;

	private Bitmap mLargeAppLogo;
	private Bitmap mGeekAppsLogo;

	public NotificationHandler(
			Context context,
			AccountManager accountManager,
			MenuConfigStorage menuConfigStorage,
			Gson gson,
			UnreadMessagesConfig unreadMessagesConfig) {
		mContext = context;
		mAccountManager = accountManager;
		mMenuConfigStorage = menuConfigStorage;
		mGson = gson;
		mUnreadMessagesConfig = unreadMessagesConfig;

		mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * An unparseable payload gives a null bundle, which post(Bundle) ignores.
	 */
	public void post(String json) {
		Bundle baiduPushBundle = createBaiduPushBundle(json);
		Timber.d("post baidu, " + baiduPushBundle);
		post(baiduPushBundle);
	}

	/**
	 * Takes the conversation out of the exclusion set so its messages notify again; an absent id
	 * is a no-op.
	 */
	public void registerChat(String conversationId) {
		mExcludedChatIds.remove(conversationId);
	}

	/**
	 * Suppresses notifications for this conversation; adding the same id twice has no further
	 * effect.
	 */
	public void unregisterChat(String conversationId) {
		mExcludedChatIds.add(conversationId);
	}

	public void post(Bundle extras) {
		Timber.d("post " + extras);
		if (extras == null) {
			return;
		}
		// The type must be present and numeric: Integer.parseInt throws NumberFormatException on
		// null or non-digit text, and nothing here catches it.
		String typeString = extras.getString(TYPE_EXTRA);
		// type 11 is a chat message push
		if (Integer.parseInt(typeString) == 11) {
			String chatMessageString = extras.getString(CHAT_MESSAGE_EXTRA);
			// The message travels as a JSON string; if it is missing or malformed, parseJsonField
			// returns null and nothing is posted.
			ChatMessage chatMessage = parseJsonField(chatMessageString, ChatMessage.class);
			if (chatMessage != null) {
				postChatMessage(chatMessage);
			}
		} else {
			String data = extras.getString(DATA_EXTRA);
			String id = extras.getString(ID_EXTRA);
			Timber.d("post notificationId<%d>, data<%s>, id<%s>", Integer.parseInt(typeString), data, id);
			// The type becomes the notification id; for example, type 10 posts under id 10, so a
			// later push of the same type replaces the earlier one.
			postDefaultPush(Integer.parseInt(typeString), data, id);
		}
	}

	/**
	 * Re-serialises the nested chat message to JSON so this bundle has the same all-string shape
	 * as one passed directly to post(Bundle).
	 */
	private Bundle createBaiduPushBundle(String json) {
		BaiduPushModel baiduPushModel = parseJsonField(json, BaiduPushModel.class);
		Bundle extras = baiduPushModel != null ? new Bundle() : null;
		if (extras != null) {
			extras.putString(TYPE_EXTRA, baiduPushModel.type());
			extras.putString(CHAT_MESSAGE_EXTRA, mGson.toJson(baiduPushModel.chatMessage()));
			extras.putString(DATA_EXTRA, baiduPushModel.data());
			extras.putString(ID_EXTRA, baiduPushModel.id());
		}
		return extras;
	}

	private void show(int type, String alert, String id) {
		Uri soundUri = Uri.parse("android.resource://" + mContext.getPackageName()
				+ "/2131689477");
		// >= API26
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// The channel must exist before notify on API 26 and above. The platform accepts
			// re-creating an existing channel id, so doing it on every post works.
			NotificationChannel channel = new NotificationChannel(CHANNEL, CHAT, NotificationManager.IMPORTANCE_HIGH);
			mNotificationManager.createNotificationChannel(channel);
		}

		// The text goes into BigTextStyle for the expanded view and into setContentText for the
		// collapsed view. Auto-cancel removes the notification once it is tapped.
		NotificationCompat.Builder builder =
				createBasicNotification(type)
						.setContentTitle(mContext.getString(R.string.app_name))
						.setSmallIcon(R.drawable.ic_notification)
						.setStyle(new NotificationCompat.BigTextStyle().bigText(alert))
						.setContentText(alert)
						.setLights(provideBrandColor(), LIGHTS_ON_MS, LIGHTS_OFF_MS)
						.setAutoCancel(true)
						.setSound(soundUri)
						.setChannelId(CHANNEL)
						.setContentIntent(pushNotificationContentPendingIntent(type, alert, id));
		mNotificationManager.notify(type, builder.build());
	}

	/**
	 * Any parse exception is swallowed and turned into null, so callers only need a null check.
	 */
	private <T> T parseJsonField(String json, Class<T> clazz) {
		T result = null;
		try {
			result = mGson.fromJson(json, clazz);
		} catch (Exception ignored) {

		}
		return result;
	}

	public void postChatMessage(ChatMessage chatMessage) {
		// The unread counter grows for every chat message, including own and suppressed ones,
		// before any filter runs.
		mUnreadMessagesConfig.increaseCounter(chatMessage.conversationId());
		Account account = mAccountManager.restoreAccount();
		// With no stored account, or with notifications off in its settings, nothing is shown.
		boolean nastiessEnabled = account != null && account.settings().showNotifications();
		if (!chatMessage.isOwn()
				&& !mExcludedChatIds.contains(chatMessage.conversationId())
				&& nastiessEnabled) {
			show(chatMessage);
		}
	}

	private void postDefaultPush(int notificationId, String pushContent, String pushId) {
		show(notificationId, pushContent, pushId);
	}

	/**
	 * Only type 10 gets a large icon (the generated logo); other types have none.
	 */
	private NotificationCompat.Builder createBasicNotification(int type) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
		// type 10 is an admin push
		if (type == 10) {
			builder.setLargeIcon(geekAppsLogo());
		}
		return builder;
	}

	private void show(ChatMessage chatMessage) {
		Timber.d("show, message " + chatMessage);
		// A repeated message id stops here, before any notification is built.
		if (mReceivedMessageIds.contains(chatMessage.id())) {
			Timber.d("show, message already has been shown");
			return;
		}
		mReceivedMessageIds.add(chatMessage.id());

		ChatMember sender = chatMessage.owner();
		// Messages from an ADMIN sender use the app logo; every other sender type gets the
		// generated logo.
		Bitmap iconBitmap = sender.memberType() == MemberType.ADMIN ? appLogo() : geekAppsLogo();
		// >= API26
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(CHANNEL, CHAT, NotificationManager.IMPORTANCE_HIGH);
			mNotificationManager.createNotificationChannel(channel);
		}
		Uri soundUri = Uri.parse("android.resource://" + mContext.getPackageName() + "/2131689472");
		NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext)
				.setContentTitle(sender.fullName())
				.setSmallIcon(R.drawable.ic_message)
				.setLargeIcon(iconBitmap)
				.setLights(provideBrandColor(), LIGHTS_ON_MS, LIGHTS_OFF_MS)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(chatMessage.body()))
				.setContentText(chatMessage.body())
				.setAutoCancel(true)
				.setChannelId(CHANNEL)
				.setContentIntent(chatNotificationContentPendingIntent(chatMessage))
				.setSound(soundUri);
		mNotificationManager.notify(CHAT_NOTIFICATION_ID, builder.build());
	}

	/**
	 * Builds the icon once: a brand-coloured circle (a filled rectangle below API 21) with the
	 * notification drawable scaled to 65% and centred. For a 64x64 icon, the centre is 32,32, the
	 * radius is 32, the overlay is 41x41 (64*0.65=41.6, truncated), and it is drawn at offset
	 * (64-41)/2 = 11.
	 */
	private Bitmap geekAppsLogo() {
		if (mGeekAppsLogo == null) {
			// The null check is repeated inside the lock so that threads which all saw null do not
			// each build the bitmap.
			synchronized (NotificationHandler.class) {
				if (mGeekAppsLogo == null) {
					int iconHeight =
							mContext.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
					int iconWidth =
							mContext.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
					mGeekAppsLogo = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(mGeekAppsLogo);

					int cx = iconWidth / 2;
					int cy = iconHeight / 2;
					// The smaller half-dimension becomes the radius, so the circle fits a
					// non-square icon.
					int radius = cx > cy ? cy : cx;
					Paint paint = new Paint();
					paint.setColor(provideBrandColor());
					if (Build.VERSION.SDK_INT >= 21) {
						canvas.drawCircle(cx, cy, radius, paint);
					} else {
						canvas.drawRect(0, 0, iconWidth, iconHeight, paint);
					}

					Bitmap notificationIcon =
							BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_notification);
					notificationIcon = Bitmap.createScaledBitmap(notificationIcon, (int) (iconWidth * 0.65),
							(int) (iconHeight * 0.65), false);
					canvas.drawBitmap(notificationIcon,
							(canvas.getWidth() - notificationIcon.getWidth()) / 2,
							(canvas.getHeight() - notificationIcon.getHeight()) / 2, null);
				}
			}
		}
		return mGeekAppsLogo;
	}

	private Intent pushNotificationContentIntent(int type, String data, String id) {
		Intent intent = new Intent(mContext, MenuActivity.class);
		intent.putExtras(MenuActivity.createNotificationExtras(type, data, id));
		// If MenuActivity is already in the task, the activities above it are closed before it is
		// shown with this intent.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	private PendingIntent pushNotificationContentPendingIntent(int type, String data, String id) {
		Intent contentIntent = pushNotificationContentIntent(type, data, id);
		// FLAG_ONE_SHOT lets this pending intent be sent only once.
		return PendingIntent.getActivity(mContext, 0, contentIntent, PendingIntent.FLAG_ONE_SHOT);
	}

	private Intent chatNotificationContentIntent(ChatMessage message) {
		Intent intent = new Intent(mContext, MenuActivity.class);
		intent.setAction(NotificationActions.ACTION_CHAT_NOTIFICATION_OPENED);
		// This putExtra overload needs ChatMessage to be Parcelable or Serializable.
		intent.putExtra(NotificationExtras.CHAT_MESSAGE_EXTRA, message);
		return intent;
	}

	private PendingIntent chatNotificationContentPendingIntent(ChatMessage message) {
		Intent contentIntent = chatNotificationContentIntent(message);
		// All chat tap intents match (same activity, action and request code 0), so
		// FLAG_CANCEL_CURRENT replaces the earlier one and the tap carries the newest message
		// rather than stale extras.
		return PendingIntent.getActivity(mContext, 0, contentIntent, PendingIntent.FLAG_CANCEL_CURRENT);
	}

	/**
	 * Decodes R.drawable.logo on the first call and caches it; later calls return the same bitmap.
	 */
	private Bitmap appLogo() {
		if (mLargeAppLogo == null) {
			BitmapFactory.Options op = new BitmapFactory.Options();
			op.outHeight = mContext.getResources()
					.getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
			op.outWidth = mContext.getResources()
					.getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
			mLargeAppLogo = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo, op);
		}
		return mLargeAppLogo;
	}

	/**
	 * Colour for the lights and the generated icon: the stored menu config's colour when one
	 * exists, otherwise the colorPrimary resource.
	 */
	private int provideBrandColor() {
		Timber.d("provideBrandColor");
		int brandColor;
		MenuConfig menuConfig = mMenuConfigStorage.menuConfig();
		if (menuConfig != null) {
			brandColor = menuConfig.parsedColor();
		} else {
			brandColor = mContext.getResources().getColor(R.color.colorPrimary);
		}
		return brandColor;
	}

	/**
	 * Gson target for a JSON push. Its serialized names reuse the bundle keys, so the JSON fields
	 * are type, chatMessage, alert and id, with the chat message arriving as a nested object.
	 */
	private static class BaiduPushModel {
		@SerializedName(TYPE_EXTRA)
		String mType;
		@SerializedName(CHAT_MESSAGE_EXTRA)
		ChatMessage mChatMessage;
		@SerializedName(DATA_EXTRA)
		String mData;
		@SerializedName(ID_EXTRA)
		String mId;

		public String type() {
			return mType;
		}

		public ChatMessage chatMessage() {
			return mChatMessage;
		}

		public String data() {
			return mData;
		}

		public String id() {
			return mId;
		}

		@Override
		public String toString() {
			return BaiduPushModel.class.getSimpleName() + ", type<" + mType
					+ ">, chatMessage<" + mChatMessage + ">, data<" + mData + ">, id<" + mId + ">";
		}
	}
}
