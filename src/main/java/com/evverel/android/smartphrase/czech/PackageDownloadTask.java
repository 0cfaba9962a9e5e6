/*
 * Downloads and installs sound packages one at a time in the background. doInBackground takes an
 * AppUtil and keeps downloadPending polling its download queue once a second until isHandled is
 * true. A package in state 1 goes to 2 while downloading and to 3 while unzipping, and is marked
 * purchased when the unzip succeeds. download streams the archive to sounds.zip after a free-space
 * check, and unzip extracts it into the app's sounds directory; both update the item's count so
 * progress can be shown. Failures are stored on the item as negative states with a note, and each
 * publishProgress refreshes the settings' download queue.
 */
package com.evverel.android.smartphrase.czech;

import android.os.AsyncTask;
import android.os.StatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ConcurrentModificationException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class PackageDownloadTask
  extends AsyncTask
{
  /**
   * Package handled in the current round; onPostExecute reads it after the loop ends.
   */
  protected PackageItem currentItem;
  protected AppUtil settings;
  protected MyActivity activity;
  
  public PackageDownloadTask(MyActivity activity)
  {
    this.settings = AppUtil.getInstance();
    this.activity = activity;
  }
  
  /**
   * Resolves a zip entry name against the canonical base directory and throws IOException unless
   * the result is the base itself or lies below it. For example, "a/../b.mp3" resolves to
   * base/b.mp3 and passes, while "../x" leaves the base and is rejected, which unzip records as
   * state -5.
   */
  private static File entryFile(File baseDir, String name) throws IOException
  {
    File base = baseDir.getCanonicalFile();
    File target = new File(base, name).getCanonicalFile();
    // Adding the separator stops a sibling such as "sounds2" from passing a prefix check against
    // "sounds".
    if (!target.equals(base) && !target.getPath().startsWith(base.getPath() + File.separator)) {
      throw new IOException("Entry outside target directory: " + name);
    }
    return target;
  }
  
  /**
   * Extracts every file entry into filesDir/sounds and returns how many files were fully written.
   * The count tracks total bytes written, capped at the item's level, which download set to the
   * expected byte size; it is set to level at the end. On failure it returns the number of files
   * written so far and sets state -3 for FileNotFoundException, -5 for another IOException
   * (including a rejected entry path) or -2 for any other exception.
   */
  private int unzip(PackageItem item, String zipPath)
  {
    int fileCount = 0;
    System.out.println("unzip:" + zipPath);
    File soundsDir = new File(this.activity.getFilesDir(), "/sounds");
    soundsDir.mkdirs();
    String soundsPath = soundsDir.getPath();
    int total = item.getLevel();
    item.setCount(0);
    try
    {
      ZipInputStream zipStream = new ZipInputStream(new FileInputStream(zipPath));
      ByteArrayOutputStream bufferStream = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      // bytes written over all entries, shown as progress
      int written = 0;
      ZipEntry entry;
      int read;
      do
      {
        entry = zipStream.getNextEntry();
        if (entry == null) {
          break;
        }
        if (entry.isDirectory())
        {
          File dir = entryFile(soundsDir, entry.getName());
          if (!dir.isDirectory()) {
            dir.mkdirs();
          }
        }
        else
        {
          String filePath = entryFile(soundsDir, entry.getName()).getPath();
          System.out.println("fout:" + filePath);
          FileOutputStream out = new FileOutputStream(filePath);
          for (;;)
          {
            read = zipStream.read(buffer);
            if (read == -1) {
              break;
            }
            // Each chunk passes through bufferStream, which is reset after writing, so only the
            // bytes just read reach the file.
            bufferStream.write(buffer, 0, read);
            out.write(bufferStream.toByteArray());
            bufferStream.reset();
            written += read;
            // Extracted bytes can exceed the download size: with a level of 5000 and 6000 bytes
            // written, the count stays at 5000.
            item.setCount(Math.min(written, total));
          }
          fileCount++;
          zipStream.closeEntry();
          out.flush();
          out.close();
        }
      } while (true);
      // Only a complete pass reaches this line; the catch paths leave the count partial.
      item.setCount(total);
      zipStream.close();
    }
    catch (FileNotFoundException e)
    {
      this.activity.logIt("FileNotFoundException: " + e);
      e.printStackTrace();
      item.setState(-3);
      item.setNote(e.toString());
      return fileCount;
    }
    catch (IOException e)
    {
      this.activity.logIt("IOException: " + e);
      e.printStackTrace();
      item.setState(-5);
      item.setNote(e.toString());
      return fileCount;
    }
    catch (Exception e)
    {
      this.activity.logIt("Exception: " + e);
      e.printStackTrace();
      item.setState(-2);
      item.setNote(e.toString());
    }
    return fileCount;
  }
  
  /**
   * Downloads the package archive. Returns its path, "" on a failed or empty
   * download, or null when there is not enough free space.
   */
  private String download(PackageItem item) throws IOException
  {
    int received = 0;
    InputStream input = null;
    HttpURLConnection connection = null;
    // Tells the FileNotFoundException handler whether openConnection had returned: state -3 if it
    // had, -1 if not.
    boolean opened = false;
    String url = this.settings.getServerAddress() + "/package-handler.ashx?phoneId=" + this.settings.getPhoneId()
        + "&packageId=" + item.getProductId();
    String zipPath = this.settings.getStoragePath() + "sounds.zip";
    try
    {
      this.activity.logIt("GetPackage PackageId: '" + item.getProductId() + "'");
      connection = (HttpURLConnection) new URL(url).openConnection();
      opened = true;
      connection.setConnectTimeout(10000);
      connection.setReadTimeout(10000);
      input = connection.getInputStream();
      int responseCode = connection.getResponseCode();
      this.activity.logIt("GetPackage ResponseCode: '" + responseCode + "'");
      if (responseCode != HttpURLConnection.HTTP_OK) {
        // A non-200 code that still yields a stream is stored as the item's state, but the
        // download carries on.
        item.setState(connection.getResponseCode());
      }
      int contentLength = connection.getContentLength();
      this.activity.logIt("GetPackage ContentLength: " + contentLength);
      // With no Content-Length, 10485760 bytes is assumed for both the space check and progress.
      if (contentLength == -1) {
        contentLength = 10485760;
      }
      StatFs fs = new StatFs(new File(this.settings.getStoragePath()).getPath());
      // Free bytes are available blocks times block size; a 2000000-byte package needs at least
      // 6000000 free.
      long availableBlocks = fs.getAvailableBlocks();
      // three times the package size must be free
      if (fs.getBlockSize() * availableBlocks < contentLength * 3)
      {
        // null, unlike "", makes downloadPending end the whole task.
        this.settings.notifyNoSpace();
        return null;
      }
      // Level is the byte total that the count is measured against for progress.
      item.setLevel(contentLength);
      OutputStream out = new FileOutputStream(zipPath);
      byte[] buffer = new byte[1024];
      for (;;)
      {
        int read = input.read(buffer);
        if (read == -1)
        {
          if (received == 0)
          {
            // An empty body flags the product list as changed, and returning "" makes the caller
            // skip unzipping.
            item.setState(-2);
            this.settings.setProductsChanged(true);
            return "";
          }
          // If more bytes arrive than announced, level grows to the real size: no header gives
          // 10485760, and a 12000000-byte body raises it to 12000000.
          if (received > contentLength) {
            item.setLevel(received);
          }
          item.setCount(received);
          input.close();
          // Nulling input keeps the finally block from closing it a second time.
          input = null;
          break;
        }
        out.write(buffer, 0, read);
        received = received + read;
        item.setCount(Math.min(received, contentLength));
      }
      out.flush();
      out.close();
      return zipPath;
    }
    catch (FileNotFoundException e)
    {
      e.printStackTrace();
      this.activity.logIt("Download error: " + e);
      AppUtil.logError("download: FileNotFoundException:", e);
      if (opened) {
        item.setState(-3);
      } else {
        item.setState(-1);
      }
      item.setNote(e.toString());
      return "";
    }
    catch (IOException e)
    {
      e.printStackTrace();
      this.activity.logIt("Download error: " + e);
      AppUtil.logError("download: IOException:", e);
      item.setState(-4);
      item.setNote(e.toString());
      return "";
    }
    catch (Exception e)
    {
      e.printStackTrace();
      this.activity.logIt("Download error: " + e);
      AppUtil.logError("download: Exception:", e);
      item.setState(-2);
      item.setNote(e.toString());
      return "";
    }
    finally
    {
      // Runs on every path, including the null and "" returns, so the connection is always
      // disconnected once it was opened.
      if (input != null) {
        input.close();
      }
      if (connection != null) {
        connection.disconnect();
      }
    }
  }
  
  /**
   * Polls until manager.isHandled() is true and returns "ok" when it stops. It returns null at
   * once when download reports too little space. A "" from download skips to the next round and
   * keeps the error state on the item.
   */
  private String downloadPending(AppUtil... managers)
  {
    AppUtil manager = managers[0];
    while (!manager.isHandled())
    {
      try
      {
        Thread.sleep(1000L);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
      // Cleared every round so that a failed nextPackage lookup or an empty queue leaves no
      // earlier item behind.
      this.currentItem = null;
      // retry while the package list is being modified
      boolean retry = true;
      while (retry)
      {
        try
        {
          this.currentItem = manager.getDownloadQueue().nextPackage();
          retry = false;
        }
        catch (ConcurrentModificationException e) {}
      }
      publishProgress();
      // Only items in state 1 are downloaded; any other item just causes the progress refresh
      // above.
      if (this.currentItem != null && this.currentItem.getState() == 1)
      {
        try
        {
          // The flag is cleared only on the success path; an IOException from the calls below, or
          // a "" return, leaves it set.
          manager.setNewsFlag(true);
          this.currentItem.setState(2);
          String zipPath = download(this.currentItem);
          if (zipPath == null)
          {
            this.activity.logIt("Download error");
            this.activity.logIt("GetPackage Status: '" + this.currentItem.getState() + "'");
            publishProgress();
            return null;
          }
          if ("".equals(zipPath)) {
            continue;
          }
          this.currentItem.setState(3);
          int fileCount = unzip(this.currentItem, zipPath);
          this.activity.logIt("Unzipped " + fileCount + " files");
          // The archive is deleted whatever unzip returned.
          new File(zipPath).delete();
          // A bought item records its buy time as download time, which isFullyDownloaded compares;
          // a failed unzip keeps its error state.
          if (this.currentItem.getState() == 3)
            this.currentItem.markPurchased(this.currentItem.hasBeenBought() ? this.currentItem.billingCache.getBuyTime(this.currentItem.getProductId()) : System.currentTimeMillis());
          this.activity.logIt("GetPackage Status: '" + this.currentItem.getState() + "'");
          manager.setNewsFlag(false);
          // These callbacks run even when unzip left an error state on the item.
          manager.onPackageInstalled();
          manager.refreshContent();
        }
        catch (IOException e)
        {
          e.printStackTrace();
          AppUtil.logError("download: IOException:", e);
          this.currentItem.setState(-4);
          this.currentItem.setNote(e.toString());
          this.activity.logIt("Download error: " + e);
          this.activity.logIt("GetPackage Status: '" + this.currentItem.getState() + "'");
        }
        publishProgress();
      }
    }
    return "ok";
  }
  
  @Override
  protected final Object doInBackground(Object... params)
  {
    // params[0] must be an AppUtil; it becomes the manager that downloadPending polls.
    return downloadPending((AppUtil) params[0]);
  }
  
  @Override
  protected final void onPostExecute(Object result)
  {
    // currentItem is null when the last round found no package.
    if (this.currentItem != null) {
      this.activity.logIt("GetPackage Status: '" + this.currentItem.getState() + "'");
    }
  }
  
  @Override
  protected final void onProgressUpdate(Object... values)
  {
    // Uses the queue from AppUtil.getInstance(), which may not be the one passed to execute.
    this.settings.getDownloadQueue().refresh();
  }
}
