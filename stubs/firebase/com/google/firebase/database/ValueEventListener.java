// Stand-in for the Firebase Realtime Database SDK (firebase-database is not served to this build):
// in-memory only.
package com.google.firebase.database;

import androidx.annotation.NonNull;

public interface ValueEventListener {

    void onDataChange(@NonNull DataSnapshot snapshot);

    /**
     * The in-memory database never refuses a read, so this is not called.
     */
    void onCancelled(@NonNull DatabaseError error);
}
