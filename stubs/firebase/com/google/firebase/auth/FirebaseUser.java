// Stand-in for the Firebase Authentication SDK (firebase-auth is not served to this build):
// in-memory only.
package com.google.firebase.auth;

/**
 * An account of the in-memory FirebaseAuth.
 */
public class FirebaseUser {

    private final String email;

    FirebaseUser(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        return "FirebaseUser(" + email + ")";
    }
}
