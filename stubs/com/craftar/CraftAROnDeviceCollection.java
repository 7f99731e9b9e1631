// Stand-in for the CraftAR SDK's on-device collection (com.craftar.CraftAROnDeviceCollection), which
// no registry serves. A collection is a zip holding one entry, collection.json:
// {"id": "...", "name": "...", "items": ["item name", ...]}, the items being the names recognition reports.
package com.craftar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class CraftAROnDeviceCollection {
    private static final String ENTRY_NAME = "collection.json";

    private final String id;
    private final String name;
    private final List<String> itemNames;

    private CraftAROnDeviceCollection(String id, String name, List<String> itemNames) {
        this.id = id;
        this.name = name;
        this.itemNames = itemNames;
    }

    /** Reads a collection zip and closes the stream. */
    static CraftAROnDeviceCollection read(InputStream in) throws IOException {
        ZipInputStream zip = new ZipInputStream(in);
        try {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (ENTRY_NAME.equals(entry.getName())) {
                    JSONObject json = new JSONObject(new String(CraftAROnDeviceCollectionManager.readAll(zip), "UTF-8"));
                    JSONArray items = json.getJSONArray("items");
                    List<String> itemNames = new ArrayList<String>();
                    for (int i = 0; i < items.length(); i++) {
                        itemNames.add(items.getString(i));
                    }
                    return new CraftAROnDeviceCollection(json.getString("id"), json.getString("name"), itemNames);
                }
            }
        } catch (JSONException e) {
            throw new IOException(ENTRY_NAME + " is not valid: " + e.getMessage());
        } finally {
            zip.close();
        }
        throw new IOException("No " + ENTRY_NAME + " in the collection zip");
    }

    String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    List<String> getItemNames() {
        return itemNames;
    }

    /**
     * There is no server to sync against: the stored collection is read again and reported as
     * synced, on the main thread.
     */
    public void sync(final CraftAROnDeviceCollectionManager.SyncCollectionListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final CraftAROnDeviceCollection stored = CraftAROnDeviceCollectionManager.Instance().load(id);
                    CraftARSDK.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.syncProgress(stored, 1f);
                            listener.syncSuccessful(stored);
                        }
                    });
                } catch (final IOException e) {
                    CraftARSDK.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.syncFailed(CraftAROnDeviceCollection.this, new CraftARError(CraftARError.COLLECTION_NOT_READABLE, e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }
}
