/*
 * Turns each incoming Firebase data message into one posted notification, with the data map's keys
 * driving every choice. "url" makes a tap open that package's store page, and without it a tap
 * opens the splash activity. "imgly" names an image to download and show as a big picture, and
 * "maintitle" and "subtitle" give the text. The tap target goes into the intent and pendingIntent
 * fields before the notification is built, and the channel is registered just before posting. A
 * message with an empty data map posts nothing.
 */
package com.garvivex.sharechatdaily.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.garvivex.sharechatdaily.Activity.Splash_activity;
import com.garvivex.sharechatdaily.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class FireMessage extends FirebaseMessagingService {
    /**
     * Used by both the channel and the notification builders, so these must stay equal.
     */
    public String channelId = "111";

    /**
     * Called for every message; registering an existing id again does not create a second channel.
     */
    private void createNotificationChannel() {
        //Notification channels are
        // only available in OREO and higher.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        //Create the NotificationChannel
        CharSequence name = getString(R.string.app_name);
        String description = "This is Wish Master.";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
        mChannel.setDescription(description);
        //Register the channel with the system, you can't change the importance
        // or other notification behaviors after this
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(mChannel);
    }

    /**
     * Overwritten by each message, so they hold the tap target of the latest one.
     */
    public Intent intent;
    public PendingIntent pendingIntent;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> messageBody = remoteMessage.getData();
        if (messageBody.size() > 0) {
            if (messageBody.containsKey("url")) {
                try {
                    // The "url" value is added as the package id of a store details URI; it is not
                    // used as a web address.
                    Uri uri = Uri.parse("market://details?id=" + messageBody.get("url"));
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    // No-history keeps the store screen out of the back stack, and new-document
                    // with multiple-task opens it in a task of its own.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    pendingIntent = PendingIntent.getActivity(this, 0,
                            intent, 0);
                } catch (ActivityNotFoundException anfe) {
                    // On ActivityNotFoundException, the web listing for the same package opens at
                    // once instead of waiting for a tap.
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + messageBody.get("url"))));
                }
            } else {
                intent = new Intent(this, Splash_activity.class);
                // Clearing the task means a tap restarts the app from the splash screen rather
                // than resuming where it was.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                        0);
            }
            Notification notification;
            if (messageBody.containsKey("imgly")) {
                // The download blocks this call until the image arrives; try-with-resources closes
                // the stream.
                try (InputStream picture = new URL(messageBody.get("imgly")).openConnection().getInputStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(picture);
                    // A missing "maintitle" or "subtitle" key gives a null title or text.
                    notification = new NotificationCompat.Builder(this,
                            channelId)
                            .setSmallIcon(R.mipmap.notify)
                            .setColor(getResources()
                                    .getColor(R.color.colorPrimaryDark))
                            .setContentTitle(messageBody.get("maintitle"))
                            .setContentText(messageBody.get("subtitle"))
                            .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                                    R.mipmap.ic_launcher))
                            .setStyle(new NotificationCompat.BigPictureStyle()
                                    .bigPicture(bitmap))
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setPriority(Notification.PRIORITY_HIGH)
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)
                            .build();
                } catch (IOException e) {
                    // Any connection or download error lands here and is only printed to standard
                    // output.
                    System.out.println(e);
                    notification = null;
                }
            } else {
                // Without an image, the same builder settings are used with a decorated style in
                // place of the big picture.
                notification = new NotificationCompat.Builder(this,
                        channelId)
                        .setSmallIcon(R.mipmap.notify)
                        .setColor(getResources()
                                .getColor(R.color.colorPrimaryDark))
                        .setContentTitle(messageBody.get("maintitle"))
                        .setContentText(messageBody.get("subtitle"))
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                                R.mipmap.ic_launcher))
                        .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .build();
            }
            // Registered before notify, because on Android O and later a notification is shown
            // only on an existing channel.
            createNotificationChannel();
            // nothing to post when the picture could not be fetched
            if (notification != null) {
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
                // The fixed id 123 makes each new notification replace the previous one instead of
                // stacking.
                notificationManager.notify(123, notification);
            }
        }
        remoteMessage.getNotification();
    }
}
