/*
 * Robolectric tests that build MainActivity through its full lifecycle, call the AppSettings
 * plugin by method name, and check which settings screen it launches. Each check pops intents from
 * the shadow activity's queue of started activities and compares them with filterEquals, which
 * ignores extras. The final test makes unresolvable intents fail to start. This exercises the
 * plugin's rejection and fallback paths.
 */
package com.drarevia.markset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import com.getcapacitor.PluginCall;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a freshly set-up activity.
     * setup() runs onCreate, so the bridge has already built its plugins.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.drarevia.markset"));

    private PluginCall call(String method) throws Exception {
        return activity.callPlugin("AppSettings", method);
    }

    /**
     * Popping the next started intent consumes it. The null check then proves that exactly one
     * screen was launched since the last check.
     */
    private void assertOpened(Intent expected) {
        assertTrue(shadowOf(activity).getNextStartedActivity().filterEquals(expected));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void startsWithAppSettingsPlugin() {
        AppSettingsPlugin plugin = (AppSettingsPlugin) activity.getPlugin("AppSettings");
        assertEquals("com.drarevia.markset", plugin.getContext().getPackageName());
    }

    @Test
    public void openAppSettingsOpensDetailsScreen() throws Exception {
        assertTrue(call("openAppSettings").resolved);
        assertOpened(details);
    }

    @Test
    public void openAutoStartOpensVendorScreenElseDetailsScreen() throws Exception {
        Locale.setDefault(new Locale("tr"));
        ShadowBuild.setManufacturer("Redmi");
        assertTrue(call("openAutoStart").resolved);
        assertOpened(new Intent().setClassName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        ShadowBuild.setManufacturer("HUAWEI");
        assertTrue(call("openAutoStart").resolved);
        assertOpened(new Intent().setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
        // A manufacturer without a vendor screen falls back to the app details screen.
        ShadowBuild.setManufacturer("Google");
        assertTrue(call("openAutoStart").resolved);
        assertOpened(details);
    }

    @Test
    public void screensThatDoNotStartFallBackOrReject() throws Exception {
        // With activity checking on, starting an intent that no activity resolves throws. So both
        // the details screen and any vendor screen fail here.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals("Unable to open app settings", call("openAppSettings").rejectMessage);
        ShadowBuild.setManufacturer("Xiaomi");
        // Xiaomi's vendor screen and the fallback both fail to start, so openAutoStart rejects.
        assertEquals("Unable to open startup settings", call("openAutoStart").rejectMessage);
        // Only the details intent becomes resolvable, so the vendor screen still fails and the
        // fallback path is what resolves the call.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(details, new ResolveInfo());
        assertTrue(call("openAutoStart").resolved);
        assertOpened(details);
    }
}
