/*
 * Binds views from a UIActivity layout onto the activity's fields and sends clicks on three of
 * them to its handler methods, in the Butterknife style. Each lookup is required, so a missing id
 * makes Utils throw with the quoted field description. castView and findRequiredViewAsType check
 * each view's type. The three private View fields hold the clickable views, and unbind leaves
 * every binding and listener in place.
 */
package best.japan.vpn.free.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import best.japan.vpn.free.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UIActivity_ViewBinding implements Unbinder {
    public UIActivity_ViewBinding(final UIActivity target, View source) {
        // The login view is both a field and a click source. It is fetched and cast to TextView
        // once, then kept in loginButton for its listener.
        target.loginBtnTextView = Utils.castView(Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtnTextView' and method 'onLoginBtnClick'"),
                R.id.login_btn, "field 'loginBtnTextView'", TextView.class);
        loginButton = target.loginBtnTextView;

        // DebouncingOnClickListener drops clicks that arrive before the previous click has been
        // handled, so a double tap reaches onLoginBtnClick once.
        loginButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLoginBtnClick(view);
            }
        });

        target.loginStateTextView = Utils.findRequiredViewAsType(source, R.id.login_state, "field 'loginStateTextView'", TextView.class);
        target.loginProgressBar = Utils.findRequiredViewAsType(source, R.id.login_progress, "field 'loginProgressBar'", ProgressBar.class);
        target.trafficStats = Utils.findRequiredViewAsType(source, R.id.traffic_stats, "field 'trafficStats'", TextView.class);
        target.trafficStatsdown = Utils.findRequiredViewAsType(source, R.id.traffic_stats_down, "field 'trafficStatsdown'", TextView.class);

        target.currentServerBtn = Utils.castView(Utils.findRequiredView(source, R.id.optimal_server_btn, "field 'currentServerBtn' and method 'onServerChooserClick'"),
                R.id.optimal_server_btn, "field 'currentServerBtn'", TextView.class);
        serverButton = target.currentServerBtn;

        serverButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onServerChooserClick(view);
            }
        });
        target.selectedServerTextView = Utils.findRequiredViewAsType(source, R.id.selected_server, "field 'selectedServerTextView'", TextView.class);
        // The connect view has no field on target, only a click handler, so it is looked up
        // without a cast and is held only here.
        this.connectButton = Utils.findRequiredView(source, R.id.connect_btn1, "method 'onConnectBtnClick'");
        this.connectButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onConnectBtnClick(view);
            }
        });
    }

    private View connectButton;
    private View loginButton;
    private View serverButton;

    @Override
    public void unbind() {
    }
}
