/*
 * Receives Firebase Cloud Messaging pushes and turns them into notifications or an activity start.
 * onMessageReceived first offers each message to the Iterable SDK. It then routes by data: company
 * invitations start SettingsContainerActivity directly, messages with organizationId and channelId
 * keys become grouped chat notifications, other messages with a notification payload become
 * deep-link notifications, and the rest are logged. onCreate must run injection before userSession
 * is read, and it sets pushRegistrar, which onNewToken needs.
 */
package io.ixvovel.mycrafty.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.iterable.iterableapi.IterableFirebaseMessagingService;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.ui.company.settings.SettingsContainerActivity;
import io.ixvovel.mycrafty.ui.deeplink.DeepLinkActivity;
import io.ixvovel.mycrafty.ui.organization.OrganizationActivity;
import io.ixvovel.mycrafty.utils.logging.NotificationLog.NotificationUnknown;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import io.ixvovel.mycrafty.utils.logging.Logger;

import app.profile.ProfileManager;

import data.repository.ChatOrganizationRepository;
import data.repository.ProfileRepository;

public class MCAPushService extends FirebaseMessagingService {


    /**
     * Null until onCreate assigns it from ProfileManager; only onNewToken uses it.
     */
    private ProfileRepository pushRegistrar;


    /**
     * Filled by AndroidInjection in onCreate or by MCAPushServiceInjector; showChatNotification
     * reads it to suppress chat notifications.
     */
    @Inject
    ChatOrganizationRepository userSession;


