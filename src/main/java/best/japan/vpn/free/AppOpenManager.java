/*
 * Keeps at most one app-open ad loaded and shows it when the process comes to the foreground or an
 * activity resumes. The constructor registers the object both for activity callbacks, which track
 * currentActivity, and as a process lifecycle observer, which drives onStart. showAdIfAvailable
 * shows the held ad on currentActivity when it is fresh and no ad is on screen, and otherwise
 * calls loadAd. The load callback stores the ad and its load time, and the full-screen callbacks
 * clear the ad after it is dismissed or fails to show, then request the next one.
 */
package best.japan.vpn.free;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager  implements
        LifecycleObserver, Application.ActivityLifecycleCallbacks{

    private static final String LOG_TAG = "AppOpenManager";

    private  AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Null means no ad is held; set only by the load callback and cleared once the shown ad is
     * dismissed or fails to show.
     */
    private  AppOpenAd appOpenAd = null;
    private Activity currentActivity;
    private  final MainApplication application;
    /**
     * Static, so every instance shares it; it turns true in callback c and false again in a, which
     * blocks a second show while one is on screen.
     */
    private static boolean isShowingAd = false;
    /**
     * Epoch milliseconds when the held ad arrived; stays 0 until the first load, when appOpenAd is
     * null anyway.
     */
    private long loadTime = 0;

    public AppOpenManager(MainApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private  AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Compares the wall-clock time since loadTime with numHours in milliseconds: for 4 hours the
     * limit is 14,400,000 ms, so an ad loaded 3 h 59 min ago is fresh and one loaded 4 h ago is
     * not.
     */
    private boolean isFresh(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

     /**
      * Skips the request while a fresh ad is held; a stale or missing ad leads to a new request
      * whose result replaces appOpenAd.
      */
     public  void loadAd() {
         // This if is to allow only one ad:
         if(isAdAvailable())
         {
             return;
         }
         // Logic is: past 4 hours ad was loaded => loadAd

             // Create a loadCallback.
             loadCallback =
                     new AppOpenAd.AppOpenAdLoadCallback() {
                         @Override
                         public void c(AppOpenAd ad) {
                             AppOpenManager.this.appOpenAd = ad;
                             AppOpenManager.this.loadTime = (new Date()).getTime();
                         }

                         @Override
                         public void b(LoadAdError loadAdError) {
                         }
                     };
             AdRequest request = buildAdRequest();
             // Loads through the application, so a request can start even when no activity is
             // tracked.
             AppOpenAd.load(
                     this.application, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                     request,
                     1, this.loadCallback);
     }

    /**
     * Check if there is an App Open Ad loaded
     * @return if the ad if fresh or not
     */
    public  boolean isAdAvailable() {
        // Get a fresh ad - past fresh time threshold
        return appOpenAd != null && isFresh(4);
    }


    /** Shows the ad if one isn't already showing. */
    public  void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback = new  FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // The ad can't be shown again, so a new one is loaded.
                            AppOpenManager.this.appOpenAd = null;
                            AppOpenManager.this.loadAd();
                        }
                        @Override
                        public void a() {
                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpenManager.this.appOpenAd = null;
                            isShowingAd = false;
                            AppOpenManager.this.loadAd();
                        }
                        @Override
                        public void c() {
                            isShowingAd = true;
                        }
                    };

            // Shows on the activity last started or resumed, as tracked by the lifecycle callbacks
            // below.
            appOpenAd.show(currentActivity, fullScreenContentCallback);

        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            // A failed check still triggers a load, so a later start or resume can find an ad
            // ready.
            this.loadAd();
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        this.showAdIfAvailable();
        Log.d(LOG_TAG, "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }
    @Override
    public void onActivityDestroyed(Activity activity) {
        this.currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
        // Every resume also tries to show, so returning to any activity can show a fresh ad, while
        // isShowingAd prevents a second one on top.
        this.showAdIfAvailable();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
