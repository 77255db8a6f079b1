/*
 * Exposes a Flutter method channel through which Dart code can read the app's version and cache
 * directory, check or request permission to install unknown apps, and launch installation of an
 * APK file. configureFlutterEngine registers the channel once the engine is set up, and every
 * incoming call goes to the static handleMethodCall. That method matches the method name and
 * answers the Result once per call, with success, error or notImplemented. When install permission
 * is lacking on Android 8.0 and later, installApk opens the system settings screen and reports
 * false instead of failing, so the Dart side has to call again after the user grants access.
 */
package com.selbenex.selbenex_app;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MainActivity extends FlutterActivity {
    /**
     * Calls arrive only if the Dart MethodChannel uses this same name.
     */
    public final String channelName;

    public MainActivity() {
        this.channelName = "com.selbenex.app/installer";
    }

    public static void handleMethodCall(MainActivity activity, MethodCall call, MethodChannel.Result result) {
        String method = call.method;
        if(method != null) {
            // The hash narrows the name to one candidate and the equals check inside each case
            // confirms it, so an unmatched or colliding name breaks out to notImplemented.
            switch(method.hashCode()) {
                case 1051878911: {
                    if(method.equals("canRequestPackageInstalls")) {
                        // Before Android 8.0 there is no per-app install-source permission, so
                        // true is reported.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            result.success(activity.getPackageManager().canRequestPackageInstalls());
                            return;
                        }
                        result.success(true);
                        return;
                    }
                    break;
                }
                case 900412033: {
                    if(method.equals("installApk")) {
                        String filePath = (String)call.argument("filePath");
                        // call.argument returns null when the key is absent, which is reported as
                        // INVALID_PATH.
                        if(filePath == null) {
                            result.error("INVALID_PATH", "filePath is required", null);
                            return;
                        }
                        File file = new File(filePath);
                        if(!file.exists()) {
                            result.error("FILE_NOT_FOUND", "File does not exist: " + filePath, null);
                            return;
                        }
                        // On 8.0 and later without the permission no install is attempted: the
                        // settings page for this package is opened and false is returned, so the
                        // caller can retry once access is granted.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
                            Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                            intent.setData(Uri.parse("package:" + activity.getPackageName()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                            result.success(false);
                            return;
                        }
                        try {
                            // getUriForFile throws if no provider with authority
                            // <package>.fileprovider covers the file's directory; that and any
                            // startActivity failure are caught and reported as INSTALL_FAILED.
                            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                            Intent installIntent = new Intent("android.intent.action.VIEW");
                            installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                            // The read grant lets the installer read the content URI.
                            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            activity.startActivity(installIntent);
                            // true only means the installer screen was launched, not that
                            // installation finished.
                            result.success(true);
                        }
                        catch(Exception e) {
                            result.error("INSTALL_FAILED", e.getMessage(), null);
                            return;
                        }
                        return;
                    }
                    break;
                }
                case 1927968995: {
                    if(method.equals("openInstallPermissionSettings")) {
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                            intent.setData(Uri.parse("package:" + activity.getPackageName()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                            result.success(true);
                            return;
                        }
                        // Before 8.0 there is no such settings screen, so nothing is opened, yet
                        // true is still reported.
                        result.success(true);
                        return;
                    }
                    break;
                }
                case 1644385057: {
                    if(method.equals("getCacheDir")) {
                        result.success(activity.getCacheDir().getAbsolutePath());
                        return;
                    }
                    break;
                }
                case 1186364269: {
                    if(method.equals("getAppVersion")) {
                        try {
                            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                            // From Android 9 the long version code is narrowed to int, keeping
                            // only its low 32 bits, so a code of 42 stays 42; earlier versions
                            // read the int field directly.
                            int versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? ((int)packageInfo.getLongVersionCode()) : packageInfo.versionCode;
                            String versionName = packageInfo.versionName;
                            if(versionName == null) {
                                // A null versionName is replaced by 0.1.0, so the reply map never
                                // carries a null name.
                                versionName = "0.1.0";
                            }
                            // The reply is a map with keys versionName (String) and versionCode
                            // (Integer), which the channel codec delivers to Dart as a map.
                            result.success(MapsKt.mapOf(new Pair[]{new Pair("versionName", versionName), new Pair("versionCode", versionCode)}));
                        }
                        catch(Exception e) {
                            result.error("VERSION_ERROR", e.getMessage(), null);
                            return;
                        }
                        return;
                    }
                    break;
                }
            }
        }
        // Reached for a null method name or any name not matched above.
        result.notImplemented();
    }

    @Override  // io.flutter.embedding.android.FlutterActivity
    public final void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        MethodChannel methodChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), this.channelName);
        // The lambda captures this activity so the static handler can use its PackageManager,
        // package name and context.
        methodChannel.setMethodCallHandler((call, result) -> handleMethodCall(this, call, result));
    }
}
