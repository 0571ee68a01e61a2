/*
 * Shows a grid of thumbnails for one difficulty mode and connects the shared ads to this screen.
 * onCreate reads the mode from the launching intent, loads one thumbnail per configured image and
 * unlocks image 1. It then installs GridItemClickListener, which reads mode, rewardedAdReady and
 * selectedIndex from this activity. The rewarded ad is loaded at creation, paused and resumed with
 * the activity, and destroyed with it. The interstitial is shown after a puzzle started with
 * request code 1 returns.
 */
package com.cyvorio.travel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.GridView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.cyvorio.travel.R;

import java.util.ArrayList;

import game.puzzle.core.adapter.ImageGridAdapter;
import game.puzzle.core.helper.UsageHelper;
import game.puzzle.core.image.ImageLoader;
import game.puzzle.core.model.PuzzleImage;
import game.puzzle.core.util.AdManager;
import game.puzzle.core.util.UnlockManager;

public class ImageSelectorActivity extends Activity {

    private static int imageCount;
    private GridView gridView;
    ArrayList<PuzzleImage> images = new ArrayList<PuzzleImage>();
    public ModesActivity.Difficulty mode = ModesActivity.Difficulty.Easy;
    /**
     * GridItemClickListener reads this flag to choose between the rewarded-ad dialog and a toast.
     * It starts false.
     */
    boolean rewardedAdReady = false;
    /**
     * Holds the 1-based number of the locked image last tapped. -1 means none has been tapped yet.
     */
    int selectedIndex = -1;


    private AdListener interstitialListener = new SelectorInterstitialListener(this);


    private RewardedVideoAdListener rewardedListener = new SelectorRewardedListener(this);

    final void loadRewardedVideoAd() {
        AdManager.getInstance().rewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    public void showInterstitialAd() {
        if (AdManager.getInstance().interstitialAd.isLoaded()) {
            AdManager.getInstance().interstitialAd.show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only returns from the puzzle screen, launched with code 1, try to show an interstitial,
        // and only a loaded one is shown.
        if (requestCode == 1)
            showInterstitialAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);
        // The ads live in the AdManager singleton: the interstitial, built once on the application,
        // and the rewarded ad, kept until a selector is destroyed. Each instance hands them its own
        // listeners.
        if (AdManager.getInstance().interstitialAd == null) {
            AdManager.getInstance().interstitialAd = new InterstitialAd(getApplicationContext());
            AdManager.getInstance().interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
        }
        AdManager.getInstance().interstitialAd.setAdListener(interstitialListener);
        if (AdManager.getInstance().rewardedVideoAd == null) {
            AdManager.getInstance().rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        }
        AdManager.getInstance().rewardedVideoAd.setRewardedVideoAdListener(rewardedListener);
        UsageHelper usageHelper = new UsageHelper(this);
        usageHelper.setThresholds(3, 3, 3, 3);
        usageHelper.start();

        loadRewardedVideoAd();

        imageCount = getResources().getInteger(R.integer.images_count);
        // This line throws if the intent has no extras or no mode, or if the text is not a
        // Difficulty name. ModesActivity puts the mode name under "mode".
        mode = ModesActivity.Difficulty.valueOf(getIntent().getExtras().get("mode").toString());
        gridView = findViewById(R.id.gridViewImages);
        // Thumbnails are numbered from 1 to imageCount, matching the image numbers used for
        // unlocking and for the puzzle intent.
        for (int i = 1; i <= imageCount; i++) {
            PuzzleImage tmpImage = new PuzzleImage();
            tmpImage.bitmap = ImageLoader.getInstance().loadImage(ImageSelectorActivity.this, i, "thumbs", getResources().getBoolean(R.bool.encrypted));
            tmpImage.mode = mode;
            tmpImage.number = i;
            images.add(tmpImage);
        }
        // The first image is unlocked for this mode on every create, so at least one image is
        // playable whenever any exist.
        if (imageCount > 0)
            UnlockManager.unlock(this, 1, mode);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        ImageGridAdapter adapter = new ImageGridAdapter(this, images);
        gridView.setAdapter(adapter);
        // The column count is the screen width divided by 300 pixels with integer division, so a
        // 1080 px wide screen gives 3 columns.
        int numOfColumns = displayMetrics.widthPixels / 300;
        gridView.setNumColumns(numOfColumns);
        gridView.setOnItemClickListener(new GridItemClickListener(ImageSelectorActivity.this));

    }

    @Override
    protected void onDestroy() {
        // The thumbnail bitmaps were loaded by this activity and are recycled here before the list
        // and grid references are dropped.
        for (PuzzleImage image : images)
            if (image.bitmap != null)
                image.bitmap.recycle();

        images = null;
        gridView = null;
        // The shared rewarded ad is destroyed and the field is cleared, so the next selector's
        // onCreate builds a fresh instance.
        AdManager.rewardedVideoAd.destroy(this);
        AdManager.rewardedVideoAd = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        AdManager.rewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // A new adapter is set on every resume, so the grid redraws its items after returning from
        // another screen.
        ImageGridAdapter adapter = new ImageGridAdapter(this, images);
        gridView.setAdapter(adapter);
        AdManager.rewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
