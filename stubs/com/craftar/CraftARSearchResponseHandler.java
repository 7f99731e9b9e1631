// Stand-in for the CraftAR SDK's search callback (com.craftar.CraftARSearchResponseHandler), which no
// registry serves.
package com.craftar;

import java.util.ArrayList;

public interface CraftARSearchResponseHandler {

    void searchResults(ArrayList<CraftARResult> results, long duration, int requestIdentifier);

    void searchFailed(CraftARError error, int requestIdentifier);
}
