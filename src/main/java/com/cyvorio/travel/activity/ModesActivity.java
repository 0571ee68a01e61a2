/*
 * Runs the main menu. Difficulty buttons launch the image selector, and a row of up to four icons
 * plus a banner promote listed apps that are not installed. onCreate first filters and randomly
 * picks those packages into otherAppPackages. refreshBannerAd, loadOtherAppImage and
 * setOtherAppClickListener then index that array by position. onCreate also sends a consent info
 * request. updateConsentState records in AdManager whether the user is in the EEA or unknown, then
 * either loads the consent form or marks consent as personalized.
 */
package com.cyvorio.travel.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.android.gms.ads.MobileAds;
import com.cyvorio.travel.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import base.assets.AssetLoader;
import game.puzzle.core.util.AdManager;

public class ModesActivity extends Activity {

    /**
     * Holds the full configured list until onCreate replaces it with at most four randomly chosen
     * packages that are neither this app nor installed. Every later lookup indexes this shorter
     * array.
     */
    String[] otherAppPackages;

    public enum Difficulty {
        Easy, Medium, Hard, XHard, XXHard, XXXHard
    }

    private Difficulty mode = Difficulty.Easy;
    /**
     * This value is never changed here, so the image selector always receives 0 as imageNum.
     */
    private int imageNumber = 0;

    private ImageView appImage1;
    private ImageView appImage2;
    private ImageView appImage3;
    private ImageView appImage4;

    private ImageView bannerImage;


    private Button settingsButton;

