/*
 * Writes bitmaps to image files and finds, creates and deletes the folders that hold them. Shared
 * external storage is used when it is mounted writable, and the app's private directory otherwise.
 * Each folder lookup repeats that choice through isExternalStorageAvailable, so a saved file is
 * found again only while the storage state stays the same. The public save methods build a file
 * name and pass it to SaveImageFile. That method compresses and writes the bitmap, stores the path
 * in the shared static imagePath, and asks the media scanner to index files outside the "temp"
 * folder. shareImage can then hand such a path to another app.
 */
package games.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveImage {
    String saveFilePath, dirName;
    /**
     * Holds the path of the most recent write by SaveImageFile. It is set after the stream is
     * closed, and is null after a failed save.
     */
    public static String imagePath = null;
    /**
     * Shared by all callers and overwritten by every saveInGalleryImage call, so it holds the
     * stamp of the latest gallery save only.
     */
    static String timeStamp;
    /**
     * Starts at 1 and rises by one after each saveTemporaryImage call, even when that save failed,
     * because SaveImageFile swallows its exceptions.
     */
    static int count = 1;

    /**
     * The fileName must already carry its leading separator, as every caller here adds one. The
     * format is used only as the extension, while form picks the encoding, so the two are matched
     * by the caller alone. cmplvl is the quality hint handed to Bitmap.compress. Any exception is
     * printed and turned into a null imagePath, which is the only sign of failure a caller gets.
     */
    public static void SaveImageFile(Context context, Bitmap bitmap, String fileName, String imageFolder, String format, Bitmap.CompressFormat form, int cmplvl, boolean isRecycle) {
        try {
            // getFilePath creates the target folder when it is missing, so the output stream
            // opened below has a directory to write into.
            File file = new File(getFilePath(context, fileName, format, imageFolder));

            // An existing file is removed first only in the "temp" folder; in other folders
            // FileOutputStream truncates and overwrites the old file.
            if (file.exists()) {
                if (imageFolder.equals("temp"))
                    file.delete();

            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(form, cmplvl, bytes);

            FileOutputStream fo = new FileOutputStream(getFilePath(context, fileName, format, imageFolder));
            try {
                fo.write(bytes.toByteArray());
            } finally {
                // Closing in finally releases the file even when write throws. That exception then
                // still reaches the catch, which clears imagePath.
                fo.close();
            }
            // Only files outside "temp" are broadcast to the media scanner. Both branches record
            // the same path in imagePath.
            if (!imageFolder.equals("temp")) {
                imagePath = getFilePath(context, fileName, format, imageFolder);
                File tempfile = new File(imagePath);
                galleryIntent(tempfile, context);
            } else {
                imagePath = getFilePath(context, fileName, format, imageFolder);
            }

        } catch (Exception e) {
            e.printStackTrace();
            imagePath = null;

        }
        // Placed after the try/catch, so with isRecycle true the bitmap is recycled whether the
        // save worked or not. The caller must not draw it afterwards.
        if (isRecycle) {
            bitmap.recycle();
        }
    }

    /**
     * Adds a timestamp to the name. For fileName "pic", format "jpg" and folder "Photos",
     * imageName becomes "/pic_" plus a yyyyMMdd_HHmmss stamp. getFilePath then appends "/" +
     * imageName + ".jpg" to the folder path. The stamp has one-second resolution, so two saves of
     * the same name within one second get the same path and the second overwrites the first.
     */
    public static void saveInGalleryImage(Context ctx, Bitmap bitmap, String fileName, String imageFolder, String format, Bitmap.CompressFormat form, int cmplvl, boolean isRecycle) throws IOException {

        timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageName = File.separator + fileName + "_" + timeStamp;

        SaveImageFile(ctx, bitmap, imageName, imageFolder, format, form, cmplvl, isRecycle);
    }

    private static void galleryIntent(File f, Context context) {

        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);


    }

    /**
     * No timestamp is added, so repeated calls with the same fileName overwrite one file. This
     * variant also raises count.
     */
    public static void saveTemporaryImage(Context context, Bitmap bitmap, String fileName, String imageFolder, String format, Bitmap.CompressFormat form, int cmplvl, boolean isRecycle) throws IOException {

        String imageName = File.separator + fileName;
        SaveImageFile(context, bitmap, imageName, imageFolder, format, form, cmplvl, isRecycle);
        count++;
    }

    /**
     * Same save as saveTemporaryImage but leaves count unchanged.
     */
    public static void saveTemporaryImage1(Context context, Bitmap bitmap, String fileName, String imageFolder, String format, Bitmap.CompressFormat form, int cmplvl, boolean isRecycle) throws IOException {

        String imageName = File.separator + fileName;
        SaveImageFile(context, bitmap, imageName, imageFolder, format, form, cmplvl, isRecycle);

    }

    /**
     * Returns true only for MEDIA_MOUNTED. A read-only mount counts as unavailable, which sends
     * every path lookup to private storage.
     */
    public static boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        boolean mExternalStorageAvailable;
        boolean mExternalStorageWriteable;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // Both read and write operations available
            mExternalStorageAvailable = mExternalStorageWriteable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // Only read operations available
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = false;
        } else {
            // Neither readable nor writable available.
            mExternalStorageAvailable = mExternalStorageWriteable = false;
        }
        return mExternalStorageAvailable && mExternalStorageWriteable;
    }


    /**
     * Resolves the folder the same way getFilePath does and deletes the named file only when that
     * folder exists. The boolean result of delete is ignored, so a missing file is silently
     * skipped.
     */
    public static void deleteFile(Context cont, String fileName, String directoryName) {
        File file;
        if (isExternalStorageAvailable()) {

            String filepath = Environment.getExternalStorageDirectory().getPath();
            file = new File(filepath, directoryName);
        } else {
            ContextWrapper contwrap = new ContextWrapper(cont);
            contwrap.getFilesDir().getPath();
            // getDir creates the private directory when it is absent, so in this branch the exists
            // check below always passes.
            file = contwrap.getDir(directoryName, Context.MODE_PRIVATE);
        }

        if (file.exists()) {
            File mypath = new File(file, fileName);

            mypath.delete();
        }
    }

    /**
     * Uses a single File.delete, which removes a directory only when it is empty. The File
     * overload below first empties the directory tree.
     */
    public static void deleteDirectory(Context cont, String directoryName) {
        File file;
        if (isExternalStorageAvailable()) {

            String filepath = Environment.getExternalStorageDirectory().getPath();
            file = new File(filepath, directoryName);
        } else {
            ContextWrapper contwrap = new ContextWrapper(cont);
            contwrap.getFilesDir().getPath();
            file = contwrap.getDir(directoryName, Context.MODE_PRIVATE);
        }

        if (file.exists()) {

            file.delete();
        }
    }

    /**
     * Deletes depth first: the contents of each subdirectory are removed before the directory
     * itself. listFiles returns null for a plain file, so a file passed in is simply deleted, and
     * a path that does not exist just makes delete return false.
     */
    public static void deleteDirectory(File path) {
        if (path.exists()) {
            File[] files = path.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        deleteDirectory(files[i]);
                    } else {
                        files[i].delete();
                    }
                }
            }
        } // The directory is now empty so delete it

        path.delete();

    }

    /**
     * Creates the folder as a side effect even when only a path is wanted. The extension is joined
     * with a dot, so it must be given without one, for example "png".
     */
    public static String getFilePath(Context cont, String filename, String extension, String imageFolder) {
        File file;
        if (isExternalStorageAvailable()) {
            String filepath = Environment.getExternalStorageDirectory().getPath();
            file = new File(filepath, imageFolder);
        } else {
            ContextWrapper contwrap = new ContextWrapper(cont);
            contwrap.getFilesDir().getPath();
            file = contwrap.getDir(imageFolder, Context.MODE_PRIVATE);
        }

        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath() + "/" + filename + "." + extension;
    }

    /**
     * Only tests for existence, unlike getDirectoryPath, which creates the folder. In the private
     * branch getDir has already created it, so the result is then true.
     */
    public static boolean getDirectory(Context cont, String FolderName) {
        File file;
        if (isExternalStorageAvailable()) {
            String filepath = Environment.getExternalStorageDirectory().getPath();
            file = new File(filepath, FolderName);
        } else {
            ContextWrapper contwrap = new ContextWrapper(cont);
            contwrap.getFilesDir().getPath();
            file = contwrap.getDir(FolderName, Context.MODE_PRIVATE);
        }

        return file.exists();
    }

    /**
     * Creates the folder when missing and returns its absolute path without a trailing separator.
     */
    public static String getDirectoryPath(Context cont, String FolderName) {
        File file;
        if (isExternalStorageAvailable()) {
            String filepath = Environment.getExternalStorageDirectory().getPath();
            file = new File(filepath, FolderName);
        } else {
            ContextWrapper contwrap = new ContextWrapper(cont);
            contwrap.getFilesDir().getPath();
            file = contwrap.getDir(FolderName, Context.MODE_PRIVATE);
        }

        if (!file.exists()) {
            file.mkdirs();
        }

        return file.getAbsolutePath();
    }
    public static void shareImage(Activity context, String filePath, String mailSubject)
    {
        // A failed save leaves a null path, and there is nothing to share then.
        if (filePath == null)
            return;

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/jpg");
        // The package name is appended in brackets: subject "Hi" from package "a.b" becomes
        // "Hi[a.b]".
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, mailSubject + "[" + context.getPackageName() + "]");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + filePath));
        context.startActivity(Intent.createChooser(sharingIntent, "Share image using"));
    }
}
