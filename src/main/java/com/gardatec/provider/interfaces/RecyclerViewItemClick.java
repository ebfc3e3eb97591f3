/*
 * Callback for a tapped list row, giving its position and an action string.
 */
package com.gardatec.provider.interfaces;

public interface RecyclerViewItemClick {
     void onClick(int position,String Action);
}
