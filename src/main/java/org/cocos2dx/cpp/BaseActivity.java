/*
 * Runs the game's ads and analytics on top of the Cocos2d-x activity, using one of three ad
 * libraries (AdMob, Facebook Audience Network, Unity Ads) picked by the value of idAdsBanner.
 * initMyAds sends control to one network's init method. That method builds a bottom-centred banner
 * inside mFrameLayout and starts loading full-screen and rewarded ads. showAdsFullBase and
 * showRewardBase later pick a network from the same field, so it should keep the value it had at
 * init. Loaded ads are cached in fields that the show callbacks null out and refill. Every reward
 * path ends in nativeOnReward, and the lifecycle overrides pause, resume and destroy whichever ad
 * objects exist.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdListener;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.io.IOException;
import java.util.Calendar;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Implements the Facebook AdListener for the banner and the Unity listeners for init, interstitial
 * load/show and the banner itself, so those libraries call back into this activity directly. The
 * rewarded Unity flow instead goes through the separate loadListener and showListener fields.
 */
public class BaseActivity extends Cocos2dxActivity implements BannerView.IListener, IUnityAdsInitializationListener, AdListener, IUnityAdsLoadListener, IUnityAdsShowListener {
    /**
     * Network selectors compared against idAdsBanner: 1 picks AdMob, 2 picks Facebook, and any
     * other value falls through to Unity in every dispatch in this class.
     */
    public static int ADMOB_ID = 1, FACEBOOK_ID = 2, UNITY_ID = 3;
    public FirebaseAnalytics mFirebaseAnalytics;
    public static final int RC_LEADERBOARD_UI = 9004;
    public static int RC_SIGN_IN = 9001;
    public AdView adViewAdmob;
    public com.facebook.ads.AdView adViewFacebook;
    public BannerView adViewUnity;
    public RewardedAd rewardedAdmob;
    public InterstitialAd interFacebook;
    public com.google.android.gms.ads.interstitial.InterstitialAd interstitialAdmob;
    public RewardedVideoAd rewardFacebook;
    public String LEADERBOARD_ID = "YOUR_LEADERBOARD_ID";
    public String LEADERBOARD_TIME_ID = "YOUR_LEADERBOARD_TIME_ID";
    public String LEADERBOARD_EXTRA_ID = "YOUR_LEADERBOARD_EXTRA_ID";
    public String LEADERBOARD_LEVEL_ID = "YOUR_LEADERBOARD_LEVEL_ID";
    public boolean waitShowLeaderBoard = false;
    /**
     * idAdsBanner is read by the banner, full-screen and reward dispatch alike. It starts at 1, so
     * AdMob is used unless it is changed before initMyAds runs.
     */
    public int waitScore = 0, waitType = 0, idAdsFull = 1, idAdsBanner = 1;
    /**
     * bannerAdmobId and interAdmobId start empty and go straight to the AdMob calls, so they must
     * be filled in before initAdmob or loadInterAdmob runs.
     */
    public String interAdmobId = "", bannerAdmobId = "", admobAppId = "",
            rewardAdmobId = "YOUR_ADMOB_REWARD_AD_UNIT_ID";
    public boolean adsGoogleBannerFail = false, adsGoogleInterFail = false;
    /**
     * Millisecond timestamps for the two 20-second throttles. Both start at 0, so the first banner
     * open and the first full-screen request always pass, because currentTimeMillis is far above
     * 20000.
     */
    long lastTimeClickBanner = 0, lastTimeShowAdsFull = 0;


    public String BannerFacebookId = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
    public String InterFacebookId = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    public String RewardFacebookId = "YOUR_FACEBOOK_REWARD_PLACEMENT_ID";

