/*
 * Shows a splash screen that plays entry animations, loads a banner ad and sets up the VPN SDK
 * config before moving on to MainActivity. onCreate sets the order: it sets the window flag,
 * inflates the layout, starts the ad load and launches the timer thread. It then saves the stored
 * host and carrier id into the application config and schedules the switch. The switch runs on the
 * main thread after delayMillis (5000 ms). That is earlier than the timer thread's 7000 ms sleep,
 * so MainActivity starts before that thread calls finish.
 */
package best.japan.vpn.free.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import best.japan.vpn.free.MainApplication;
import best.japan.vpn.free.R;

import com.anchorfree.partner.api.i.f_2;
import com.anchorfree.sdk.p5;
import com.anchorfree.vpnsdk.vpnservice.p2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import e.a.i.j.i;
import e.a.i.m.o;

public class SplashActicity extends AppCompatActivity implements i {

    /**
     * Delay in milliseconds before the runnable posted in onCreate opens MainActivity; it is
     * static and not final, so every instance shares the one value.
     */
    private static int delayMillis = 5000;

    /**
     * Starts a worker thread that has the UI thread play the entry animations, sleeps 7000 ms and
     * then finishes the activity; the finally block makes it finish even if the sleep is interrupted.
     */
    private void runSplashTimer() {
        Thread welcomeThread = new Thread() {
            @Override
            public void run() {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            playEntryAnimations();
                        }
                    });
                    // runOnUiThread only queues the animations from this worker thread, so the
                    // sleep overlaps them instead of waiting for them.
                    Thread.sleep(7000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    finish();

                }

            }
        };
        welcomeThread.start();
    }

    /**
     * Must run on the UI thread because it touches views. Each view has its old animation cleared
     * before its reset animation starts. The alpha fade on R.id.ln is started twice, and the later
     * call replaces the first. The text and image animations start together at the end.
     */
    private void playEntryAnimations() {

        Animation welcomeAni = AnimationUtils.loadAnimation(this, R.anim.alpha);
        welcomeAni.reset();


        LinearLayout notesImageLayout = findViewById(R.id.ln);

        notesImageLayout.clearAnimation();
        notesImageLayout.startAnimation(welcomeAni);

        Animation notesAni = AnimationUtils.loadAnimation(this, R.anim.frombottom);
        notesAni.reset();

        TextView notesText = findViewById(R.id.wakeUp);
        notesText.clearAnimation();

        Animation welcomeAni2 = AnimationUtils.loadAnimation(this, R.anim.alpha);
        welcomeAni2.reset();

        LinearLayout notesImageLayout2 = findViewById(R.id.ln);

        notesImageLayout2.clearAnimation();
        notesImageLayout2.startAnimation(welcomeAni2);


        Animation imageAni = AnimationUtils.loadAnimation(this, R.anim.fromtop);
        imageAni.reset();
        ImageView imageView = findViewById(R.id.im);
        imageView.clearAnimation();
        notesText.startAnimation(notesAni);
        imageView.startAnimation(imageAni);
    }

    private void initVpnSdk() {
        SharedPreferences prefs = getPrefs();
        // Both values come from the private preferences file, and the defaults apply only when a
        // key is absent; an empty stored host passes through unchanged.
        String storedHost = prefs.getString("com.northghost.afvclient.STORED_HOST_KEY", "https://d1tlw8jtvm01yw.cloudfront.net/");

        String carrierId = prefs.getString("com.northghost.afvclient.CARRIER_ID_KEY", "YOUR_CARRIER_ID");

        // An empty stored carrier id gets the same default string as a missing key, so saveConfig
        // never receives an empty id.
        if (carrierId.equals("")) {
            carrierId = "YOUR_CARRIER_ID";
        }
        ((MainApplication) getApplication()).saveConfig(storedHost, carrierId);

        com.anchorfree.partner.api.d.a request = com.anchorfree.partner.api.d.a.a();
        // Both callback methods are empty, so neither a failure nor a result from this request
        // changes the activity.
        p5.b()
                .b()
                .e(request, new e.a.i.j.b<f_2>() {
                    @Override
                    public void a(o error) {
                    }

                    @Override
                    public void b(f_2 result) {
                    }
                });
    }

    /**
     * Both listener methods required by i are empty, so VPN errors and state changes are ignored
     * on this screen.
     */
    @Override
    public void vpnError(o error) {
    }

    @Override
    public void vpnStateChanged(p2 vpnState) {
    }

    /**
     * Opens the preferences file in MODE_PRIVATE; initVpnSdk reads the host and carrier id from
     * it.
     */
    public SharedPreferences getPrefs() {
        return getSharedPreferences("NORTHGHOST_SHAREDPREFS", MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate and setContentView so the window may extend outside the screen
        // bounds when the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        AdView mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);


        runSplashTimer();

        // Runs synchronously on the main thread after the timer thread starts, so saveConfig
        // completes before the SDK request is issued.
        initVpnSdk();

        // This Handler uses the main looper because onCreate runs on it. After 5000 ms it starts
        // MainActivity, then finishes so Back does not return to the splash.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SplashActicity.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        }, delayMillis);
    }
}
