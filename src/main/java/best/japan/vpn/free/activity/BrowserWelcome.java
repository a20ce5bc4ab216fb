/*
 * Sits in front of Web_Browser: a tap on the wait view creates a rewarded video ad, loads it and
 * shows a progress dialog. The listener callbacks then drive the rest: T0 shows the ad when w()
 * reports true, G dismisses the dialog, onRewarded opens the browser after browserDelayMs, and a
 * load failure opens it at once. Each path to the browser also finishes this activity. A banner ad
 * loads separately in onCreate.
 */
package best.japan.vpn.free.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import best.japan.vpn.free.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class BrowserWelcome extends AppCompatActivity implements RewardedVideoAdListener
{
    /**
     * 5000 ms: the browser opens five seconds after the reward.
     */
    private static  int browserDelayMs = 5000;
    /**
     * Null until the first tap; each tap creates a new instance and registers this activity on it.
     */
    RewardedVideoAd rewardedAd;
    TextView waitView;
    ProgressDialog progressDialog;

    private void startEntranceAnimation() {
        Animation entranceAnimation = AnimationUtils.loadAnimation(this, R.anim.fromtop);
        // reset and clearAnimation make the animation start from its beginning even if one was
        // already running.
        entranceAnimation.reset();
        waitView.clearAnimation();
        waitView.startAnimation(entranceAnimation);
    }

    private void loadRewardedAd() {

        rewardedAd.loadAd(getResources().getString(R.string.admob_reward_adunit),
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // A load failure still lets the user through: the browser starts, the dialog is dismissed
        // so it does not outlive the finished activity, and a toast reports the failure.
        Intent browserIntent = new Intent(getApplicationContext(), Web_Browser.class);
        startActivity(browserIntent);
        progressDialog.dismiss();
        finish();
        Toast.makeText(this, "onRewardedVideoAdFailedToLoad", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void G() {
        // G only closes the dialog; it does not navigate.
        progressDialog.dismiss();
    }

    @Override
    public void I() {

    }

    @Override
    public void I0() {

    }

    @Override
    public void M0() {

    }

    @Override
    public void O0() {

    }

    // Show the ad as soon as it has loaded.
    @Override
    public void T0() {
        try {
            if (rewardedAd.w()) {
                rewardedAd.z();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The Handler uses the looper of the thread running this callback. Navigation waits
        // browserDelayMs after the reward.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent browserIntent = new Intent(getApplicationContext(), Web_Browser.class);
                startActivity(browserIntent);
                // Finishing keeps this screen out of the back stack, so back from the browser does
                // not return here.
                finish();
            }
        }, browserDelayMs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_welcome);
        final Toolbar toolbar = findViewById(R.id.toolbar1);
        toolbar.setTitle(R.string.app_name);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);

        AdView adView = findViewById(R.id.adView);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait....");
        adView.loadAd(new AdRequest.Builder().build());
        waitView = findViewById(R.id.wait);
        waitView.setVisibility(View.VISIBLE);
        waitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rewardedAd = MobileAds.a(getApplicationContext());
                rewardedAd.setRewardedVideoAdListener(BrowserWelcome.this);
                loadRewardedAd();

                // The click already runs on the UI thread, so runOnUiThread runs this at once.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        progressDialog.show();
                    }
                });
            }
        });
        startEntranceAnimation();
    }

    @Override
    protected void onDestroy() {
        // The rewarded ad outlives this screen, so it lets go of it as listener.
        if (rewardedAd != null) {
            rewardedAd.setRewardedVideoAdListener(null);
        }
        super.onDestroy();
    }
}
