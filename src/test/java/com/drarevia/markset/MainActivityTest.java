package com.drarevia.markset;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void startsWithAppSettingsPlugin() {
        AppSettingsPlugin plugin = (AppSettingsPlugin) activity.getPlugin("AppSettings");
        assertEquals("com.drarevia.markset", plugin.getContext().getPackageName());
    }
}
