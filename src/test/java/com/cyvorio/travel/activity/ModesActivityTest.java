/*
 * Robolectric tests of the modes screen. Each test starts the activity through open(), taps a
 * view, and then checks the intent that the activity started, or the consent dialog and the ad
 * requests that follow from the choice. The consent status lives in the AdManager singleton, so
 * the @Before step resets it for every test. The ConsentInformation stub also keeps the chosen
 * status in SharedPreferences, and the last test reads that stored status back when it reopens the
 * screen.
 */
package com.cyvorio.travel.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.cyvorio.travel.R;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import game.puzzle.core.util.AdManager;

@RunWith(RobolectricTestRunner.class)
public class ModesActivityTest {

    @Before
    public void forgetConsent() {
        // AdManager is a singleton, so a status left by an earlier test would otherwise carry into
        // this one and change whether the consent form opens.
        AdManager.getInstance().consentStatus = ConsentStatus.UNKNOWN;
    }

    private static ModesActivity open() {
        ModesActivity modes = Robolectric.setupActivity(ModesActivity.class);
        // The consent and ad stubs post their callbacks to the main looper, so idling here runs
        // them and lets the screen settle before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return modes;
    }

    @Test
    public void difficultyButtonOpensSelectorWithItsMode() {
        ModesActivity modes = open();
        modes.findViewById(R.id.btnXHard).performClick();
        Intent next = shadowOf(modes).getNextStartedActivity();
        assertEquals(ImageSelectorActivity.class.getName(), next.getComponent().getClassName());
        // The mode extra carries the difficulty of the tapped button, so btnXHard gives "XHard".
        assertEquals("XHard", next.getStringExtra("mode"));
    }

    /** This app and installed ones are left out; a tap opens the store page; the house banner shows one of them. */
    @Test
    public void otherAppsShowTheirIconsAndOpenTheirStorePage() {
        // Registering com.cyvorio.art as installed means it must not appear in otherAppPackages.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.cyvorio.art";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        // The CanDisplayAds flag is set before the screen opens, because the banner visibility
        // checked below depends on it.
        RuntimeEnvironment.getApplication().getSharedPreferences((String) null, Context.MODE_PRIVATE).edit().putBoolean("CanDisplayAds", true).commit();
        ModesActivity modes = open();

        // The array is cloned before sorting, so the activity's own order stays intact for the
        // click check, which uses otherAppPackages[0].
        String[] shown = modes.otherAppPackages.clone();
        Arrays.sort(shown);
        // Three packages remain: com.cyvorio.art is dropped because it is installed, and this app
        // is dropped as well.
        assertArrayEquals(new String[]{"com.cyvorio.animals", "com.cyvorio.cities", "com.cyvorio.nature"}, shown);
        ImageView first = modes.findViewById(R.id.imageViewApp1Image);
        assertNotNull(((BitmapDrawable) first.getDrawable()).getBitmap());
        // There are only three apps, so the fourth slot stays hidden.
        assertEquals(View.GONE, modes.findViewById(R.id.imageViewApp4Image).getVisibility());
        assertEquals(View.VISIBLE, modes.findViewById(R.id.adViewBannerC).getVisibility());

        first.performClick();
        // The first image opens the store page of the first entry in the unsorted array.
        assertEquals("market://details?id=" + modes.otherAppPackages[0], shadowOf(modes).getNextStartedActivity().getDataString());
    }

    @Test
    public void plusImageOpensPublisherSearch() {
        ModesActivity modes = open();
        modes.findViewById(R.id.imageViewPlusImage).performClick();
        assertEquals("market://search?q=pub:Cyvorio", shadowOf(modes).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareOpensChooserWithNameAndLink() {
        ModesActivity modes = open();
        modes.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(modes).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Travel Puzzle", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id=com.cyvorio.travel"));
    }

    /** The form opens by itself while the status is unknown; the kept choice decides the ad requests. */
    @Test
    public void consentFormOpensWhileUnknownAndChoiceReachesAdRequests() {
        ModesActivity modes = open();
        // The form has already opened during open(), because the status is UNKNOWN and idling ran
        // the posted load callback.
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        assertEquals(View.VISIBLE, modes.findViewById(R.id.btnAdsSettings).getVisibility());
        // In the ConsentForm stub, the negative button is the non-personalized option.
        ImageSelectorActivityTest.click(form, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(ConsentStatus.NON_PERSONALIZED, AdManager.getInstance().consentStatus);
        // A non-personalized choice makes the request carry npa = "1" in the AdMob extras.
        assertEquals("1", AdManager.getInstance().buildAdRequest(modes).getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        // Only the singleton is reset here, while the stub's SharedPreferences still hold
        // NON_PERSONALIZED, so the restart must restore the stored choice.
        AdManager.getInstance().consentStatus = ConsentStatus.UNKNOWN;
        ModesActivity restarted = open();
        // The latest dialog is still the first form, which shows that no new form opened on the
        // restart.
        assertSame(form, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(ConsentStatus.NON_PERSONALIZED, AdManager.getInstance().consentStatus);
        restarted.findViewById(R.id.btnAdsSettings).performClick();
        // Idling lets the posted callbacks run before the newly shown dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(form, again);
        ImageSelectorActivityTest.click(again, DialogInterface.BUTTON_POSITIVE);
        // A personalized choice adds no AdMob extras at all, so the bundle is null.
        assertNull(AdManager.getInstance().buildAdRequest(restarted).getNetworkExtrasBundle(AdMobAdapter.class));
    }
}
