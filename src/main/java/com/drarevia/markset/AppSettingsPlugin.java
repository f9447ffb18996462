/*
 * Exposes two JavaScript-callable Capacitor methods, under the plugin name "AppSettings", that
 * open Android settings screens for this app. Both rely on a private helper that launches the
 * system app-details screen. openAutoStart first tries a vendor autostart activity chosen from the
 * device manufacturer, and falls back to that helper when no vendor matches or the launch throws.
 * Each call is resolved on success or rejected with the caught exception.
 */
package com.drarevia.markset;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.util.Locale;

@CapacitorPlugin(name = "AppSettings")
public class AppSettingsPlugin extends Plugin {
    private void openDetails() {
        // The "package:" URI scopes the details screen to this app rather than the general app
        // list.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getContext().getPackageName()));
        getActivity().startActivity(intent);
    }

    @PluginMethod
    public void openAppSettings(PluginCall call) {
        try {
            openDetails();
            call.resolve();
        } catch (Exception e) {
            call.reject("Unable to open app settings", e);
        }
    }

    @PluginMethod
    public void openAutoStart(PluginCall call) {
        // Locale.ROOT keeps the lowercase mapping independent of the device language, so the
        // substring checks below match reliably.
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String[] component = null;

        if (manufacturer.contains("xiaomi") || manufacturer.contains("redmi")) {
            component = new String[] {
                "com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity"
            };
        } else if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
            component = new String[] {
                "com.huawei.systemmanager",
                "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
            };
        }

        if (component != null) {
            try {
                // An explicit component that is absent on the device makes startActivity throw,
                // which sends control to the fallback.
                Intent intent = new Intent().setComponent(new ComponentName(component[0], component[1]));
                getActivity().startActivity(intent);
                call.resolve();
                // Returning here stops the fallback from running and resolving the same call a
                // second time.
                return;
            } catch (Exception ignored) {
                // Fall through to the standard Android settings screen.
            }
        }

        try {
            openDetails();
            call.resolve();
        } catch (Exception e) {
            call.reject("Unable to open startup settings", e);
        }
    }
}
