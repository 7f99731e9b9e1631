// Stand-in for the CraftAR SDK's collection manager (com.craftar.CraftAROnDeviceCollectionManager),
// which no registry serves. Collections are added from zips in the app's assets and kept in the
// app's private files, one zip per collection id, so later launches find them.
package com.craftar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CraftAROnDeviceCollectionManager {
    private static final String FOLDER_NAME = "craftar_collections";
    private static CraftAROnDeviceCollectionManager instance;

    /** Called on the main thread. Progress is a fraction from 0 to 1. */
    public interface AddCollectionListener {
        void collectionAdded(CraftAROnDeviceCollection collection);

        void addCollectionFailed(CraftARError error);

        void addCollectionProgress(float progress);
    }

    /** Called on the main thread. Progress is a fraction from 0 to 1. */
    public interface SyncCollectionListener {
        void syncSuccessful(CraftAROnDeviceCollection collection);

        void syncFinishedWithErrors(CraftAROnDeviceCollection collection, int totalItems, int failedItems);

        void syncProgress(CraftAROnDeviceCollection collection, float progress);

        void syncFailed(CraftAROnDeviceCollection collection, CraftARError error);
    }

    public static synchronized CraftAROnDeviceCollectionManager Instance() {
        if (instance == null) {
            instance = new CraftAROnDeviceCollectionManager();
        }
        return instance;
    }

    /** The collection stored under this id, or null when there is none or it cannot be read. */
    public CraftAROnDeviceCollection get(String collectionId) {
        try {
            return load(collectionId);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads the zip from the app's assets on a worker thread and stores it under the collection
     * id it holds.
     */
    public void addCollection(final String assetZipName, final AddCollectionListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] zip = readAll(CraftARSDK.Instance().getContext().getAssets().open(assetZipName));
                    reportAddProgress(listener, 0.5f);
                    final CraftAROnDeviceCollection collection = CraftAROnDeviceCollection.read(new ByteArrayInputStream(zip));
                    File file = file(collection.getId());
                    file.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        out.write(zip);
                    } finally {
                        out.close();
                    }
                    reportAddProgress(listener, 1f);
                    CraftARSDK.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.collectionAdded(collection);
                        }
                    });
                } catch (final IOException e) {
                    CraftARSDK.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.addCollectionFailed(new CraftARError(CraftARError.COLLECTION_NOT_READABLE, assetZipName + ": " + e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }

    private void reportAddProgress(final AddCollectionListener listener, final float progress) {
        CraftARSDK.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listener.addCollectionProgress(progress);
            }
        });
    }

    /** Reads the collection stored under this id. */
    CraftAROnDeviceCollection load(String collectionId) throws IOException {
        return CraftAROnDeviceCollection.read(new FileInputStream(file(collectionId)));
    }

    private File file(String collectionId) {
        return new File(new File(CraftARSDK.Instance().getContext().getFilesDir(), FOLDER_NAME), collectionId + ".zip");
    }

    /** Reads the stream to its end and closes it. */
    static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }
}
