/*
 * Turns incoming Firebase Cloud Messaging data messages into provider notifications, and stores
 * refreshed FCM tokens in app preferences. onMessageReceived drops a message unless a provider is
 * logged in and it carries data. handleNow then resolves a localized title and message and fills
 * one Bundle according to notification_type; for order messages it may also launch MainActivity,
 * and it broadcasts the Bundle locally. sendNotification reuses that same Bundle to build the tap
 * intent and posts the system notification. onCreate must run before any message arrives so the
 * LocalBroadcastManager field is set.
 */
package com.gardatec.provider.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.gardatec.provider.MyApp;
import com.gardatec.provider.R;
import com.gardatec.provider.activity.ChattingActivity;
import com.gardatec.provider.activity.MainActivity;
import com.gardatec.provider.activity.ViewOrderActivity;
import com.gardatec.provider.util.ChatConstant;
import com.gardatec.provider.util.CommonUtil;
import com.gardatec.provider.util.LocalizationUtil;
import com.gardatec.provider.util.OrderStatus;

import java.util.Map;

public class MyFireBaseMessageingService extends FirebaseMessagingService {

    String TAG = "FirebaseMessanging";
    /**
     * Set in onCreate; setBroadcast relies on it being non-null.
     */
    LocalBroadcastManager localBroadcastManager;

    @Override
    public void onCreate() {
        super.onCreate();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d(TAG, "onMessageReceived: " + remoteMessage);
        // Messages that arrive while no provider is logged in are discarded without any
        // notification.
        if (!MyApp.myPref.isProviderLogin()) {
            return;
        }
        if (remoteMessage != null) {
            // Messages with an empty data map are ignored, because every field handleNow reads
            // comes from that map.
            if (remoteMessage.getData().size() > 0) {
                Log.d(TAG, "Message data payload: " + remoteMessage.getData());
                handleNow(remoteMessage);
            }
        }
    }

    private void handleNow(RemoteMessage remoteMessage) {

        // Local receivers must register for this action string; only order messages are broadcast
        // with it.
        Intent intent = new Intent("providerData");
        Bundle bundle = new Bundle();
        Map<String, String> data = remoteMessage.getData();
        // The user's chosen language is applied to this context so getApiMsg returns localized
        // text.
        Context context = LocalizationUtil.setLocale(this, MyApp.myPref.getLanguageCode());

        String titleCode = data.get("title_code");
        String messageCode = data.get("message_code");

        // Codes are looked up as localized strings. A missing code gives an empty string, and a
        // non-numeric code makes parseInt throw NumberFormatException.
        String title = TextUtils.isEmpty(titleCode) ? "" : CommonUtil.getApiMsg(context, Integer.parseInt(titleCode));
        String message = TextUtils.isEmpty(messageCode) ? "" : CommonUtil.getApiMsg(context, Integer.parseInt(messageCode));

        // Falls back to the raw title or message field when the code lookup gave nothing: with no
        // title_code and title "New order", the title is "New order".
        title = TextUtils.isEmpty(title) ? data.get("title") : title;
        message = TextUtils.isEmpty(message) ? data.get("message") : message;

        // A missing notification_type yields 0, so untyped messages take the chat branch below.
        int notificationType = getNotificationType(remoteMessage);
        int orderId = getOrderId(remoteMessage);
        bundle.putInt("order_id", orderId);

        // Arrow cases do not fall through. Types other than 0 and 1 skip both branches and post a
        // notification whose bundle holds only order_id.
        switch (notificationType) {
            // chat notification
            case 0 -> {
                // For chat, the resolved title and message are overwritten with the title and desc
                // fields, so any codes are ignored.
                title = data.get("title");
                message = data.get("desc");

                bundle.putBoolean(ChatConstant.KEY_IS_FROM_CHAT_NOTIFICATION, true);
                bundle.putString(ChatConstant.KEY_CHAT_WITH_ID, data.get("user_id"));
                bundle.putString(ChatConstant.KEY_CHAT_WITH_NAME, title);
                bundle.putString(ChatConstant.KEY_CHAT_WITH_IMAGE, data.get("user_img"));
                bundle.putString(ChatConstant.KEY_CHAT_WITH_SERVICES_NAME, data.get("user_service_name"));
                bundle.putString(ChatConstant.KEY_CHAT_WITH_FCM_TOKEN, data.get("user_fcm_token"));
            }

            // order notification
            case 1 -> {

                int orderStatus = getOrderStatus(remoteMessage);
                bundle.putInt("NotificationType", notificationType);
                bundle.putInt("NotificationOrderStatus", orderStatus);

                bundle.putSerializable("OrderStatus", OrderStatus.NEW);
                bundle.putInt("order_id", orderId);
                bundle.putBoolean("fromNotification", true);

                Log.d(TAG, "handleNow:isViewOrderOpen " + ViewOrderActivity.isViewOrderOpen);
                // When the order screen is not showing, MainActivity is started at once on a
                // cleared task so the order is handled without a tap. Otherwise only the broadcast
                // below reaches the open screen.
                if (!ViewOrderActivity.isViewOrderOpen) {
                    bundle.putBoolean("OrderPerformAction", true);
                    Intent notificationIntent = new Intent(this, MainActivity.class);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    notificationIntent.putExtras(bundle);
                    startActivity(notificationIntent);
                }
                // The broadcast is sent whether or not the activity was started.
                intent.putExtras(bundle);
                setBroadcast(intent);
            }
        }
        sendNotification(title, message, orderId, bundle);
    }

