// Stand-in for the Firebase Authentication SDK (firebase-auth is not served to this build):
// in-memory only.
package com.google.firebase.auth;

/**
 * The result of a successful sign-in or account creation.
 */
public interface AuthResult {
}
