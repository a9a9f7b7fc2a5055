/*
 * Broadcast receiver that posts a reminder notification with one randomly chosen message. It posts
 * only when the notification preference is on and Dashboard.getInstance() returns null. Tapping
 * the notification opens SplashActivity and dismisses it, and each post replaces the previous one.
 */
package utility;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.welneto.bhabhi.Dashboard;
import com.welneto.bhabhi.R;
import com.welneto.bhabhi.SplashActivity;

import java.util.ArrayList;
import java.util.Random;

public class LocalNotification extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Both conditions must hold; otherwise the broadcast is ignored and nothing is created or
        // posted.
        if(GamePreferences.getNotification()&& Dashboard.getInstance()==null){
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android O and later require a channel before posting. Creating a channel whose id
        // already exists leaves it in place, so repeating this on every broadcast is harmless. The
        // channel's HIGH importance, not the builder's default priority, governs display on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel_id", "channel_name", NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder;

        ArrayList<String> messages = new ArrayList<>();

        messages.add("Cards\uD83C\uDCCF are already on the table and Players are waiting for you! What are you waiting for❓");
        messages.add("Want some refreshment\uD83D\uDE0C from Day’s stress? Play Bhabhi game\uD83D\uDE02 NOW!");
        messages.add("Your Daily Bonus\uD83D\uDCB8 is ready! Claim now and Play Big\uD83D\uDC50");
        messages.add("It’s time\u231A for a Break, It’s time to Play\uD83D\uDE00 Bhabhi.");
        messages.add("Get higher Rewards\u2197 Everyday, Click here\uD83D\uDC48 to Claim your reward\uD83C\uDF81");
        messages.add("Are you getting Bored\uD83D\uDE35? Don’t worry play\uD83C\uDFAE Bhabhi Offline and have fun\uD83D\uDE09");
        messages.add("Don’t sit free\u274C! Convert your Boring Time\u2714 into Excitement.");
        messages.add("Let's see\uD83D\uDC40 who's got Thola\uD83D\uDC4E first? Play now\uD83D\uDE06");

            Random generator=new Random();

        // nextInt(size) returns an index from 0 to size-1, so with the eight messages above each
        // one has a 1 in 8 chance.
        String randomString=messages.get(generator.nextInt(messages.size()));
        Intent notifyIntent = new Intent(context, SplashActivity.class);
        // Android 12 (S) and later reject a PendingIntent without an explicit mutability flag, so
        // FLAG_IMMUTABLE is added there. Older versions get flag 0.
        int flag=0;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
         flag=PendingIntent.FLAG_IMMUTABLE |PendingIntent.FLAG_UPDATE_CURRENT;
        }

        // Request code 0 with the same target intent yields the same PendingIntent each time, so
        // FLAG_UPDATE_CURRENT refreshes it instead of creating a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notifyIntent,flag);
        builder = new NotificationCompat.Builder(context, "channel_id")
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setContentText(randomString)
                .setSmallIcon(R.mipmap.ic_noti)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The fixed notification id 1 makes each new reminder replace the earlier one rather than
        // stacking.
        notificationManager.notify(1, builder.build());
    }
    }
}
