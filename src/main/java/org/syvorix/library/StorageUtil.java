/*
 * Resolves the external storage root and manages a wfcache directory beneath it, with
 * deleteRecursive removing a single file or a whole tree depth-first.
 */
package org.syvorix.library;

import android.os.Environment;

import java.io.File;

public final class StorageUtil {

    public static String getStoragePath() {
        File rootpath = Environment.getExternalStorageDirectory();
        return rootpath.getPath();
    }

    @SuppressWarnings("unused")
	private static String getCacheDirPath() {
        String path = getStoragePath();
        // Builds "<storage>/wfcache"; mkdir creates only that last level and its result is not
        // checked, so the path is returned even if creation fails.
        path = new StringBuilder(String.valueOf(path)).append("/wfcache")
                .toString();
        File mFileChacheDir = new File(path);
        if (!mFileChacheDir.exists())
            mFileChacheDir.mkdir();
        
        return path;
    }
    @SuppressWarnings("unused")
	private static void clearCache(){
        String path = getStoragePath();
        path = new StringBuilder(String.valueOf(path)).append("/wfcache")
                .toString();
        File mFileChacheDir = new File(path);
        if (!mFileChacheDir.exists())
            mFileChacheDir.mkdir();
        
        // Deletes the wfcache directory itself along with its contents, so it stays gone until
        // getCacheDirPath creates it again.
        deleteRecursive(new File(path));
    }
    private static void deleteRecursive(File fileOrDirectory) {
        if(fileOrDirectory.exists()) {
	        if (fileOrDirectory.isFile()) fileOrDirectory.delete();
	        else if (fileOrDirectory.isDirectory()) {
	        	File[] childFile = fileOrDirectory.listFiles();
	        	// listFiles returns null when the directory cannot be listed; that case and an
	        	// empty directory both go straight to deleting the directory.
	        	if (childFile == null || childFile.length == 0) {
	        		fileOrDirectory.delete();
	        	} else {
		            // Children go first because File.delete removes only an empty directory;
		            // failed deletes are ignored, so an entry that cannot be removed, and its
		            // parents, stay in place.
		            for (File child : childFile)
		                deleteRecursive(child);
		            fileOrDirectory.delete();
	        	}
	        }
        }
    } 
}
