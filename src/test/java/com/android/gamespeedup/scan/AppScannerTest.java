/*
 * Runs AppScanner against the packages in Robolectric's package manager and the local GameServer,
 * recording each listener call as code, message and list. Code 1 carries the game list and code 2
 * the server's detail; a cancel right after start must leave no recorded calls.
 */
package com.android.gamespeedup.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.android.gamespeedup.AppTestBase;
import com.android.gamespeedup.model.AppEntry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AppScanner: which apps it asks about, and its failure and cancel paths. */
@RunWith(RobolectricTestRunner.class)
public class AppScannerTest extends AppTestBase {
    /**
     * One row per onResult call; the tests count rows to check that the listener fires once, or
     * not at all after cancel.
     */
    final List<Object[]> results = new ArrayList<Object[]>();

    AppScanner scan() {
        AppScanner scanner = new AppScanner(RuntimeEnvironment.getApplication());
        scanner.setListener(new ScanListener() {
            @Override
            public void onResult(int code, String message, List result) {
                results.add(new Object[] {code, message, result});
            }
        });
        scanner.start();
        return scanner;
    }

    @Test
    public void systemAppsAreLeftOutAndEntriesCarryPackageAndLabel() {
        install("com.popcap.pvz", "植物大战僵尸", true);
        // Installed by hand rather than through install so that FLAG_SYSTEM can be set; the scan
        // must leave this app out.
        PackageInfo system = new PackageInfo();
        system.packageName = "com.example.xiangqi";
        system.applicationInfo = new ApplicationInfo();
        system.applicationInfo.packageName = "com.example.xiangqi";
        system.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(system);
        scan();
        settle(500);
        assertEquals(1, results.size());
        // Each entry carries the package name as its title and the label as its subtitle.
        assertEquals(1, results.get(0)[0]);
        List games = (List) results.get(0)[2];
        assertEquals(1, games.size());
        assertEquals("com.popcap.pvz", ((AppEntry) games.get(0)).getTitle());
        assertEquals("植物大战僵尸", ((AppEntry) games.get(0)).getSubtitle());
    }

    @Test
    public void serverErrorGivesItsDetailAndCancelGivesNothing() {
        // setOutage makes the server answer with an error whose detail is this text; the base
        // constructor clears it again before the next test.
        server().setOutage("维护中");
        scan();
        settle(500);
        assertEquals(2, results.get(0)[0]);
        assertEquals("维护中", results.get(0)[1]);
        assertNull(results.get(0)[2]);

        results.clear();
        // Cancelling right after start must keep the listener from being called at all, even after
        // 500 ms of looper time.
        scan().cancel();
        settle(500);
        assertEquals(0, results.size());
    }
}
