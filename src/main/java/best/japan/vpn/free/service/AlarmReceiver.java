package best.japan.vpn.free.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class AlarmReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    // Each alarm broadcast starts CheckServerSpeedService; the extra tags the start as coming from
    // this receiver.
    Intent service = new Intent(context, CheckServerSpeedService.class);

    // Example for sending data to the service:
    service.putExtra("foo", "AlarmReceiver");


    // startForegroundService exists only from API 26 (Android O), so older devices use startService.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

      context.startForegroundService(service);
    } else {
      context.startService(service);
    }
  }
}
