// Stand-in for the outside library's com.example.multi.UpdateManager (no registry serves it).
package com.example.multi;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.base.util.AppConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Self-update: serverUrl + configName is an XML file naming the newest versionCode; when it is
 * newer than the installed app, serverUrl + apkName is downloaded to getLocalPath().
 */
public class UpdateManager {
    public String apkName;
    public String configName;
    public String packageName; // the app's name on the update server; informational here
    public String serverUrl;

    private final Context context;

    public UpdateManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** True when a downloaded package newer than the installed app waits at getLocalPath(). */
    public boolean hasLocalCopy() {
        return new File(getLocalPath()).isFile() && keptVersion() > installedVersion();
    }

    /** From the config kept by the last download, without the network; false when none is kept. */
    public boolean isUpToDate() {
        int kept = keptVersion();
        return kept >= 0 && kept <= installedVersion();
    }

    /** Fetches the config on its own thread, and the package when the config names a newer one. */
    public void downloadUpdate() {
        final String configUrl = serverUrl + configName;
        final String apkUrl = serverUrl + apkName;
        final File config = configFile();
        final File apk = new File(getLocalPath());
        new Thread() {
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient();
                    byte[] xml = fetch(client, configUrl);
                    int version = parseVersion(new ByteArrayInputStream(xml));
                    boolean newer = version > installedVersion();
                    if (newer) {
                        apk.delete(); // a stale package must not pass for the new one
                    }
                    write(new ByteArrayInputStream(xml), config);
                    if (!newer) {
                        return;
                    }
                    File part = new File(apk.getPath() + ".part");
                    try (Response response = get(client, apkUrl)) {
                        write(response.body().byteStream(), part);
                    }
                    if (!part.renameTo(apk)) {
                        throw new IOException("cannot move " + part);
                    }
                    ContentValues values = new ContentValues();
                    values.put("url", apkUrl);
                    values.put("path", apk.getPath());
                    values.put("version", version);
                    context.getContentResolver().insert(
                            Uri.parse("content://" + AppConfig.appName + "/" + AppConfig.appName), values);
                } catch (Exception e) {
                    Log.w("UpdateManager", "update failed: " + e);
                }
            }
        }.start();
    }

    /** Asks Android to install the package at path; unless force, only when the file is there. */
    public void installFile(String path, boolean force) {
        File file = new File(path);
        if (!force && !file.isFile()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public String getLocalPath() {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return new File(dir, apkName).getPath();
    }

    private File configFile() {
        return new File(context.getFilesDir(), configName);
    }

    private int installedVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return Integer.MAX_VALUE; // unknown: never claim something newer
        }
    }

    /** versionCode of the kept config, or -1 when none is kept or it cannot be read. */
    private int keptVersion() {
        try (InputStream in = new FileInputStream(configFile())) {
            return parseVersion(in);
        } catch (Exception e) {
            return -1;
        }
    }

    private static int parseVersion(InputStream in) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, null);
        for (int t = parser.next(); t != XmlPullParser.END_DOCUMENT; t = parser.next()) {
            if (t == XmlPullParser.START_TAG && "versionCode".equals(parser.getName())) {
                return Integer.parseInt(parser.nextText().trim());
            }
        }
        throw new IOException("no versionCode");
    }

    private static Response get(OkHttpClient client, String url) throws IOException {
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException(url + ": HTTP " + response.code());
        }
        return response;
    }

    private static byte[] fetch(OkHttpClient client, String url) throws IOException {
        try (Response response = get(client, url)) {
            return response.body().bytes();
        }
    }

    private static void write(InputStream in, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
    }
}
