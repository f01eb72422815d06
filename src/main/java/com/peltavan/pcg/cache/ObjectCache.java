/*
 * Caches Serializable objects as private files in the app's internal storage, using Java
 * serialization, with keyPrefix put in front of each name. saveObject writes or overwrites a file
 * and loadObject reads it back, returning null when the file is absent or unreadable. A file whose
 * stored class no longer matches is deleted during loading. isExpired judges a file's age by its
 * last-modified time, allowing a shorter age when the network is available than when it is not.
 */
package com.peltavan.pcg.cache;

import android.content.Context;

import com.peltavan.pcg.app.App;
import com.peltavan.pcg.utils.NetworkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectCache {
    /**
     * Maximum age while a network is available: 300000 ms.
     */
    private static long shortExpiryMs = 5 * 60 * 1000;   // 5min

    /**
     * Maximum age while offline: 3600000 ms, so cached data lasts longer when it cannot be
     * refreshed.
     */
    private static long longExpiryMs = 60 * 60 * 1000;   // 60min

    /**
     * Prepended to the file name in saveObject, loadObject and exists, which lets callers separate
     * cache namespaces.
     */
    public static String keyPrefix = "";

    /**
     * Returns true only if the object was written and flushed; MODE_PRIVATE replaces any existing
     * file. If opening fails, the streams stay null and the resulting close exceptions are
     * swallowed.
     */
    public static boolean saveObject(Serializable serializable, String fileName) {
        FileOutputStream fout = null;
        ObjectOutputStream oos = null;
        boolean success = false;
        try {
            fout = App.getInstance().openFileOutput(keyPrefix + fileName, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fout);
            oos.writeObject(serializable);
            oos.flush();
            success = true;
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            try {
                oos.close();
            } catch (Exception e) { }
            try {
                fout.close();
            } catch (Exception e) { }
        }
        return success;
    }

    /**
     * Returns null when the file does not exist or reading fails; callers must cast the result to
     * the expected type.
     */
    public static Serializable loadObject(String fileName) {
        Serializable serializable = null;
        if (exists(App.getInstance(), fileName)) {
            FileInputStream fin = null;
            ObjectInputStream ois = null;
            try {
                fin = App.getInstance().openFileInput(keyPrefix + fileName);
                ois = new ObjectInputStream(fin);
                serializable = (Serializable) ois.readObject();
            } catch (FileNotFoundException e) {
            } catch (Exception e) {
                e.printStackTrace();
                // InvalidClassException means the stored class version no longer matches the
                // current class, so the file is deleted rather than failing on every later load.
                if (e instanceof InvalidClassException) {
                    File data = App.getInstance().getFileStreamPath(keyPrefix + fileName);
                    data.delete();
                }
            } finally {
                try {
                    ois.close();
                } catch (Exception e) { }
                try {
                    fin.close();
                } catch (Exception e) { }
            }
            return serializable;
        }
        return serializable;
    }

    public static boolean exists(Context context, String fileName) {
        return context != null && context.getFileStreamPath(keyPrefix + fileName).exists();
    }

    /**
     * A missing file counts as not expired. With a file modified 10 minutes ago, 600000 > 300000
     * makes it expired when online, but 600000 < 3600000 makes it fresh when offline.
     */
    public static boolean isExpired(Context context, String fileName) {
        boolean expired = false;
        File data = context.getFileStreamPath(fileName);

        if (data.exists()) {
            long existTime = System.currentTimeMillis() - data.lastModified();
            if (NetworkUtils.isNetworkAvailable(context))
                expired = existTime > shortExpiryMs;
            else
                expired = existTime > longExpiryMs;
        }

        return expired;
    }
}
