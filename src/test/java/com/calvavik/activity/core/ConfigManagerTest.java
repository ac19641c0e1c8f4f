package com.calvavik.activity.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every accessor reaches the one settings store the screens share. */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    @Test
    public void aValueWrittenThroughOneAccessorIsReadThroughTheOthers() {
        ConfigManager.getInstance().getStore().put("SDK_TEXT_SIZE", Integer.valueOf(90));

        int zoom = ConfigManager.getInstance().getSettings().get("SDK_TEXT_SIZE", 60);
        assertEquals(90, zoom);
        assertEquals(90, ConfigManager.getInstance().getPrefs().getInt("SDK_TEXT_SIZE", 60));
        assertEquals("", ConfigManager.getInstance().getStore().getString("SDK_PERSONAL_BACKGROUND "));
    }
}
