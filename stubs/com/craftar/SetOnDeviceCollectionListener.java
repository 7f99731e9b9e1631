// Stand-in for the CraftAR SDK's listener for loading a collection into the recognizer
// (com.craftar.SetOnDeviceCollectionListener), which no registry serves. Called on the main thread.
package com.craftar;

import java.util.List;

public interface SetOnDeviceCollectionListener {

    /** Progress as a fraction from 0 to 1. */
    void setCollectionProgress(double progress);

    /** The collection is loaded; errors lists the items that could not be, empty when none. */
    void collectionReady(List<CraftARError> errors);

    void setCollectionFailed(CraftARError error);
}
