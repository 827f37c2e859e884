/*
 * Runs a background loop for as long as the service lives: every 50 seconds it submits usage
 * analytics and then checks for a pushed message. The message request is sent at most once per
 * calendar day; the day of the last reply is kept in the application's dbCache. A reply with code
 * 1, a message and a push time becomes a status-bar notification that opens LogoActivity.
 * Exceptions from either step are printed and the loop goes on. Interrupting the thread in
 * onDestroy ends the loop. Binding returns a binder that hands back this service.
 */
package com.calvator.xxt.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.calvator.sznicole.R;
import com.calvator.xxt.KplueApplication;
import com.calvator.xxt.activity.LogoActivity;
import com.calvator.xxt.parser.Converters;
import com.calvator.xxt.request.xxt.GetMessageRequest;
import com.calvator.xxt.response.xxt.GetMessageResponse;
import com.calvator.xxt.util.top.StringUtils;

import java.util.Date;

public class MyService extends Service {
    /**
     * Returned for every bind; getService gives the running service instance.
     */
    private MyBinder mBinder = new MyBinder();
    /**
     * dbCache key under which the time of the last answered message request is stored, written
     * with Converters.format.
     */
    public static final String LAST_GET_MESSAGE = "lastGetMessageTime";

    /**
     * Assigned at the start of each loop pass; getMessage and showMessage read it, so they only
     * run after that assignment.
     */
    KplueApplication context;

    private Thread t;

    @Override
    public void onCreate() {
        super.onCreate();
        t = new Thread() {
            public void run() {
                while (true) {
                    try {
                        context = (KplueApplication) getApplicationContext();
                        // 1.统计用户的使用情况
                        context.analyticsService.submit();

                        // 2.获取用户推送消息
                        getMessage();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // 1000 * 50 = 50,000 ms, so the two steps run about every 50 seconds.
                        Thread.sleep(1000 * 50);
                    } catch (InterruptedException ie) {
                        break;
                    }
                }
            }
        };
        t.start();
    }

    @Override
    public void onDestroy() {
        // ends the loop: the interrupt stops its wait, or the next one
        t.interrupt();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class MyBinder extends Binder {

        MyService getService() {
            return MyService.this;
        }
    }

    /**
     * Builds an auto-cancelling notification from the message title and content that opens
     * LogoActivity when tapped; posting under id 0 replaces any earlier notification from here.
     */
    private void showMessage(GetMessageResponse rs) {
        // Status Bar显示消息，Title为运营信息标题、Message为运营信息
        CharSequence contentTitle = rs.getValues().getTitle();
        CharSequence contentText = rs.getValues().getContent();
        Intent notificationIntent = new Intent(context, LogoActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

        Notification notification = new Notification(R.drawable.icon, contentText, System.currentTimeMillis());
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
        mNotificationManager.notify(0, notification);

    }

    /**
     * 2.1获取用户推送消息<br>
     * 每天最多请求一次，检查是否有新消息
     * 
     * @throws Exception
     */
    private void getMessage() throws Exception {
        // With no stored time, the fixed default below is used, both for the day check and as the
        // last time sent to the server.
        String lastTime = context.dbCache.getValue(LAST_GET_MESSAGE);
        String time = "2011-01-01 00:00:00";
        if (!StringUtils.isEmpty(lastTime)) {
            time = lastTime;
        }

        Date mLastTime = Converters.format.parse(time);

        Date now = new Date();
        // Returns without a request when the stored year, month and day are each at least today's.
        // Example: stored 2011-05-10, today 2011-05-11: year and month are equal, but 10 < 11, so
        // the request is sent.
        if (mLastTime.getYear() >= now.getYear()) {
            if (mLastTime.getMonth() >= now.getMonth()) {
                if (mLastTime.getDate() >= now.getDate()) {
                    return;
                }
            }
        }
        GetMessageRequest messageRq = new GetMessageRequest();
        messageRq.setLastTime(time);
        // The request carries the last-request time, which is the stored value or the default.
        GetMessageResponse rs = context.client.execute(messageRq);
        if (rs != null) {
            // Any non-null reply moves the stored time to now, whatever its code, so no further
            // request is made until the next day.
            context.dbCache.putValue(LAST_GET_MESSAGE, Converters.format.format(now));
            // A notification is shown only when the code is 1, values are present and a push time
            // is set.
            if (rs.getCode().intValue() == 1) {
                if (rs.getValues() != null) {
                    if (rs.getValues().getPushTime() != null) {
                        showMessage(rs);
                    }
                }
            }
        }

    }

}
