// Stand-in for the Firebase Authentication SDK (firebase-auth is not served to this build):
// in-memory only. Accounts live in this process and are lost when it ends; nothing is sent anywhere.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;

/**
 * E-mail and password accounts kept in memory, one set per process. The returned tasks are already
 * complete; their listeners still run later, on the thread the Task API picks (the main thread).
 */
public class FirebaseAuth {

    private static FirebaseAuth instance;

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    @Nullable
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Fails for an e-mail with no account and for a wrong password; otherwise signs the account in.
     */
    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = users.get(email);
        if (user == null)
            return Tasks.forException(new FirebaseException("There is no account for this e-mail."));
        if (!passwords.get(email).equals(password))
            return Tasks.forException(new FirebaseException("The password is wrong."));
        currentUser = user;
        return Tasks.forResult(new AuthResult() {});
    }

    /**
     * Adds an account and signs it in. Fails when the e-mail already has an account.
     */
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (users.containsKey(email))
            return Tasks.forException(new FirebaseException("This e-mail already has an account."));
        FirebaseUser user = new FirebaseUser(email);
        users.put(email, user);
        passwords.put(email, password);
        currentUser = user;
        return Tasks.forResult(new AuthResult() {});
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
