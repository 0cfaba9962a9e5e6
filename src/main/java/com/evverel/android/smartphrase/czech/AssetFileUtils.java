/*
 * Static helpers for first-run asset handling and server calls. countFiles sizes an asset tree,
 * copyAssets mirrors it into the file system while reporting progress, removeUnmatchedSounds
 * deletes local sound files that have no matching asset, and postSoap sends a SOAP request and
 * returns the reply text. copyAssets and SplashHandler share progress through the static counters:
 * each copied file increments copiedFileCount and sends what code 257, and the handler divides
 * that count by totalFileCount. formatSize and splitString are standalone string helpers. Most
 * failures are caught here, so callers get a smaller count, an empty reply or a false result
 * instead of an exception.
 */
package com.evverel.android.smartphrase.czech;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public final class AssetFileUtils {
    /**
     * copyAssets only increments this count. SplashHandler reads it as the numerator of the load
     * progress.
     */
    public static int     copiedFileCount = 0;
    /**
     * Denominator of SplashHandler's load progress. Nothing in this class assigns it, and it must
     * be non-zero before a 257 message is handled, because the handler divides by it.
     */
    public static int     totalFileCount  = 0;

    /**
     * Cached by removeUnmatchedSounds on its first call. copyAssets uses its own local
     * AssetManager instead.
     */
    static AssetManager   assetManager    = null;

    /**
     * Counts the files under an asset path, walking subdirectories recursively. A path whose
     * listing is empty counts as one file, because AssetManager.list returns no entries for a
     * plain file. Entries ending in .raw are skipped, entries ending in .mp3 count as one without
     * being listed, and every other entry is recursed into. For example, a folder holding a.mp3,
     * b.raw and sub/ with two files yields 1 + 0 + 2 = 3. If listing the path throws IOException,
     * the path counts as 0.
     */
    public static int countFiles(final Context ctx, final String path) {
        int count = 0;
        final AssetManager assets = ctx.getAssets();
        try {
            final String[] list = assets.list(path);
            if (list.length == 0) {
                count = 1;
            }
            else {
                String fullChildPath = "";
                // At the root the path is empty, so children are named without a leading slash, as
                // 'sounds' and not '/sounds'.
                if (!path.equals("")) {
                    fullChildPath = path + "/";
                }
                final int listLength = list.length;
                for (int i = 0; i < listLength; i++) {
                    final String currFile = list[i];
                    if (!currFile.endsWith(".raw")) {
                        if (currFile.endsWith(".mp3")) {
                            count++;
                        }
                        else {
                            count += countFiles(ctx, fullChildPath + currFile);
                        }
                    }
                }
            }
        }
        catch (final IOException e) {
        }
        return count;
    }

    /**
     * Renders a byte count, with one decimal between 100 bytes and 10 MB. For example, 50 gives
     * '50 B', 500 gives '0.5 kB' (500/1024 = 0.49), 2,000,000 gives '1.9 MB' and 20,000,000 gives
     * '19 MB'. Because the kB branch starts at 100 bytes, 100 shows as '0.1 kB'. The decimal
     * separator follows the default locale, since String.format is called without one.
     */
    public static String formatSize(final int fileSizeBytes) {
        if (fileSizeBytes < 100) {
            return String.format("%d B", fileSizeBytes);
        }
        else {
            if (fileSizeBytes < 1048576) {
                return String.format("%.1f kB", Double.valueOf(fileSizeBytes / 1024.0));
            }
            else if (fileSizeBytes < 10485760) {
                return String.format("%.1f MB", Double.valueOf(fileSizeBytes / 1048576.0));
            }
            else {
                return String.format("%d MB", Long.valueOf(Math.round(fileSizeBytes / 1048576.0)));
            }
        }
    }

    /**
     * Posts a SOAP envelope to url with the given SOAPAction header and returns the body as text,
     * decoded by StringResponseHandler. Any exception, including a timeout, is printed and yields
     * an empty string, so callers cannot tell a failed call from an empty reply. A new client is
     * built for each call.
     */
    public static String postSoap(final String url, final String soapAction, final String envelope) {
        final DefaultHttpClient httpclient = new DefaultHttpClient();

        // Prepare a request object
        final HttpParams httpParams = httpclient.getParams();
        // The request gives up after ten seconds without a connection or fifteen seconds of socket
        // silence, and the catch then turns the failure into the empty-string result.
        HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
        HttpConnectionParams.setSoTimeout(httpParams, 15000);
        // Expect: 100-continue makes the client send the headers first and wait for the server
        // before sending the body.
        HttpProtocolParams.setUseExpectContinue(httpclient.getParams(), true);
        final HttpPost httpost = new HttpPost(url);
        httpost.setHeader("soapaction", soapAction);
        httpost.setHeader("Content-Type", "text/xml; charset=utf-8");

        // Execute the request

        String resp = "";
        try {
            httpost.setEntity(new StringEntity(envelope));
            resp = (String) httpclient.execute(httpost, new StringResponseHandler());

        }
        catch (final Exception e) {
            e.printStackTrace();
        }

        // This runs after both success and failure and releases the connections of this one-off
        // client.
        httpclient.getConnectionManager().shutdown();
        return resp;
    }

    public static void prepare() {
    }

    public static void cleanup() {
    }

    /**
     * Recursively copies the asset at path, whether a file or a directory, to defaultPath on the
     * file system. A listing with no entries is treated as a file and copied, and each successful
     * copy increments copiedFileCount and sends what code 257 to progressHandler. Target
     * directories are created with mkdirs before their children are copied. A null defaultPath is
     * treated as an empty string, and an IOException from listing skips that branch without
     * notice.
     */
    public static void copyAssets(final Context context, final String path,
            final String defaultPath, final Handler progressHandler) {
        System.out.println("###### targetPath=" + defaultPath);
        final AssetManager assetManager = context.getAssets();
        String[] files = null;
        try {
            String targetPath = defaultPath;
            if (targetPath == null) {
                targetPath = "";
            }
            files = assetManager.list(path);
            if (files.length == 0) {
                if (copyFile(assetManager, path, targetPath)) {
                    copiedFileCount++;
                    progressHandler.sendEmptyMessage(257);
                }
            }
            else {
                if (targetPath.length() > 0) {
                    new File(targetPath).mkdirs();
                }
                String fullChildPath = "";
                if (!path.equals("")) {
                    fullChildPath = path + "/";
                }
                // Children land at targetPath/name. Copying 'sounds' to T writes its child 'en' to
                // T/en, so the contents of path go into T, not path itself.
                for (int i = 0; i < files.length; i++) {
                    copyAssets(context, fullChildPath + files[i], targetPath
                            + "/" + files[i], progressHandler);
                }
            }
        }
        catch (final IOException e) {
        }
    }

    // copies file, true when it was copied
    private static boolean copyFile(final AssetManager assets,
            final String from, final String to) {
        String outFileName = null;
        InputStream in = null;
        try {
            in = assets.open(from);
            System.out.println("### newFileName=" + to);
            outFileName = to;
            System.out.println("### outFileName=" + outFileName);

            // FileOutputStream replaces any existing file at this path. A missing parent directory
            // makes it throw, and the catch turns that into false.
            final FileOutputStream out = new FileOutputStream(outFileName);

            // The copy goes through a 1024-byte buffer until read returns -1 at the end of the
            // asset. A read may fill only part of the buffer, so only that many bytes are written.
            final byte[] buff = new byte[1024];
            int read = 0;
            while ((read = in.read(buff)) != -1) {
                out.write(buff, 0, read);
            }
            in.close();
            out.flush();
            out.close();
            return true;
        }
        catch (final Exception e) {
            System.out.println("### Exception in copyFile() of " + outFileName);
            System.out.println("### Exception in copyFile() " + e.toString());
            return false;
        }
    }

    /**
     * Deletes files in path whose names start with type and that have no counterpart in the sounds
     * asset folder. A file name maps to an asset path by turning its first underscore into a
     * slash: 'en_hello.mp3' becomes 'sounds/en/hello.mp3'. Returns true when every needed deletion
     * succeeded, including when none was needed, and false once any deletion fails; the remaining
     * files are still checked.
     */
    public static boolean removeUnmatchedSounds(final Context context,
            final File path, final String type) {
        if (assetManager == null) {
            assetManager = context.getAssets();
        }

        boolean successFlag = true;

        final File[] fileList = path.listFiles(new PrefixFilenameFilter(type));
        for (final File f : fileList) {
            String assetPath = f.getName();
            // The underscore has no special meaning in a regex, so only the first literal
            // underscore changes. A name without an underscore maps to sounds/name.
            assetPath = assetPath.replaceFirst("_", "/");
            assetPath = "sounds/" + assetPath;

            try {
                // only checks that the matching asset exists
                assetManager.open(assetPath).close();
            }
            catch (final IOException ex) {
                // Once successFlag is false it stays false; a successful delete only keeps an
                // existing true.
                if (f.delete() && successFlag) {
                    successFlag = true;
                }
                else {
                    successFlag = false;
                }
            }
        }
        return successFlag;
    }

    /**
     * Splits s at every sep character and keeps empty fields, trailing ones included, unlike
     * String.split. 'a,b,,c' gives [a, b, '', c], 'a,' gives [a, ''] and an empty s gives [''].
     * The array length is the separator count plus one.
     */
    public static String[] splitString(final String s, final char sep) {
        System.out.println("stringToArray:" + s);
        final StringBuffer org = new StringBuffer(s);
        try {
            int cnt = 1;
            for (int i = 0; i < org.length(); i++) {
                if (sep == org.charAt(i)) {
                    cnt++;
                }
            }
            final String[] arr = new String[cnt];

            int innerStart = 0;
            int i = 0;
            // Each pass copies the text up to the next separator and resumes just after it. When
            // no separator remains, the rest of the text becomes the last field.
            while (innerStart < org.length()) {
                int innerEnd = -1;
                // finds the next separator
                for (int start = innerStart; start < org.length(); start++) {
                    if (sep == org.charAt(start)) {
                        innerEnd = start;
                        break;
                    }
                }
                if (innerEnd >= 0) {
                    arr[i] = org.toString().substring(innerStart, innerEnd);
                    i++;
                    innerStart = innerEnd + 1;
                }
                else {
                    arr[i] = org.toString().substring(innerStart);
                    i++;
                    break;
                }
            }
            // When s ends with sep, the loop stops with innerStart at the end, and this step fills
            // the last field with an empty string.
            while (i < cnt) {
                arr[i] = "";
                i++;
            }

            return arr;
        }
        catch (final Exception e) {
            while (true) {
                System.out.println("!!!!!!!!");
                e.printStackTrace();
                System.out.println("!!!!!!!!");
                try {
                    return null;
                }
                catch (final Exception e1) {
                }
            }

        }
    }

}