    public String unityGameID = "YOUR_UNITY_GAME_ID";
    public Boolean testMode = true;
    public String InterstitialUnityId = "Interstitial_Android";
    public String BannerUnityId = "Banner_Android";
    public String RewardUnityId = "Rewarded_Android";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setEnableVirtualButton(false);

        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
        }
    }

    /**
     * Only obtains the Firebase Analytics instance. sendEventBase checks the field for null, so
     * events sent before this runs are dropped.
     */
    public void loginGoogle() {
        try {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void initAdmob() {
        // MobileAds initialization is asynchronous. Everything that builds or loads AdMob ads on
        // this path waits for this completion callback, so no request is made before the SDK
        // reports ready.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                // Logs each mediation adapter's description and latency; this is diagnostic only
                // and changes no state.
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }

                // Android views may only be created and attached on the UI thread, so banner
                // construction and the ad requests are posted there from the completion callback.
                BaseActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // The G content rating is applied twice: globally through
                        // RequestConfiguration, and per request as an AdMobAdapter network extra
                        // on the banner request.
                        MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration()
                                .toBuilder()
                                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                                .build());
                        Bundle extras = new Bundle();
                        extras.putString("max_ad_content_rating", "G");
                        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                        adViewAdmob = new AdView(BaseActivity.this);
                        adViewAdmob.setAdSize(AdSize.BANNER);
                        // The unit ID has to be set before loadAd, because an AdView cannot load
                        // without one.
                        adViewAdmob.setAdUnitId(bannerAdmobId);
                        adViewAdmob.loadAd(adRequest);
                        adViewAdmob.setBackgroundColor(Color.BLACK);
                        // The second call replaces the black background, leaving the banner
                        // background transparent.
                        adViewAdmob.setBackgroundColor(Color.TRANSPARENT);

                        // Set the AdListener.
                        adViewAdmob.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdLoaded() {
                                System.out.println("onAdLoaded");
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                System.out.println("onAdFailedToLoad " + adError.getMessage());
                            }

                            @Override
                            public void onAdOpened() {
                                System.out.println("onAdOpened *****");
                                // Measures the time between two banner opens. Example: an open at
                                // 100000 ms after a previous one at 90000 ms gives elapsed 10000,
                                // which is under 20000, so the banner becomes invisible. Nothing
                                // in this class makes it visible again.
                                long previousClick = lastTimeClickBanner;
                                lastTimeClickBanner = System.currentTimeMillis();
                                long elapsed = lastTimeClickBanner - previousClick;
                                // Hide the banner when it is opened twice within 20 seconds
                                if (elapsed < 20000) {
                                    adViewAdmob.setVisibility(View.INVISIBLE);
                                }

                            }

                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                                System.out.println("onAdClicked");
                            }

                            @Override
                            public void onAdClosed() {
                                System.out.println("onAdClosed");

                            }
                        });

                        final RelativeLayout relativeLayout = new RelativeLayout(BaseActivity.this);
                        // Each init path adds its own RelativeLayout to the game's frame layout.
                        // The rules below pin the banner to the bottom centre.
                        BaseActivity.this.mFrameLayout.addView(relativeLayout);
                        RelativeLayout.LayoutParams layoutParamsControl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParamsControl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParamsControl.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                        relativeLayout.addView(adViewAdmob, layoutParamsControl);
                        // On this path the interstitial and rewarded loads start only here, after
                        // init has completed and the banner is attached.
                        loadInterAdmob();
                        loadReward();
                    }
                });

            }
        });
    }

    public void initMopub() {

    }

    /**
     * Entry point for all ads: picks exactly one network from idAdsBanner on the UI thread.
     * initAdmob then defers its work to the SDK callback, initFacebook works directly on this
     * thread, and initUnity posts its banner again. Each call creates and attaches a new banner
     * view.
     */
    public void initMyAds() {
        System.out.println("INIT MY ADS");
        this.runOnUiThread(new Runnable() {
            public void run() {
                if (idAdsBanner == ADMOB_ID) {
                    initAdmob();
                } else if (idAdsBanner == FACEBOOK_ID) {
                    initFacebook();
                } else {
                    initUnity();
                }
            }
        });
    }

    public void initApplovin() {
    }

    /**
     * Requests a fresh AdMob rewarded ad on every call, without checking for one already cached.
     * Success replaces rewardedAdmob and failure clears it. A failed load is not retried here; the
     * next showRewardBase that finds the field null starts another.
     */
    public void loadReward() {
        System.out.println("START LOAD REWARD");
        runOnUiThread(new Runnable() {
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();

                RewardedAd.load(BaseActivity.this, rewardAdmobId,
                        adRequest, new RewardedAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                System.out.println("LOAD REWARD FAIL " + loadAdError.getMessage());
                                rewardedAdmob = null;
                            }

                            @Override
                            public void onAdLoaded(@NonNull RewardedAd ad) {
                                System.out.println("onAdLoaded adreward " + (ad == null ? 1 : 0));
                                // The cached ad is single-use. The dismissed and failed-to-show
                                // callbacks both null it and request a replacement at once, so
                                // showRewardBase sees either a fresh ad or null.
                                rewardedAdmob = ad;
                                if (rewardedAdmob == null) {
                                    System.out.println("ADMOB NULL ");
                                }
                                rewardedAdmob.setFullScreenContentCallback(
                                        new FullScreenContentCallback() {
                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                                System.out.println("onAdShowedFullScreenContent");
                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                // Called when ad fails to show.
                                                rewardedAdmob = null;
                                                System.out.println("onAdShowedFullScreenContent");
                                                loadReward();
                                            }

                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                // Called when fullscreen content is dismissed.
                                                // Make sure to set your reference to null so you don't
                                                // show it a second time.
                                                rewardedAdmob = null;
                                                System.out.println("onAdDismissedFullScreenContent");
                                                loadReward();
                                            }
                                        });
                            }
                        });
            }
        });
    }


    /**
     * Loads an AdMob interstitial only when none is cached; an existing one is kept and reused.
     * The reload after a show comes from the full-screen callbacks, which clear the field first so
     * that this null check passes.
     */
    public void loadInterAdmob() {
        System.out.println("LOAD ADS FULL *** ");
        if (interstitialAdmob == null) {
            runOnUiThread(new Runnable() {
                public void run() {
                    System.out.println("LOAD ADS MOI");
                    Bundle extras = new Bundle();
                    extras.putString("max_ad_content_rating", "G");
                    AdRequest adRequest = new AdRequest.Builder().build();
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(BaseActivity.this, interAdmobId, adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                            interstitialAdmob = interstitialAd;
                            interstitialAdmob.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");
                                    interstitialAdmob = null;
                                    loadInterAdmob();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                    Log.d("TAG", "The ad failed to show.");
                                    interstitialAdmob = null;
                                    loadInterAdmob();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            System.out.println("onAdFailedToLoad Inter Google Fail " + loadAdError.getMessage());
                            // A failed interstitial load is not retried here. The next
                            // showAdsFullBase that finds the field null starts a new load.
                            interstitialAdmob = null;
                        }
                    });
                }
            });
        } else {
            System.out.println("DUNG ADS CU");
        }
    }


    public void showAdsFullBase() {
        // The timestamp is stored before any network check, so a request that finds no ad loaded
        // still starts a 20-second window. Example: requests at 0 s (after a long gap), 15 s and
        // 25 s. The first passes and stores its time, the second gets elapsed 15000 and returns,
        // and the third gets 25000 and proceeds.
        long currentTime = System.currentTimeMillis();
        long elapsed = currentTime - lastTimeShowAdsFull;
        // Show at most one full screen ad every 20 seconds
        if (elapsed < 20000) {
            return;
        }
        lastTimeShowAdsFull = currentTime;
        System.out.println("SHOW ADS FULL ");
        runOnUiThread(new Runnable() {
            public void run() {
                // When no AdMob interstitial is ready, this call only starts a load and shows
                // nothing; the caller gets no signal either way.
                if (idAdsBanner == ADMOB_ID) {
                    if (interstitialAdmob != null) {
                        System.out.println("SHOW ADS FULL GOOGLE");
                        interstitialAdmob.show(BaseActivity.this);
                    } else {
                        System.out.println("SHOW ADS FULL NOT LOAD ");
                        loadInterAdmob();
                    }
                } else if (idAdsBanner == FACEBOOK_ID) {
                    showInterFacebook();
                } else {
                    ShowInterstitialAdUnity();
                }
            }
        });
    }

    /**
     * Dispatches a rewarded ad on the UI thread by idAdsBanner. On AdMob the reward reaches native
     * code through the earned-reward callback with the ad's own amount. If no ad is cached, it
     * shows a toast, starts a load and still grants 1 straight away.
     */
    public void showRewardBase() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (idAdsBanner == ADMOB_ID) {
                    if (rewardedAdmob != null) {
                        rewardedAdmob.show(BaseActivity.this, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                int rewardAmount = rewardItem.getAmount();
                                String rewardType = rewardItem.getType();
                                System.out.println("ON REWARD SUCCESS " + rewardAmount);
                                nativeOnReward(rewardAmount);
                            }
                        });
                    } else {
                        Log.d("TAG", "The rewarded ad wasn't loaded yet.");
                        Toast.makeText(BaseActivity.this, "You must finish watching the video ads to receive the Gift!", Toast.LENGTH_SHORT).show();
                        loadReward();
                        nativeOnReward(1);
                    }
                } else if (idAdsBanner == FACEBOOK_ID) {
                    showRewardFacebook();
                } else {
                    ShowRewardUnity();
                }
            }
        });

    }

    /**
     * Builds the Facebook banner, interstitial and rewarded video in one pass on the calling
     * thread; initMyAds calls it from the UI thread, which the view creation needs. Both ad
     * listeners are assigned before the first loadInterFacebook and loadRewardFacebook calls,
     * because those pass the listener fields straight into the load config. The banner reports to
     * this activity's own Ad callbacks.
     */
    public void initFacebook() {
        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);
        // Create an ad view with the placement ID and size
        adViewFacebook = new com.facebook.ads.AdView(this, BannerFacebookId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // Initiate a request to load an ad.
        adViewFacebook.loadAd(adViewFacebook.buildLoadAdConfig().withAdListener(BaseActivity.this).build());

        final RelativeLayout relativeLayout = new RelativeLayout(this);
        BaseActivity.this.mFrameLayout.addView(relativeLayout);
        RelativeLayout.LayoutParams layoutParamsControl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsControl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParamsControl.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        relativeLayout.addView(adViewFacebook, layoutParamsControl);
        interstitialAdListenerFacebook = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("TAG", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial ad dismissed callback
                Log.e("TAG", "Interstitial ad dismissed.");
                // Each dismissal starts the next interstitial load, so one is usually ready for
                // showInterFacebook; onError does nothing, so a failed load waits for the next
                // show request.
                loadInterFacebook();
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("TAG", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("TAG", "Interstitial ad impression logged!");
            }
        };
        // interFacebook is created after its listener and before loadInterFacebook, which
        // dereferences it.
        interFacebook = new InterstitialAd(this, InterFacebookId);
        loadInterFacebook();
        rewardFacebook = new RewardedVideoAd(this, RewardFacebookId);
        rewardAdListenerFacebook = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, com.facebook.ads.AdError error) {
                // Rewarded video ad failed to load
                Log.e("TAG", "Rewarded video ad failed to load: " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded video ad is loaded and ready to be displayed
                Log.d("TAG", "Rewarded video ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded video ad clicked
                Log.d("TAG", "Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded video ad impression
                Log.d("TAG", "Rewarded video ad impression logged!");
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Rewarded video played to the end
                Log.d("TAG", "Rewarded video completed!");
                // Call method to give reward
                nativeOnReward(1);
            }

            @Override
            public void onRewardedVideoClosed() {
                // The Rewarded Video ad was closed
                Log.d("TAG", "Rewarded video ad closed!");
                // Closing reloads so that the next showRewardFacebook finds a loaded ad; the
                // reward itself was already granted on completion.
                loadRewardFacebook();
            }
        };
        loadRewardFacebook();
    }

    /**
     * Assigned in initFacebook. loadInterFacebook reads it, so it must be set before the first
     * interstitial load.
     */
    InterstitialAdListener interstitialAdListenerFacebook;

    /**
     * Assumes initFacebook has already created interFacebook. Each call requests a new ad with the
     * shared listener.
     */
    public void loadInterFacebook() {
        interFacebook.loadAd(
                interFacebook.buildLoadAdConfig()
                        .withAdListener(interstitialAdListenerFacebook)
                        .build());
    }

    /**
     * Runs at once when called from the UI thread, as from showAdsFullBase, because runOnUiThread
     * does not post in that case. A missing, unloaded or invalidated ad triggers a reload, and
     * nothing is shown this time.
     */
    public void showInterFacebook() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (interFacebook == null || !interFacebook.isAdLoaded()) {
                    System.out.println("GO INTER FACEBOOK HERE 1");
                    loadInterFacebook();
                    return;
                }
                if (interFacebook.isAdInvalidated()) {
                    System.out.println("GO INTER FACEBOOK HERE 2");
                    loadInterFacebook();
                    return;
                }
                System.out.println("GO INTER FACEBOOK HERE 3");
                interFacebook.show();
            }
        });

    }

    RewardedVideoAdListener rewardAdListenerFacebook;

    /**
     * Assumes initFacebook created rewardFacebook and assigned rewardAdListenerFacebook before the
     * first call.
     */
    public void loadRewardFacebook() {
        rewardFacebook.loadAd(rewardFacebook
                .buildLoadAdConfig()
                .withAdListener(rewardAdListenerFacebook)
                .build());
    }

    /**
     * Runs on the UI thread only because showRewardBase calls it there. When no valid ad is ready,
     * it starts a load and grants 1 at once, matching the AdMob fallback. Otherwise the reward
     * arrives later from onRewardedVideoCompleted.
     */
    public void showRewardFacebook() {
        if (rewardFacebook == null || !rewardFacebook.isAdLoaded()) {
            loadRewardFacebook();
            nativeOnReward(1);
            return;
        }

        if (rewardFacebook.isAdInvalidated()) {
            loadRewardFacebook();
            nativeOnReward(1);
            return;
        }
        rewardFacebook.show();
    }

    /**
     * The four Ad callbacks below belong to the Facebook banner registered in initFacebook, and
     * they only log.
     */
    @Override
    public void onError(Ad ad, com.facebook.ads.AdError adError) {
        // Ad error callback
        Log.i("FACEBOOK BANNER ", "onError");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ad loaded callback
        Log.i("FACEBOOK BANNER ", "onAdLoaded");
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        Log.i("FACEBOOK BANNER ", "onAdClicked");

    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        Log.i("FACEBOOK BANNER ", "onLoggingImpression");
    }

    //*********************************Unity*************************************
    public boolean isInitUnity = false;
    /**
     * Rewarded Unity flow: ShowRewardUnity only loads, and this listener shows the ad as soon as
     * the load succeeds, always under RewardUnityId. A failed load just logs, so the player gets
     * neither an ad nor a reward.
     */
    private IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String adUnitId) {
            UnityAds.show(BaseActivity.this, RewardUnityId, new UnityAdsShowOptions(), showListener);
        }

        @Override
        public void onUnityAdsFailedToLoad(String adUnitId, UnityAds.UnityAdsLoadError error, String message) {
            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + adUnitId + " with error: [" + error + "] " + message);
        }
    };
    private IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String adUnitId, UnityAds.UnityAdsShowError error, String message) {
            Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + adUnitId + " with error: [" + error + "] " + message);
        }

        @Override
        public void onUnityAdsShowStart(String adUnitId) {
            Log.v("UnityAdsExample", "onUnityAdsShowStart: " + adUnitId);
        }

        @Override
        public void onUnityAdsShowClick(String adUnitId) {
            Log.v("UnityAdsExample", "onUnityAdsShowClick: " + adUnitId);
        }

        @Override
        public void onUnityAdsShowComplete(String adUnitId, UnityAds.UnityAdsShowCompletionState state) {
            Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + adUnitId);
            // Only the COMPLETED state grants the reward of 1; any other completion state shows a
            // toast and grants nothing.
            if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                // reward the user for watching the ad
                nativeOnReward(1);
            } else {
                Toast.makeText(BaseActivity.this, "Can hoan thanh viec xem Quang cao de co Phan Thuong!", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * isInitUnity is set as soon as initialize returns, before onInitializationComplete fires, and
     * the banner is requested at once. The third argument false asks Unity Ads for non-test mode.
     */
    public void initUnity() {
        System.out.println("INIT ADS UNITY ***** ");
        UnityAds.initialize(this, unityGameID, false, this);
        isInitUnity = true;
        ShowBannerAdUnity();
    }

    /**
     * Unity init results are not acted on; banner creation and later loads go ahead whatever the
     * outcome.
     */
    @Override
    public void onInitializationComplete() {
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {
    }

    /**
     * Activity-level load callback used only by ShowInterstitialAdUnity. A successful load
     * immediately shows the interstitial unit, with this activity as the show listener.
     */
    @Override
    public void onUnityAdsAdLoaded(String adUnitId) {
        UnityAds.show(this, InterstitialUnityId, new UnityAdsShowOptions(), this);
    }

    @Override
    public void onUnityAdsFailedToLoad(String adUnitId, UnityAds.UnityAdsLoadError error,
                                       String message) {
        Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + adUnitId + " with error: [" + error + "] " + message);
    }

    @Override
    public void onUnityAdsShowFailure(String adUnitId, UnityAds.UnityAdsShowError error,
                                      String message) {
        Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + adUnitId + " with error: [" + error + "] " + message);
    }

    @Override
    public void onUnityAdsShowStart(String adUnitId) {
        Log.v("UnityAdsExample", "onUnityAdsShowStart: " + adUnitId);
    }

    @Override
    public void onUnityAdsShowClick(String adUnitId) {
        Log.v("UnityAdsExample", "onUnityAdsShowClick: " + adUnitId);

    }

    /**
     * Interstitial completions only log; unlike the rewarded showListener, nothing is granted
     * here.
     */
    @Override
    public void onUnityAdsShowComplete(String adUnitId,
                                       UnityAds.UnityAdsShowCompletionState state) {
        Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + adUnitId);
    }

    public void makeCrashBase() {
    }

    /**
     * Load-then-show: the display happens in onUnityAdsAdLoaded, so every request costs a fresh
     * load, and a failed load shows nothing.
     */
    public void ShowInterstitialAdUnity() {
        UnityAds.load(InterstitialUnityId, this);
    }

    public void ShowRewardUnity() {
        UnityAds.load(RewardUnityId, loadListener);
    }

    /**
     * Builds a fixed 320x50 Unity banner and pins it bottom-centre inside its own RelativeLayout,
     * with the same rules the AdMob and Facebook banners use.
     */
    public void ShowBannerAdUnity() {
        System.out.println("ShowBannerAdUnity ****");
        runOnUiThread(new Runnable() {
            public void run() {
                adViewUnity = new BannerView(BaseActivity.this, BannerUnityId, new UnityBannerSize(320, 50));
                adViewUnity.load();
                adViewUnity.setListener(BaseActivity.this);
                final RelativeLayout relativeLayout = new RelativeLayout(BaseActivity.this);
                BaseActivity.this.mFrameLayout.addView(relativeLayout);
                RelativeLayout.LayoutParams layoutParamsControl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsControl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParamsControl.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                relativeLayout.addView(adViewUnity, layoutParamsControl);
            }
        });

    }

    @Override
    public void onBannerLoaded(BannerView bannerAdView) {
        System.out.println("onBannerLoaded");
    }

    @Override
    public void onBannerClick(BannerView bannerView) {
        System.out.println("onBannerClick");
    }

    @Override
    public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo bannerErrorInfo) {
        System.out.println("onBannerFailedToLoad" + bannerErrorInfo.errorMessage + " " + bannerErrorInfo.errorCode);
    }

    @Override
    public void onBannerLeftApplication(BannerView bannerView) {
        System.out.println("onBannerLeftApplication");
    }