    private void showChatNotification(RemoteMessage remoteMessage) {
        // While the session reports an active user, the chat push is dropped, not queued.
        if (userSession.isUserActive()) {
            return;
        }
        String organizationId = remoteMessage.getData().get("organizationId");
        String channelId = remoteMessage.getData().get("channelId");

        // isChatMessage only checks that the keys are present, so a key mapped to null ends the
        // method here without any notification.
        if (organizationId != null && channelId != null) {
            Uri.Builder builder = new Uri.Builder();
            builder.scheme(getString(R.string.deeplink_scheme));
            builder.authority(getApplicationContext().getString(R.string.chat_authority));
            builder.appendQueryParameter("organizationId", organizationId);
            builder.appendQueryParameter("channelId", channelId);

            Intent intent = new Intent(this, OrganizationActivity.class);
            // CLEAR_TASK makes a tap replace the app's current task with OrganizationActivity
            // rather than stacking on top of it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("organizationId", organizationId);
            intent.putExtra("channelId", channelId);
            intent.setData(builder.build());

            // FLAG_CANCEL_CURRENT discards any existing pending intent that matches this intent
            // and request code 0 before the new one is made. FLAG_IMMUTABLE is required for
            // pending intents on Android 12 and later.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // Chat pushes without a notification payload show nothing.
            if (remoteMessage.getNotification() != null) {
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
                // Channels exist only from Android 8.0; on older versions the channel id given to
                // the builder is ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    createNotificationChannel(notificationManager, R.string.partners_channel_name, R.string.partners_channel_description);
                }

                // The channel id passed here is the channel name string, which is also the id
                // createNotificationChannel uses. Priority, sound and vibration set on the builder
                // only take effect below Android 8.0; from 8.0 on, the channel's settings apply.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.partners_channel_name))
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(remoteMessage.getNotification().getTitle())
                        .setContentText(remoteMessage.getNotification().getBody())
                        .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setVibrate(new long[]{1000, 1000})
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setColor(getColor(R.color.color_primary))
                        .setGroup(organizationId)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);

                // Group summary notification for the organization
                NotificationCompat.Builder notificationBuilderSummary = new NotificationCompat.Builder(this, getString(R.string.partners_channel_name))
                        .setSmallIcon(R.drawable.ic_notification)
                        .setGroup(organizationId)
                        .setGroupSummary(true);

                // The id comes from createNotificationId, so two chat messages within the same
                // second share an id and the later one replaces the earlier.
                notificationManager.notify(createNotificationId(), notificationBuilder.build());
                // The summary id is organizationId.hashCode() and its group key is organizationId,
                // so each organization keeps a single summary that is reposted on every message.
                notificationManager.notify(organizationId.hashCode(), notificationBuilderSummary.build());
            }
        }

    }

    /**
     * Creates the channel or updates an existing one with the same id. After the first creation,
     * only the name and description of an existing channel change.
     */
    private void createNotificationChannel(NotificationManagerCompat notificationManager, int title, int description) {

        String name = getString(title);
        String descriptionText = getString(description);
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // The localized name is used as both id and name, so a different display language yields a
        // different channel id and a separate channel.
        NotificationChannel channel = new NotificationChannel(name, name, importance);
        channel.setDescription(descriptionText);
        channel.enableLights(true);
        channel.enableVibration(true);
        channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build());
        channel.setShowBadge(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        channel.setLightColor(ContextCompat.getColor(getApplicationContext(), R.color.color_primary));
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * True only when _type is "invitationCreated" and resourceType is "company". Calling equals on
     * the literal makes a missing key give false.
     */
    private boolean isInvitationCreatedMessage(RemoteMessage message) {
        if (!"invitationCreated".equals(message.getData().get("_type"))) {
            return false;
        }
        return "company".equals(message.getData().get("resourceType"));
    }

    private boolean hasNotification(RemoteMessage message) {
        return message.getNotification() != null;
    }

    /**
     * Only checks that the keys exist, not that their values are non-null.
     */
    private boolean isChatMessage(RemoteMessage message) {
        return (message.getData().containsKey("organizationId")
                && message.getData().containsKey("channelId"));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Returning true means the Iterable SDK has handled the message, so nothing else runs.
        if (IterableFirebaseMessagingService.handleMessageReceived(this, remoteMessage)) {
            return;
        }
        // The order of checks decides overlaps. An invitation that also has chat keys opens the
        // invitation, and a chat message is never shown as a deep-link notification, even when it
        // has a payload.
        if (isInvitationCreatedMessage(remoteMessage)) {
            openCompanyInvitation(remoteMessage);
        } else if (isChatMessage(remoteMessage)) {
            showChatNotification(remoteMessage);
        } else if (hasNotification(remoteMessage)) {
            showDeepLinkNotification(remoteMessage);
        } else {
            // The uid is null when no user is signed in; the raw data map is logged as is.
            Logger.log(new NotificationUnknown(FirebaseAuth.getInstance().getUid(), remoteMessage.getData()));
        }
    }


    /**
     * Builds the relative URI invitations/company/<invitationId> without a scheme. It starts the
     * activity directly, with no notification, and only when SettingsContainerActivity accepts
     * that URI.
     */
    private void openCompanyInvitation(RemoteMessage message) {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.appendPath("invitations")
                .appendPath("company");
        uriBuilder.appendPath(message.getData().get("invitationId"));

        Uri deepLinkUri = uriBuilder.build();

        if (SettingsContainerActivity.isCompanyInvitationUri(deepLinkUri)) {
            Intent intent = new Intent(this, SettingsContainerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("extra_company_path", 1);
            intent.setData(deepLinkUri);

            startActivity(intent);
        }
    }

    /**
     * Chooses the channel and intent from the data keys. taskId wins over projectId, and messages
     * with neither use the default channel and a bare DeepLinkActivity intent.
     */
    private void showDeepLinkNotification(RemoteMessage message) {
        PendingIntent pendingIntent;
        int channelNameRes;
        int channelDescriptionRes;

        Intent intent = new Intent(this, DeepLinkActivity.class);
        if (message.getData().containsKey("taskId")) {
            channelNameRes = R.string.task_channel_name;
            channelDescriptionRes = R.string.task_channel_description;

            Uri.Builder builder = new Uri.Builder();
            builder.scheme(getString(R.string.deeplink_scheme));
            builder.authority(getApplicationContext().getString(R.string.task_authority));
            // appendEncodedPath inserts taskId unescaped, so the value must already be valid as a
            // URI path segment.
            builder.appendEncodedPath(message.getData().get("taskId"));

            intent.setData(builder.build());
            intent.putExtra("taskId", message.getData().get("taskId"));

        } else if (message.getData().containsKey("projectId")) {
            channelNameRes = R.string.project_channel_name;
            channelDescriptionRes = R.string.project_channel_description;

            // Project pushes carry the id only as an extra; the intent gets no data URI.
            intent.putExtra("projectId", message.getData().get("projectId"));
        } else {
            channelNameRes = R.string.default_channel_name;
            channelDescriptionRes = R.string.default_channel_description;
        }

        // The request code is a fresh time-based id. With FLAG_UPDATE_CURRENT, two matching
        // intents in the same second share one pending intent, and it keeps the extras of the
        // later one.
        pendingIntent = PendingIntent.getActivity(this, createNotificationId() /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // onMessageReceived routes here only when a notification payload exists.
        if (message.getNotification() != null) {
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(channelNameRes))
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(message.getNotification().getTitle())
                    .setContentText(message.getNotification().getBody())
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel(notificationManager, channelNameRes, channelDescriptionRes);
            }

            // This id comes from a second call, so it can differ from the request code above when
            // the clock moves to the next second between the calls.
            notificationManager.notify(createNotificationId(), notificationBuilder.build());
        }


    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate so userSession is set before any message callback
        // reads it.
        dagger.android.AndroidInjection.inject(this);
        super.onCreate();
        pushRegistrar = ProfileManager.Companion.getInstance(getApplication());
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        IterableFirebaseMessagingService.handleTokenRefresh();
        // Signed-out users get neither call. Signed-in users first get refreshProfile with the new
        // token, then deleteProfile with their uid.
        if (FirebaseAuth.getInstance().getUid() != null) {
            pushRegistrar.refreshProfile(token);
            pushRegistrar.deleteProfile(FirebaseAuth.getInstance().getUid());
        }
    }

    // Notification id built from the current day and time of day
    public int createNotificationId() {
        // The id is "ddHHmmss" parsed as an int. For example, the 5th at 09:07:03 gives
        // "05090703", which parses to 5090703. The largest value is 31235959, which fits in an
        // int. Ids repeat every month, and calls within the same second return the same id.
        final Date now = new Date();
        return Integer.parseInt(new SimpleDateFormat("ddHHmmss", getBaseContext().getResources().getConfiguration().locale).format(now));
    }

}
