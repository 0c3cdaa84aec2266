/*
 * Checks the app's self-update through UpdateManager and the app's download content provider, with
 * StubServer serving files from a directory. A served root holds update/tuolajishengji.xml, which
 * names a versionCode, and update/SuperTractor.apk. The installed app is version 1, so version 2
 * counts as newer. Some tests start MainUI so its startup chooses between downloading, skipping
 * and installing; others call the manager directly. Downloads run on their own thread, so results
 * are awaited with TestSupport.idleUntil, and settle leaves time for a wrong download to appear
 * before its absence is asserted.
 */
package com.lemon.publish;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.example.multi.UpdateManager;
import com.lemon.play.supertractor.MainUI;
import com.lemon.play.supertractor.TestSupport;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base.util.AppConfig;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * Fixed server root; the tests expect its config to name version 2 and its package to be the
     * one downloaded.
     */
    private static final File WWW = new File("stubs/www");
    /**
     * Both the authority and the table are the AppConfig.appName that manager() sets, which is the
     * URI downloadUpdate inserts into.
     */
    private static final Uri URI = Uri.parse("content://supertractor/supertractor");
    @Rule
    public final TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopServer() {
        // Tests start the server in different ways, so it is stopped after each one.
        StubServer.stop();
    }

    private UpdateManager manager() {
        // Configured with the same names the app's startup uses, so getLocalPath and the URLs
        // match the files and rows the app produced.
        UpdateManager m = new UpdateManager(app);
        m.apkName = "SuperTractor.apk";
        m.configName = "tuolajishengji.xml";
        // URLs are built by plain concatenation, so the trailing slash is needed: serverUrl +
        // apkName gives the URL checked in the provider row.
        m.serverUrl = "https://apps.example/update/";
        AppConfig.appName = "supertractor";
        return m;
    }

    private int rows() {
        // With no projection or selection every row is returned, so this counts recorded
        // downloads.
        try (Cursor c = app.getContentResolver().query(URI, null, null, null, null)) {
            return c.getCount();
        }
    }

    /** A server root whose config names the given versionCode (the installed one is 1). */
    private File serve(int version) throws Exception {
        File root = tmp.newFolder();
        File update = new File(root, "update");
        update.mkdirs();
        Files.write(new File(update, "tuolajishengji.xml").toPath(),
                ("<update><versionCode>" + version + "</versionCode></update>").getBytes());
        Files.copy(new File(WWW, "update/SuperTractor.apk").toPath(), new File(update, "SuperTractor.apk").toPath());
        return root;
    }

    private static void start(File root) {
        // prepare resets MainUI.inGame and starts the default server, and then the given root is
        // served; building MainUI runs its startup update check.
        TestSupport.prepare();
        StubServer.start(root);
        Robolectric.buildActivity(MainUI.class).setup();
    }

    private void keepConfig(String xml) throws Exception {
        // The kept config sits in the app's files directory under configName, where UpdateManager
        // reads the kept version.
        Files.write(new File(app.getFilesDir(), "tuolajishengji.xml").toPath(), xml.getBytes());
    }

    /** A downloaded package at the local path, with the kept config naming the given versionCode. */
    private File waitingPackage(UpdateManager m, int version) throws Exception {
        keepConfig("<update><versionCode>" + version + "</versionCode></update>");
        File apk = new File(m.getLocalPath());
        apk.getParentFile().mkdirs();
        // One byte is enough, since hasLocalCopy checks only that a file exists and that the kept
        // version is newer.
        Files.write(apk.toPath(), new byte[] {1});
        return apk;
    }

    private void saveDay(String day) {
        // The softupdate preference holds the last check day as yyyyMMdd; an old day makes the
        // next start check again.
        app.getSharedPreferences(MainUI.prefsName, 0).edit().putString("softupdate", day).commit();
    }

    /** Runs the main looper for a while: long enough for a wrong download to show. */
    private static void settle() {
        // Counts 1.5 s of real time; idleUntil keeps running the looper and sleeping until it has
        // passed.
        long end = System.currentTimeMillis() + 1500;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void firstStartDownloadsNewerPackageAndRecordsIt() throws Exception {
        start(WWW);
        // downloadUpdate inserts the provider row only after the package has been fully written
        // and renamed, so a row marks completion.
        TestSupport.idleUntil(() -> rows() > 0);
        UpdateManager m = manager();
        File apk = new File(m.getLocalPath());
        assertArrayEquals(Files.readAllBytes(new File(WWW, "update/SuperTractor.apk").toPath()),
                Files.readAllBytes(apk.toPath()));
        try (Cursor c = app.getContentResolver().query(URI, new String[] {"url", "path", "version"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            // The row records serverUrl + apkName, the local path and the config's version 2.
            assertEquals("https://apps.example/update/SuperTractor.apk", c.getString(0));
            assertEquals(apk.getPath(), c.getString(1));
            assertEquals(2, c.getInt(2));
        }
        // The kept config names 2, above the installed 1, and the file is present.
        assertTrue(m.hasLocalCopy()); // the next start installs it
    }

    @Test
    public void equalVersionKeepsConfigButDownloadsNothing() throws Exception {
        // Version 1 equals the installed version.
        StubServer.start(serve(1));
        UpdateManager m = manager();
        m.downloadUpdate();
        // downloadUpdate writes the config before it returns on a version that is not newer, so
        // isUpToDate becomes true first; settle then waits for a package that must not arrive.
        TestSupport.idleUntil(m::isUpToDate);
        settle();
        assertFalse(new File(m.getLocalPath()).exists());
        assertEquals(0, rows());
        assertFalse(m.hasLocalCopy());
    }

    @Test
    public void dailyCheckSkipsOnlySameDayWhenUpToDate() throws Exception {
        // Same format as the softupdate preference.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        UpdateManager m = manager();
        start(serve(1));
        // The first start, against version 1, keeps the config and records today as the check day.
        TestSupport.idleUntil(() -> m.isUpToDate() && today.equals(MainUI.instance.gameBoard.getSoftUpdate()));
        start(WWW); // version 2 from now on, same day: no check
        settle();
        // No package means the second start did not check.
        assertFalse(new File(m.getLocalPath()).exists());
        // An old check day makes the third start check and download version 2.
        saveDay("20000101");
        start(WWW);
        TestSupport.idleUntil(() -> rows() > 0);
    }

    @Test
    public void sameDayWithNewerConfigKeptChecksAgain() throws Exception {
        // A kept config that already names 2 is not up to date, so today's recorded day does not
        // stop the check.
        keepConfig("<update><versionCode>2</versionCode></update>");
        saveDay(new SimpleDateFormat("yyyyMMdd").format(new Date()));
        start(WWW);
        TestSupport.idleUntil(() -> rows() > 0);
    }

    @Test
    public void startWithPackageWaitingInstallsIt() throws Exception {
        // Version 2 kept with installed 1 makes the waiting file count as a local copy.
        File apk = waitingPackage(manager(), 2);
        start(WWW);
        Intent[] found = new Intent[1];
        // Drains every started activity, since other activities may have started too, and keeps
        // the one whose data is the package's file URI.
        TestSupport.idleUntil(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (Uri.fromFile(apk).equals(i.getData())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", found[0].getType());
        // Either action is accepted for the install request.
        assertTrue(Intent.ACTION_VIEW.equals(found[0].getAction())
                || Intent.ACTION_INSTALL_PACKAGE.equals(found[0].getAction()));
        assertEquals(0, rows()); // nothing downloaded instead
    }

    @Test
    public void packageNotNewerThanInstalledDoesNotCount() throws Exception {
        UpdateManager m = manager();
        // Kept version 1 is not above the installed 1, so the waiting file does not count.
        waitingPackage(m, 1);
        assertFalse(m.hasLocalCopy());
    }

    @Test
    public void providerQueryInsertUpdateDelete() {
        ContentValues v = new ContentValues();
        v.put("url", "u");
        v.put("path", "p");
        v.put("version", 2);
        // The first insert into an empty table gets row id 1.
        assertEquals(1, ContentUris.parseId(app.getContentResolver().insert(URI, v)));
        v.put("version", 3);
        assertEquals(1, app.getContentResolver().update(URI, v, "path = ?", new String[] {"p"}));
        try (Cursor c = app.getContentResolver().query(URI, new String[] {"version"}, "url = ?", new String[] {"u"}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(3, c.getInt(0));
        }
        // For another path under the same authority the query returns null; the later query shows
        // that insert, update and delete there changed nothing.
        Uri other = Uri.parse("content://supertractor/other");
        assertNull(app.getContentResolver().query(other, null, null, null, null));
        app.getContentResolver().insert(other, v);
        v.put("version", 9);
        app.getContentResolver().update(other, v, null, null);
        app.getContentResolver().delete(other, null, null);
        try (Cursor c = app.getContentResolver().query(URI, new String[] {"version"}, null, null, null)) {
            assertEquals(1, c.getCount());
            assertTrue(c.moveToFirst());
            assertEquals(3, c.getInt(0));
        }
        assertEquals(1, app.getContentResolver().delete(URI, "url = ?", new String[] {"u"}));
        assertEquals(0, rows());
    }
}
