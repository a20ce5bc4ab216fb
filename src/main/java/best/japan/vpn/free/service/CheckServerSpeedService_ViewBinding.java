/*
 * Fills each view field of CheckServerSpeedService by looking its id up in the given view and
 * checking its type, with the field name shown in ButterKnife's error when a view is missing or of
 * the wrong type.
 */
package best.japan.vpn.free.service;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import best.japan.vpn.free.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CheckServerSpeedService_ViewBinding implements Unbinder {

  public CheckServerSpeedService_ViewBinding(CheckServerSpeedService service, View view) {
    service.loginBtnTextView = Utils.findRequiredViewAsType(view, R.id.login_btn, "field 'loginBtnTextView'", TextView.class);
    service.loginStateTextView = Utils.findRequiredViewAsType(view, R.id.login_state, "field 'loginStateTextView'", TextView.class);
    service.loginProgressBar = Utils.findRequiredViewAsType(view, R.id.login_progress, "field 'loginProgressBar'", ProgressBar.class);

    service.trafficStats = Utils.findRequiredViewAsType(view, R.id.traffic_stats, "field 'trafficStats'", TextView.class);
    service.trafficStatsdown = Utils.findRequiredViewAsType(view, R.id.traffic_stats_down, "field 'trafficStatsdown'", TextView.class);
    service.selectedServerTextView = Utils.findRequiredViewAsType(view, R.id.selected_server, "field 'selectedServerTextView'", TextView.class);
  }

  /**
   * Nothing is released here, so the fields keep the inflated views for as long as the service
   * lives.
   */
  @Override
  public void unbind() {
  }
}
