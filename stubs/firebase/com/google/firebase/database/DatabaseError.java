// Stand-in for the Firebase Realtime Database SDK (firebase-database is not served to this build):
// in-memory only.
package com.google.firebase.database;

/**
 * Why a read was refused. The in-memory database refuses none, so none is ever made.
 */
public class DatabaseError {

    private String message;

    public String getMessage() {
        return message;
    }
}
