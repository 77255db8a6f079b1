/*
 * Drives MainActivity under Robolectric through the installer method channel, using StartApp.call
 * to send each call and read the first answer. Before each test, start builds a fresh activity and
 * its shadow package manager; tests set whether installs may be requested, then check the returned
 * value and, where relevant, the next started intent. Errors arrive as the strings Answers builds.
 */
package com.selbenex.selbenex_app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;
import java.util.Map;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ShadowPackageManager packageManager;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        packageManager = shadowOf(activity.getPackageManager());
    }

    private Object call(String method) {
        return StartApp.call(activity, method, null);
    }

    /**
     * Names update.apk in the folder and creates it only when exists is true, so the missing-file
     * branch can be reached.
     */
    private Object installApk(File folder, boolean exists) throws Exception {
        File apk = new File(folder, "update.apk");
        if(exists) {
            apk.createNewFile();
        }
        return StartApp.call(activity, "installApk", Map.of("filePath", apk.getPath()));
    }

    /**
     * getNextStartedActivity gives null when nothing was started, and getAction then throws
     * NullPointerException.
     */
    private Intent assertStarted(String action, String data, int flags) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(data, intent.getDataString());
        assertEquals(flags, intent.getFlags());
        return intent;
    }

    private void assertSettingsOpened() {
        // The settings screen is opened for this app's own package and in a new task.
        assertStarted("android.settings.MANAGE_UNKNOWN_APP_SOURCES", "package:com.selbenex.selbenex_app", Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void canRequestPackageInstallsAnswersThePackageManager() {
        packageManager.setCanRequestPackageInstalls(true);
        assertEquals(true, call("canRequestPackageInstalls"));
        packageManager.setCanRequestPackageInstalls(false);
        assertEquals(false, call("canRequestPackageInstalls"));
    }

    @Test
    public void installApkStartsTheInstaller() throws Exception {
        packageManager.setCanRequestPackageInstalls(true);
        assertEquals(true, installApk(activity.getCacheDir(), true));
        // The expected URI maps the cache file through the app's file provider, and the read grant
        // lets the installer open it.
        Intent intent = assertStarted(Intent.ACTION_VIEW, "content://com.selbenex.selbenex_app.fileprovider/cache/update.apk",
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // FileProvider keeps its roots for the process, so this test alone reaches it.
        assertTrue(installApk(activity.getFilesDir(), true).toString().startsWith("error INSTALL_FAILED: "));
    }

    @Test
    public void installApkChecksThePathThenAsksForThePermission() throws Exception {
        packageManager.setCanRequestPackageInstalls(false);
        // The order shows the checks: a missing filePath fails first, then a missing file, and
        // only an existing file reaches the permission answer false.
        assertEquals("error INVALID_PATH: filePath is required", StartApp.call(activity, "installApk", Map.of()));
        File cache = activity.getCacheDir();
        assertEquals("error FILE_NOT_FOUND: File does not exist: " + cache + "/update.apk", installApk(cache, false));
        assertEquals(false, installApk(cache, true));
        assertSettingsOpened();
    }

    @Test
    public void openInstallPermissionSettingsOpensTheSettings() {
        assertEquals(true, call("openInstallPermissionSettings"));
        assertSettingsOpened();
    }

    @Test
    public void getCacheDirAnswersTheCacheFolder() {
        assertEquals(activity.getCacheDir().getAbsolutePath(), call("getCacheDir"));
    }

    @Test
    public void getAppVersionAnswersTheManifestVersion() {
        assertEquals(Map.of("versionName", "1.0.0", "versionCode", 1), call("getAppVersion"));
        packageManager.getInternalMutablePackageInfo(activity.getPackageName()).versionName = null;
        // With versionName cleared, the answer falls back to 0.1.0 while versionCode stays 1.
        assertEquals(Map.of("versionName", "0.1.0", "versionCode", 1), call("getAppVersion"));
    }

    @Test
    public void otherMethodsAreNotImplemented() {
        assertEquals("not implemented", call("uninstallApk"));
    }
}
