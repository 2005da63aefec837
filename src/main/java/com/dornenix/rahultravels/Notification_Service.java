package com.dornenix.rahultravels;

import com.dornenix.rahultravels.Sqlite_Database.DBAdapter;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stores each push that reaches the app as a row of notification_tb, which
 * Notification_List_Activity lists: the type as name, title, body as msg and the arrival date as
 * position.
 */
public class Notification_Service extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        DBAdapter db = new DBAdapter(this);
        db.openDB();
        db.add(remoteMessage.toIntent().getStringExtra("gcm.notification.type"), notification.getTitle(),
                notification.getBody(), new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
        db.close();
    }
}
