// Stand-in for the CraftAR SDK's on-device image recognition (com.craftar.CraftAROnDeviceIR), which no
// registry serves. It loads the names of the items a collection can recognise, and matches the
// frames the finder gives it (see CraftARSDK, the camera's stand-in) against those names.
package com.craftar;

import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CraftAROnDeviceIR {
    private static CraftAROnDeviceIR instance;

    private CraftARSearchResponseHandler responseHandler;
    private List<String> itemNames = new ArrayList<String>();

    public static synchronized CraftAROnDeviceIR Instance() {
        if (instance == null) {
            instance = new CraftAROnDeviceIR();
        }
        return instance;
    }

    /** The search runs on the device, so this recognizer is what the finder searches with. */
    public CraftAROnDeviceIR getSearchController() {
        return this;
    }

    public void setCraftARSearchResponseHandler(CraftARSearchResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    /**
     * Loads the item names of the stored collection on a worker thread and reports on the main
     * thread.
     */
    public void setCollection(final CraftAROnDeviceCollection collection, final SetOnDeviceCollectionListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final CraftAROnDeviceCollection stored = CraftAROnDeviceCollectionManager.Instance().load(collection.getId());
                    CraftARSDK.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            itemNames = stored.getItemNames();
                            listener.setCollectionProgress(1.0);
                            listener.collectionReady(new ArrayList<CraftARError>());
                        }
                    });
                } catch (final IOException e) {
                    CraftARSDK.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.setCollectionFailed(new CraftARError(CraftARError.COLLECTION_NOT_READABLE, e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Reports the items of the loaded collection that the frame shows: the one its name names,
     * or an empty list when it shows none of them.
     */
    void search(String frame, int requestIdentifier) {
        long start = SystemClock.uptimeMillis();
        ArrayList<CraftARResult> results = new ArrayList<CraftARResult>();
        if (itemNames.contains(frame)) {
            results.add(new CraftARResult(frame));
        }
        if (responseHandler != null) {
            responseHandler.searchResults(results, SystemClock.uptimeMillis() - start, requestIdentifier);
        }
    }
}
