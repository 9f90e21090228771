// Stand-in for the app maker's ecarcache ACache, written for this project: a file cache in the
// app's cache folder, one file per key, holding serialized objects.
package cache.ecar.com.ecarcache;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

public class ACache {

    private static final Map<String, ACache> instances = new HashMap<>();

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        synchronized (instances) {
            ACache cache = instances.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                instances.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    /**
     * Keeps the object under the key, replacing what was there.
     */
    public void put(String key, Serializable value) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        put(key, baos.toByteArray());
    }

    private synchronized void put(String key, byte[] value) {
        cacheDir.mkdirs();
        File file = newFile(key);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The stored bytes of the key, or null when nothing is stored.
     */
    public synchronized byte[] getAsBinary(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Emits the object stored under the key (read when subscribed), or null when there is none or
     * it cannot be read back.
     */
    public Observable<Object> getAsObject(final String key) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                byte[] data = getAsBinary(key);
                if (data == null) {
                    return null;
                }
                ObjectInputStream ois = null;
                try {
                    ois = new ObjectInputStream(new ByteArrayInputStream(data));
                    return ois.readObject();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    if (ois != null) {
                        try {
                            ois.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * A stream on the stored bytes of the key, or null when nothing is stored; the caller closes it.
     */
    public InputStream get(String key) throws FileNotFoundException {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        return new FileInputStream(file);
    }

    // The key's bytes in hex, so any key gives a valid file name.
    private File newFile(String key) {
        StringBuilder name = new StringBuilder();
        for (byte b : key.getBytes(Charset.forName("UTF-8"))) {
            name.append(String.format("%02x", b & 0xff));
        }
        return new File(cacheDir, name.toString());
    }
}