    /**
     * Returns 0 when order_id is absent; sendNotification treats 0 as no order and routes the tap
     * to chat.
     */
    private int getOrderId(RemoteMessage remoteMessage) {
        String id = remoteMessage.getData().get("order_id");

        int orderId = 0;
        if (id != null)
            orderId = Integer.parseInt(id);
        return orderId;
    }

    private int getNotificationType(RemoteMessage remoteMessage) {
        String typeValue = remoteMessage.getData().get("notification_type");

        int notificationType = 0;
        if (typeValue != null)
            notificationType = Integer.parseInt(typeValue);
        return notificationType;
    }

    private int getOrderStatus(RemoteMessage remoteMessage) {
        String statusValue = remoteMessage.getData().get("order_status");

        // -1 signals that order_status was absent.
        int orderStatus = -1;
        if (statusValue != null)
            orderStatus = Integer.parseInt(statusValue);
        return orderStatus;
    }

    @Override
    public void onNewToken(@NonNull String token) {
        Log.d(TAG, "onNewToken: " + token);
        // The token is only stored in preferences here.
        MyApp.myPref.setFirebaseToken(token);
    }

    private void setBroadcast(Intent intent) {
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * A nonzero orderId routes the tap to MainActivity and adds order extras to the caller's
     * bundle. Zero routes it to ChattingActivity with the chat extras unchanged.
     */
    private void sendNotification(String title, String message, int orderId, Bundle bundle) {
        Intent intent;

        if (orderId != 0) {
            intent = new Intent(this, MainActivity.class);
            bundle.putSerializable("OrderStatus", OrderStatus.NEW);
            bundle.putInt("order_id", orderId);
            bundle.putBoolean("OrderPerformAction", true);
            bundle.putBoolean("fromNotification", true);
            intent.putExtras(bundle);
        } else {
            intent = new Intent(this, ChattingActivity.class);
            intent.putExtras(bundle);
        }

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Every notification uses request code 0 with FLAG_UPDATE_CURRENT, so a new pending
            // intent for the same activity replaces the extras of an earlier one still shown.
            // FLAG_IMMUTABLE is required when targeting Android 12 and up.
            pendingIntent = PendingIntent.getActivity(this, ChatConstant.REQ_CODE_NOTIFICATION, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(this, ChatConstant.REQ_CODE_NOTIFICATION, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        String channelId = getResources().getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri, AudioManager.STREAM_NOTIFICATION)
                        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                        .setContentIntent(pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Provider App",
                    NotificationManager.IMPORTANCE_HIGH);
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            channel.setSound(defaultSoundUri, attributes);
            notificationManager.createNotificationChannel(channel);
        }
        // orderId doubles as the notification id. A later message for the same order replaces the
        // earlier one, and all messages without an order share id 0 and replace each other.
        notificationManager.notify(orderId, notificationBuilder.build());
    }
}
