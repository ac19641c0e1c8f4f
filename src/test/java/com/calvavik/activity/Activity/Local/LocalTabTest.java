/*
 * Robolectric tests with a paused main looper that run the app from its start screen into the
 * Local tab and check, against StandInServer, which area's news it lists. Each test first resets
 * the location singleton and both stored area keys. It then fakes a location fix with a geocoder
 * answer, stores a chosen area, or leaves location without a fix. Loading is awaited by polling
 * the tab's visible texts through waitFor and shows.
 */
package com.calvavik.activity.Activity.Local;

import static com.calvavik.activity.Activity.Other.StartActTest.texts;
import static com.calvavik.activity.Activity.Other.StartActTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvavik.activity.Activity.TabAct;
import com.calvavik.activity.Activity.Other.StartActTest;
import com.calvavik.activity.R;
import com.calvavik.activity.Utils.GoogleLocationUtil;
import com.calvavik.activity.core.ConfigManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import server.StandInServer;

/** The Local tab: the located or chosen area's news, from the program's start. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LocalTabTest {

    @BeforeClass
    public static void startServer() {
        // before the application starts, whose start-up downloads the areas
        StandInServer.start();
    }

    @Before
    public void setUp() {
        // the singleton keeps the LocationManager of an earlier test's application
        ReflectionHelpers.setStaticField(GoogleLocationUtil.class, "instance", null);
        // Stored choices also outlive a test, and with both keys cleared the tab has to decide
        // from location alone.
        ConfigManager.getInstance().put("SDK_SELECT_AREA", null);
        ConfigManager.getInstance().put("SDK_LOCAL_AREA", null);
    }

    /** Location answers with a place the geocoder names; its district becomes the area shown. */
    private void locateAt(String locality) {
        Application app = RuntimeEnvironment.getApplication();
        // Prepares the shadowed LocationManager: permission granted, network provider on, and a
        // last known fix at fixed coordinates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.75);
        fix.setLongitude(120.76);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("浙江省");
        address.setLocality(locality);
        // The geocoder is the singleton's private field, so this reads the instance created after
        // setUp cleared the old one. A null locality leaves the address without a city.
        Geocoder geocoder = ReflectionHelpers.getField(GoogleLocationUtil.getInstance(), "geocoder");
        shadowOf(geocoder).setFromLocation(Arrays.asList(address));
    }

    private static View openLocalTab() throws InterruptedException {
        TabAct tab = StartActTest.startToTabAct();
        tab.findViewById(R.id.tab_ui_local).performClick();
        // Idling lets the tab click's fragment transaction run before the fragment is looked up by
        // its "tab_" + id tag.
        shadowOf(Looper.getMainLooper()).idle();
        return tab.getSupportFragmentManager().findFragmentByTag("tab_" + R.id.tab_ui_local).getView();
    }

    /**
     * A poll condition for waitFor that turns true once text is among texts(root).
     */
    private static Callable<Boolean> shows(final View root, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(root).contains(text);
            }
        };
    }

    @Test
    public void theLocatedDistrictsNewsIsShown() throws Exception {
        locateAt("南湖区");
        View local = openLocalTab();

        waitFor("南湖区's news", shows(local, "南湖区开展农村人居环境整治"));
        assertEquals("南湖区", ((TextView) local.findViewById(R.id.sys_header_title)).getText().toString());
        // The located district's id is stored under SDK_LOCAL_AREA.
        assertEquals(603, ConfigManager.getInstance().getInt("SDK_LOCAL_AREA", -1));
        // Another district's headline must be absent, so the list holds the located area's news
        // only.
        assertFalse(texts(local).contains("东城区举办社区邻里节"));
    }

    @Test
    public void choosingAnotherAreaChangesTheList() throws Exception {
        // With a stored choice the tab opens on that area, and its news is awaited first.
        ConfigManager.getInstance().put("SDK_SELECT_AREA", 601);
        final View local = openLocalTab();
        waitFor("东城区's news", shows(local, "东城区举办社区邻里节"));

        local.findViewById(R.id.local_news_list_header_select_local).performClick();
        // The header click starts the area picker, which is built from that intent so its list can
        // be tapped.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LocalSelectAct select = Robolectric.buildActivity(LocalSelectAct.class, next).setup().get();
        final ListView areas = (ListView) select.findViewById(R.id.local_select_listview);
        waitFor("the area rows", shows(areas, "北山县"));
        // Only rows laid out as children are searched, and each row whose texts include the name
        // is clicked.
        for (int i = 0; i < areas.getChildCount(); i++) {
            if (texts(areas.getChildAt(i)).contains("北山县")) {
                areas.getChildAt(i).performClick();
            }
        }
        // Picking an area closes the picker, and the tab then reloads for that area.
        assertTrue(select.isFinishing());

        waitFor("北山县's news", shows(local, "北山县乡村旅游线路发布"));
        assertEquals("北山县", ((TextView) local.findViewById(R.id.sys_header_title)).getText().toString());
        assertFalse(texts(local).contains("东城区举办社区邻里节"));
    }

    @Test
    public void aPlaceWithoutACityKeepsTheTabAndShowsTheFirstArea() throws Exception {
        locateAt(null);
        View local = openLocalTab();

        waitFor("the first area's news", shows(local, "东城区举办社区邻里节"));
        // Without a locality nothing is stored, so the read falls back to its default of -1.
        assertEquals(-1, ConfigManager.getInstance().getInt("SDK_LOCAL_AREA", -1));
    }

    @Test
    public void everyLocationRequestWithoutAFixEndsAfterFiveSeconds() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        final List<String> errors = new ArrayList<String>();
        GoogleLocationUtil.LocationCallback callback = new GoogleLocationUtil.LocationCallback() {
            @Override
            public void onLocation(GoogleLocationUtil.KKLocation location) {
            }

            @Override
            public void onError(String message) {
                errors.add(message);
            }
        };

        // No fix is set, so each request can end only by timing out. Idling six seconds after each
        // request, past the five the test name states, must give one error per request.
        GoogleLocationUtil.getInstance().requestLocation(callback);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        GoogleLocationUtil.getInstance().requestLocation(callback);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals(2, errors.size());
    }
}