//***********************************************************************

    public void getIdThread() {
        // getAdvertisingIdInfo blocks on Google Play services and must not be called from the main
        // thread. Any of the caught failures leaves adInfo null, and the method returns early.
        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
        }

        if (adInfo == null) {
            return;
        }
        final String id = adInfo.getId();
        System.out.println("ID NE ************ " + id);
        final boolean isLAT = adInfo.isLimitAdTrackingEnabled();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Forwards the activity lifecycle to the AdMob banner so it can pause and resume its
            // refresh. The view is non-null only after initAdmob's UI-thread step has run, hence
            // the null check; onPause mirrors this.
            if (this.adViewAdmob != null) {
                this.adViewAdmob.resume();
            }
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (this.adViewAdmob != null) {
                this.adViewAdmob.pause();
            }
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onDestroy() {
        // Ads are released before super.onDestroy. Exceptions are swallowed so that
        // super.onDestroy still runs.
        try {
            if (this.adViewAdmob != null) {
                this.adViewAdmob.removeAllViews();
                this.adViewAdmob.destroy();
            }
            if (this.adViewFacebook != null) {
                this.adViewFacebook.destroy();
            }
            if (this.interFacebook != null) {
                this.interFacebook.destroy();
            }
            if (this.rewardFacebook != null) {
                this.rewardFacebook.destroy();
            }
            if (this.adViewUnity != null) {
                this.adViewUnity.destroy();
            }
        } catch (Exception ex) {
        }

        super.onDestroy();
    }


    /**
     * Sends eventId with eventName as a single "data" parameter. Events sent before loginGoogle
     * has set the analytics instance are silently dropped.
     */
    public void sendEventBase(String eventId, String eventName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("data", eventName);
            if (mFirebaseAnalytics != null) {
                mFirebaseAnalytics.logEvent(eventId, bundle);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Schedules a one-shot broadcast to AlarmReceiverSupport 30 seconds from now, with type 0 in
     * the intent. The PendingIntent uses request code 0 and an equal intent each time, so a second
     * call reuses it and the alarm manager replaces the pending alarm instead of adding another.
     */
    public void notifyGetSupportBase() {
        final AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        final Intent intent = new Intent(this, AlarmReceiverSupport.class);
        intent.putExtra("type", 0);
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);

        // Fire the alarm 30 seconds from now
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, 30);
        // From KitKat on, plain set may defer or batch the alarm, so setExact is used there.
        // RTC_WAKEUP wakes the device when it fires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    //********************************************** Native function ********************************************/
    public static void setString(final String key, final String value) {

    }

    /**
     * Native callback that receives the granted reward amount. The paths in this class pass either
     * the AdMob reward item's amount or 1.
     */
    public static native void nativeOnReward(final int monney);

}
