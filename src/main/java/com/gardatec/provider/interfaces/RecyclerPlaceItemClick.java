/*
 * Callback for a tapped place row, passing its name and ID.
 */
package com.gardatec.provider.interfaces;

public interface RecyclerPlaceItemClick {
    void onClick(String placeName, String placeID);
}
