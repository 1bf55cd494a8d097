/*
 * Turns an alarm broadcast from MiBebe.notis into a notification whose title and text come from
 * its "Titulo" and "Mensaje" extras. Tapping it opens Etapas0a6 with the "Clase" value passed as
 * "Ventana".
 */
package galreren.conociendoamibebe;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class Notification_reciever extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent1 = new Intent(context, Etapas0a6.class);
        // Passes on the month number so Etapas0a6 can open the matching screen.
        intent1.putExtra("Ventana",intent.getExtras().getInt("Clase"));
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // A fixed request code means each alarm refreshes one shared PendingIntent, whose extras
        // FLAG_UPDATE_CURRENT replaces.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 100, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.foto)
                .setContentIntent(pendingIntent)
                .setContentText(intent.getExtras().getString("Mensaje"))
                .setContentTitle(intent.getExtras().getString("Titulo"))
                .setVibrate(new long[]{1000,1000})
                .setAutoCancel(true);

        // A fixed id of 100 means a newer reminder replaces one still showing.
        notificationManager.notify(100, mBuilder.build());
    }
}
