/*
 * Main VPN screen: fills in UIActivity's hooks for login, connect, disconnect, server choice and
 * traffic by calling p5, and overrides D, vpnStateChanged and vpnError to refresh the UI. onStart
 * passes this activity to p5.a and onStop passes it to p5.i. Asynchronous calls take b or c_2
 * callbacks whose a method gets a throwable of type o and whose b method gets the result. Most
 * failures reach showError, which turns known exception types into a message. serverHost holds the
 * chosen region, empty when none, and is read at connect time.
 */
package best.japan.vpn.free.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import best.japan.vpn.free.MainApplication;
import best.japan.vpn.free.R;
import best.japan.vpn.free.dialog.RegionChooserDialog;

import com.anchorfree.partner.api.f.d_2;
import com.anchorfree.partner.api.i.e_2;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.exceptions.PartnerApiException;
import com.anchorfree.sdk.j5;
import com.anchorfree.sdk.p5;
import com.anchorfree.sdk.x5;
import com.anchorfree.vpnsdk.transporthydra.j;
import com.anchorfree.vpnsdk.vpnservice.p2;

import e.a.i.j.b;
import e.a.i.j.c_2;
import e.a.i.j.f_2;
import e.a.i.j.i;
import e.a.i.k.a;
import e.a.i.m.o;
import e.a.i.m.p;
import e.a.i.m.r;
import e.a.i.m.s;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class MainActivity extends UIActivity implements f_2, i, RegionChooserDialog.OnRegionSelectedListener {

  TextView countryView;
  /**
   * Empty means no region chosen; passed unchanged to the session config on connect and returned
   * by getCurrentServer when not connected.
   */
  String serverHost = "";

  /**
   * Re-saves the stored host and carrier, which rebuilds the client in MainApplication, then calls
   * e on p5.b().b(); both outcomes hide login progress and refresh the UI, and a failure is also
   * shown.
   */
  private void authenticatePartner() {
    SharedPreferences prefs = getPrefs();

    final String base = prefs.getString("com.northghost.afvclient.STORED_HOST_KEY", "https://vpn-backend.example/");
    final String storedCarrier = prefs.getString("com.northghost.afvclient.CARRIER_ID_KEY", "your_carrier_id");
    // A stored empty carrier is swapped for the same default used when the key is missing, so
    // saveConfig does not remove the key from here.
    String carrier = !storedCarrier.equals("") ? storedCarrier : "your_carrier_id";

    ((MainApplication) getApplication()).saveConfig(base, carrier);

    com.anchorfree.partner.api.d.a authParams = com.anchorfree.partner.api.d.a.a();

    p5.b().b().e(authParams, new b<com.anchorfree.partner.api.i.f_2>() {
      @Override
      public void a(final o e) {
        hideLoginProgress();
        updateUI();
        showError(e);
      }

      @Override
      public void b(final com.anchorfree.partner.api.i.f_2 r) {
        hideLoginProgress();
        updateUI();
      }
    });
  }

  private  void showExitDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("Do you want to Exit from "+getString(R.string.app_name)+"?");
    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        MainActivity.this.finish();
        // System.exit ends the whole process, not just this activity.
        System.exit(0);
      }

    }).setNegativeButton("No", new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
      }

    });
    builder.create();

    builder.show();
  }

  @Override
  public void D(final long in, final long out) {
    updateUI();
    updateTrafficStats(in, out);
  }

  @Override
  protected void checkRemainingTraffic() {
    // A result goes only to updateRemainingTraffic; a failure refreshes the UI and shows the
    // error.
    p5.b().b().g(new b<e_2>() {
      @Override
      public void a(final o e) {
        updateUI();
        showError(e);
      }

      @Override
      public void b(final e_2 remainingTraffic) {
        updateRemainingTraffic(remainingTraffic);
      }
    });
  }

  @Override
  protected void chooseServer() {
    // The failure callback is empty, so a failed check shows nothing; true opens the region
    // dialog, whose choice comes back through onRegionSelected.
    checkLogin(new b<Boolean>() {
      @Override
      public void a(final o e) {
      }

      @Override
      public void b(final Boolean r) {
        if (r) {
          RegionChooserDialog.newInstance().show(getSupportFragmentManager(), RegionChooserDialog.TAG);
        } else {
          showMessage("Login please");
        }
      }
    });
  }

  @Override
  protected void connectToVpn() {
    checkLogin(new b<Boolean>() {
      @Override
      public void a(final o e) {
      }

      @Override
      public void b(final Boolean r) {
        if (r) {
          List<String> fallbackOrder = new ArrayList<>();
          fallbackOrder.add("hydra");
          fallbackOrder.add("openvpn_tcp");
          fallbackOrder.add("openvpn_udp");

          showConnectProgress();
          // Copied into a LinkedList, which, unlike the Arrays.asList view, can grow.
          List<String> trustedDomains = new LinkedList<>(Arrays.asList("*domain1.com", "*domain2.com"));

          x5 vpn = p5.b().a();
          SessionConfig.b sessionConfigBuilder = new SessionConfig.b();
          sessionConfigBuilder.u("m_ui");
          sessionConfigBuilder.w(fallbackOrder);
          sessionConfigBuilder.v("hydra");
          sessionConfigBuilder.x(serverHost);
          sessionConfigBuilder.o(com.anchorfree.sdk.g6.a.c_2.a().b(trustedDomains));
          vpn.a(sessionConfigBuilder.p(), new c_2() {
                      @Override
                      public void a(final o e) {
                        hideConnectProgress();
                        updateUI();
                        showError(e);
                      }

                      @Override
                      public void b() {
                        hideConnectProgress();
                        // Success starts the periodic UI update that disconnectFromVpn stops.
                        startUIUpdateTask();
                      }
                    });
        } else {
          // Authentication runs here; connecting again is left to the user's next tap.
          showMessage("Login please");

          authenticatePartner();
        }
      }
    });
  }

  @Override
  protected void disconnectFromVpn() {
    showDisconnectProgress();

    // Uses the same m_ui tag as the session config, as onRegionSelected does; both outcomes hide
    // the progress, and success stops the UI update task.
    p5.b().a().b("m_ui", new c_2() {
      @Override
      public void a(final o e) {
        hideConnectProgress();
        updateUI();
        showError(e);
      }

      @Override
      public void b() {
        hideConnectProgress();
        stopUIUpdateTask();
      }
    });
  }

  // Reports the connected server's country, or the selected one when not connected.
  @Override
  protected void getCurrentServer(final b<String> cb) {
    p5.g(new b<p2>() {
      @Override
      public void a(final o e) {
        cb.a(e);
      }

      @Override
      public void b(final p2 r) {
        // Only a connected state asks p5.f; its failure falls back to serverHost rather than
        // reporting an error.
        if (r == p2.CONNECTED) {
          p5.f(new b<j5>() {
            @Override
            public void a(final o e) {
              cb.b(serverHost);
            }

            @Override
            public void b(final j5 r) {
              cb.b(a.a(r.c()));
            }
          });
        } else {
          cb.b(serverHost);
        }
      }
    });
  }

  @Override
  protected void isConnected(final b<Boolean> cb) {
    // A failed state query counts as not connected, so cb gets a boolean on every path and its a
    // method is never called.
    p5.g(new b<p2>() {
      @Override
      public void a(final o e) {
        cb.b(false);
      }

      @Override
      public void b(final p2 r) {
        cb.b(r == p2.CONNECTED);
      }
    });
  }

  @Override
  protected void checkLogin(final b<Boolean> cb) {
    p5.b().b().c(cb);
  }

  @Override
  protected void logOutFromVpn() {
    showLoginProgress();

    // Both callbacks are empty; serverHost is cleared and the progress hidden right away, without
    // waiting for the result.
    p5.b().b().f(new c_2() {
      @Override
      public void a(final o e) {
      }

      @Override
      public void b() {
      }
    });

    serverHost = "";

    hideLoginProgress();
    updateUI();
  }

  @Override
  public void onRegionSelected(final d_2 region) {
    serverHost = region.a();
    updateUI();

    p5.g(new b<p2>() {
      @Override
      public void a(final o e) {
      }

      @Override
      public void b(final p2 r) {
        if (r == p2.CONNECTED) {
          p5.b().a().b("m_ui", new c_2() {
            @Override
            public void a(final o e) {
              serverHost = "";
              connectToVpn();
            }

            @Override
            public void b() {
              connectToVpn();
            }
          });
        }
      }
    });
  }

  public SharedPreferences getPrefs() {
    return (getSharedPreferences("NORTHGHOST_SHAREDPREFS", Context.MODE_PRIVATE));
  }

  /**
   * Logs every throwable, then picks a message by type in this order: e.a.i.m.i first, then the o
   * subtypes r, p and j, then PartnerApiException by its content. Any other o, or any other type,
   * returns after logging without a message.
   */
  public void showError(final Throwable t) {
    Log.w(UIActivity.TAG, t);
    String msg;

    if (t instanceof e.a.i.m.i) {
      msg = "Check internet connection";
    } else if (t instanceof o) {
      if (t instanceof r) {
        msg = "User revoked vpn permissions";
      } else if (t instanceof p) {
        msg = "User canceled to grant vpn permissions";
      } else if (t instanceof j) {
        // j is read through the type s for getCode; codes other than 181 and 191 get the generic
        // transport message.
        s e = (j) t;

        if (e.getCode() == 181) {
          msg = "Connection with vpn server was lost";
        } else if (e.getCode() == 191) {
          msg = "Client traffic exceeded";
        } else {
          msg = "Error in VPN transport";
        }
      } else {
        return;
      }
    } else if (t instanceof PartnerApiException) {
      switch (((PartnerApiException) t).getContent()) {
        case "TRAFFIC_EXCEED":
          msg = "Server unavailable";
          break;
        case "NOT_AUTHORIZED":
          msg = "User unauthorized";
          break;
        default:
          msg = "Other error. Check PartnerApiException constants";
          break;
      }
    } else {
      return;
    }

    showMessage(msg);
  }

  @Override
  public void onBackPressed() {
    // Back always goes through the exit dialog instead of closing the activity.
    showExitDialog();
    }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    countryView = findViewById(R.id.country);

    countryView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The country label opens BrowserWelcome, not the region chooser.
        Intent browserIntent = new Intent(getApplicationContext(), BrowserWelcome.class);
        startActivity(browserIntent);
      }
    });

    Toolbar toolbar = findViewById(R.id.toolbar);
    toolbar.setTitle("Japan Vpn");
    toolbar.setTitleTextColor(getResources().getColor(R.color.white));
    setSupportActionBar(toolbar);
  }
@Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.more_menu, menu);
    // getItem(0) and getItem(1) depend on the item order in more_menu; each title is recolored
    // over its full length with a span.
    MenuItem item1 = menu.getItem(0);
    SpannableString s1 = new SpannableString("Share this App");
    s1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolour)), 0, s1.length(), 0);
    item1.setTitle(s1);
    MenuItem item2 = menu.getItem(1);
    SpannableString s2 = new SpannableString("Rate Us 5 Stars");
    s2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolour)), 0, s2.length(), 0);
    item2.setTitle(s2);
    return true;
  }
@Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.Share) {
      Intent sendIntent = new Intent();
      sendIntent.setAction(Intent.ACTION_SEND);
      // The shared text is the store listing address followed by this app's package name.
      String shareBody = "https://play.google.com/store/apps/details?id=";
      shareBody = shareBody + getPackageName();
      sendIntent.setType("text/plain");
      String shareSub = "Subject Here";
      sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
      sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
      startActivity(Intent.createChooser(sendIntent, "Share via"));
      return true;
    }
    if (id == R.id.about) {
      try {
        // The market scheme is tried first; when no app handles it, ActivityNotFoundException
        // falls back to the web page.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
      } catch (ActivityNotFoundException e) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
      }
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The screen is locked to the orientation it has at resume; any other configuration gets
    // nosensor.
    int orientation=ActivityInfo.SCREEN_ORIENTATION_NOSENSOR;
    if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE)
    {
      orientation=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }
    else  if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT)
    {
      orientation=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
      // Portrait sets the orientation and returns here; landscape and other configurations reach
      // the call below.
      setRequestedOrientation(orientation);
      return;
    }
    setRequestedOrientation(orientation);
  }

  @SuppressLint("NewApi")
  @Override
  protected void onStart() {
    super.onStart();
    // Paired with p5.i in onStop, so this activity is handed to p5 only while it is started.
    p5.a(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    p5.i(this);
  }

  @Override
  public void vpnError(final o e) {
    // Refreshes the UI, then shows the error through the same mapping as the direct SDK calls.
    updateUI();
    showError(e);
  }

  @SuppressLint("NewApi")
  @Override
  public void vpnStateChanged(final p2 state) {
    // The state argument is not read; only the UI is refreshed.
    updateUI();
  }
}
