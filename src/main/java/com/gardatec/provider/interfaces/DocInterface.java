/*
 * Callback for a tap on a document list entry, giving its position and item.
 */
package com.gardatec.provider.interfaces;

import com.gardatec.provider.models.document_list.DocumentListItem;

public interface DocInterface {
    void onDocClick(int position, DocumentListItem documentListItem);
}