    ConsentForm consentForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modes);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000", null);
        otherAppPackages = getResources().getStringArray(R.array.app_packages);

        List<String> packages = new ArrayList<>();

        String currentPackage = getApplicationContext().getPackageName();
        // Skips this app and any package that is installed; getPackageInfo throws
        // NameNotFoundException when a package is absent.
        for (int i = 0; i < otherAppPackages.length; i++) {
            if (!otherAppPackages[i].equals(currentPackage)) {
                String appPackage = otherAppPackages[i];
                PackageManager pm = getPackageManager();
                boolean installed;
                try {
                    pm.getPackageInfo(appPackage, PackageManager.GET_ACTIVITIES);
                    installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    installed = false;
                }
                if (!installed) {
                    packages.add(otherAppPackages[i]);
                }
            }
        }

        // Picks up to four packages without repeats: each pass takes a random remaining entry and
        // removes it. For example, 6 candidates give 4 distinct picks and 2 candidates give 2, and
        // the array is sized to the number of picks.
        int maxCount = Math.min(4, packages.size());
        otherAppPackages = new String[maxCount];

        for (int i = 0; i < maxCount; i++) {
            if (packages.isEmpty())
                break;
            Random rand = new Random();
            int randNum = rand.nextInt(packages.size());
            otherAppPackages[i] = packages.get(randNum);
            packages.remove(randNum);
        }

        LinearLayout linearLayout = findViewById(R.id.linearLayoutOtherApps);
        TextView textViewOtherApps = findViewById(R.id.textViewOtherApps);


        appImage1 = findViewById(R.id.imageViewApp1Image);
        appImage2 = findViewById(R.id.imageViewApp2Image);
        appImage3 = findViewById(R.id.imageViewApp3Image);
        appImage4 = findViewById(R.id.imageViewApp4Image);
        ImageView imageViewPlusImage = findViewById(R.id.imageViewPlusImage);
        settingsButton = findViewById(R.id.btnAdsSettings);

        bannerImage = findViewById(R.id.adViewBannerC);
        // This call must come after bannerImage is found and after otherAppPackages is trimmed,
        // because it indexes that array.
        refreshBannerAd();

        // Listeners are set only for slots that have a package. Slots past the array length get
        // none and are hidden by loadOtherAppImage.
        setOtherAppClickListener(appImage1, 0);
        setOtherAppClickListener(appImage2, 1);
        setOtherAppClickListener(appImage3, 2);
        setOtherAppClickListener(appImage4, 3);


        loadOtherAppImage(appImage1, 0);
        loadOtherAppImage(appImage2, 1);
        loadOtherAppImage(appImage3, 2);
        loadOtherAppImage(appImage4, 3);

        ConsentInformation consentInformation = ConsentInformation.getInstance(this);

        String testDevice = getResources().getString(R.string.test_device);
        // A test device value of "-1" in resources skips test setup. Any other value registers the
        // device and forces EEA geography, so the consent flow runs on it.
        if (!"-1".equals(testDevice)) {
            ConsentInformation.getInstance(this).addTestDevice(testDevice);
            // Geography appears as in EEA for test devices.
            ConsentInformation.getInstance(this).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);

        }
        // The publisher id is cut from the banner unit id between "pub-" and the first slash, so
        // "ca-app-pub-123/456" gives "pub-123".
        String adId = getResources().getString(R.string.admob_banner_id);
        int startPos = adId.indexOf("pub-") + 4;
        int endPos = adId.indexOf('/');
        String[] publisherIds = new String[]{"pub-" + adId.substring(startPos, endPos)};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentUpdateListener(this));


    }


    @Override
    protected void onResume() {
        super.onResume();
        refreshBannerAd();


    }

    public void openPlayStoreForOtherApps(View view) {
        String packageName = getResources().getString(R.string.publisher_name);
        try {
            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=" + packageName)));
        }
    }

    /**
     * The clicked button's id picks the mode. An id not listed keeps the previous mode, which
     * starts as Easy.
     */
    public void play(View view) {

        switch (view.getId()) {
            case R.id.btnEasy:
                mode = Difficulty.Easy;
                break;
            case R.id.btnMedium:
                mode = Difficulty.Medium;
                break;
            case R.id.btnHard:
                mode = Difficulty.Hard;
                break;
            case R.id.btnXHard:
                mode = Difficulty.XHard;
                break;
            case R.id.btnXXHard:
                mode = Difficulty.XXHard;
                break;
            case R.id.btnXXXHard:
                mode = Difficulty.XXXHard;
                break;
        }
        Intent intentImageSelector = new Intent(this, ImageSelectorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mode", mode.toString());
        bundle.putInt("imageNum", imageNumber);
        intentImageSelector.putExtras(bundle);
        startActivity(intentImageSelector);
    }

    /**
     * Reopens the consent form on demand. updateConsentState makes the settings button visible
     * only for EEA or unknown locations.
     */
    public void settings(View v) {
        consentForm = createConsentForm(this);
        consentForm.load();
    }

    /**
     * Shares a store link built from this app's package name through a chooser. Any exception
     * while building or starting it is caught and dropped.
     */
    public void shareApp(View view) {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            String shareSub = this.getResources().getString(R.string.app_name);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
            String link = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
            String shareBody = link + "\n\n";
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sendIntent, "choose one"));
        } catch (Exception e) {

        }
    }

    /**
     * Shows one random promoted app as the banner only when the "CanDisplayAds" preference is true
     * (default false) and at least one package was picked; otherwise the banner is left unchanged.
     * It runs again on each resume, so the app shown can change.
     */
    private void refreshBannerAd() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences((String) null, Context.MODE_PRIVATE);
        boolean canDisplayAds = prefs.getBoolean("CanDisplayAds", false);
        if (canDisplayAds && otherAppPackages.length > 0) {
            int randNum = new Random().nextInt(otherAppPackages.length);
            Bitmap icon = AssetLoader.loadBitmap(this, "OtherApps/" + otherAppPackages[randNum] + ".png");
            bannerImage.setImageBitmap(icon);
            bannerImage.setVisibility(View.VISIBLE);
            // randNum indexes otherAppPackages, so the click opens the same app whose icon was
            // just shown.
            setOtherAppClickListener(bannerImage, randNum);
        }
    }

    /**
     * Stores the EEA-or-unknown flag in AdManager. In that case an UNKNOWN consent status loads
     * the consent form and the settings button is shown. Elsewhere, consent is set to PERSONALIZED
     * without asking.
     */
    final void updateConsentState() {
        AdManager.getInstance().inEeaOrUnknown = ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown();

        if (AdManager.getInstance().inEeaOrUnknown) {
            if (AdManager.getInstance().consentStatus == ConsentStatus.UNKNOWN) {
                consentForm = createConsentForm(this);
                consentForm.load();
            }
            settingsButton.setVisibility(View.VISIBLE);
        } else {
            AdManager.getInstance().consentStatus = ConsentStatus.PERSONALIZED;
        }
    }

    private ConsentForm createConsentForm(Context context) {
        URL privacyUrl = null;
        try {
            // If the privacy URL is malformed, the stack trace is printed and privacyUrl stays
            // null when the builder receives it.
            privacyUrl = new URL(AdManager.getInstance().privacyPolicyUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // The form offers both personalized and non-personalized choices, and ConsentFormCallback
        // receives its events.
        return new ConsentForm.Builder(context, privacyUrl)
                .withListener(new ConsentFormCallback(this))
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
    }

    private void loadOtherAppImage(ImageView view, int appNumber) {
        // A slot index at or past the number of picks hides the view; with 2 picks, slots 2 and 3
        // become GONE.
        if (appNumber < otherAppPackages.length) {
            Bitmap icon = AssetLoader.loadBitmap(this, "OtherApps/" + otherAppPackages[appNumber] + ".png");
            view.setImageBitmap(icon);
            view.setVisibility(View.VISIBLE);
        } else
            view.setVisibility(View.GONE);
    }

    private void setOtherAppClickListener(View view, final int appNumber) {
        if (appNumber < otherAppPackages.length) {
            view.setOnClickListener(new OtherAppClickListener(this, appNumber));
        }
    }

}
