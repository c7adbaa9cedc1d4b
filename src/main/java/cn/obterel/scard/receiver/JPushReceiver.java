/*
 * Handles JPush broadcasts by their action. A registration-id broadcast sends the device's
 * registration id to the server's user/jpush endpoint. A custom message is parsed from its JSON
 * extra into a GeTuiNotificationVO and shown as a system notification that opens SplashActivity
 * when tapped. buildNotification turns the builder into the final Notification, setting
 * auto-cancel, default sound, vibration and lights, and a green LED.
 */
package cn.obterel.scard.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cn.obterel.scard.activity.SplashActivity;
import cn.obterel.scard.meta.GeTuiNotificationVO;
import cn.obterel.scard.util.ApiClient;
import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.RequestParams;
import com.google.gson.Gson;
import com.fenlatix.Scard.R;

import java.util.Calendar;
import java.util.Random;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(JPushInterface.ACTION_NOTIFICATION_OPENED)) {
        }
        else if (intent.getAction().equals(JPushInterface.ACTION_REGISTRATION_ID)) {
            uploadRegistrationId(context);
        } else if (intent.getAction().equals(JPushInterface.ACTION_MESSAGE_RECEIVED)) {
            String content = intent.getExtras().getString(JPushInterface.EXTRA_EXTRA);
            GeTuiNotificationVO geTuiNotificationVO = null;

            // Any parsing exception is swallowed, leaving the object null so the method returns
            // without notifying.
            try {
                geTuiNotificationVO = new Gson().fromJson(content,GeTuiNotificationVO.class);
            }
            catch (Exception e) {
            }

            if (geTuiNotificationVO == null) {
                return;
            }

            NotificationManager nm;

            nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

            Random r = new Random();
            Intent intentAll = new Intent(context, SplashActivity.class);
            // A time-based action keeps each intent distinct, so PendingIntent.getActivity with
            // flags 0 creates a new pending intent instead of returning one made earlier for an
            // equal intent.
            intentAll.setAction(System.currentTimeMillis()+"");

            PendingIntent pendingIntent;
            // Every type falls to the single default case, so each message gets the same
            // notification.
            switch (geTuiNotificationVO.getType()) {
                default:
                {
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
                    NotificationCompat.Builder nb = new NotificationCompat.Builder(context).setLargeIcon(bitmap).setSmallIcon(R.drawable.ic_launcher);
                    nb.setTicker(geTuiNotificationVO.getTitle());
                    nb.setAutoCancel(true);
                    pendingIntent = PendingIntent.getActivity(context, 0, intentAll, 0);
                    nb.setContentTitle(geTuiNotificationVO.getTitle()).setContentText(geTuiNotificationVO.getDesc()).setContentIntent(pendingIntent);
                    Calendar calendar = Calendar.getInstance();
                    // The notification id is the current millisecond field (0 to 999) plus a
                    // random int, wrapping on overflow; for example 250 plus 1000 gives id 1250,
                    // and distinct ids keep notifications from replacing each other.
                    int nstart = r.nextInt();
                    nm.notify(calendar.get(Calendar.MILLISECOND) +  nstart, buildNotification(nb));
                    break;
                }
            }
        }
        else if (intent.getAction().equals(JPushInterface.ACTION_NOTIFICATION_RECEIVED)) {
            Log.d("sad", "sad");
        }
    }

    private Notification buildNotification(NotificationCompat.Builder nb) {

        Notification notification = nb.getNotification();
        // Assignment replaces every flag the builder set with auto-cancel alone; the lights flag
        // is then ORed in.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        // DEFAULT_ALL requests the system's default sound, vibration and lights.
        notification.defaults = Notification.DEFAULT_ALL;
        notification.ledARGB = Color.GREEN;
        notification.ledOnMS = 3000;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;

        return notification;
    }

    /**
     * Posts the id as the registrationId parameter; the response goes to a
     * JPushRegistrationHandler built with this receiver and the context.
     */
    private void uploadRegistrationId(Context context){
        String registrationId = JPushInterface.getRegistrationID(context);

        RequestParams params = new RequestParams();
        params.put("registrationId",registrationId);

        ApiClient.post("user/jpush", params, new JPushRegistrationHandler(this, context));
    }
}
