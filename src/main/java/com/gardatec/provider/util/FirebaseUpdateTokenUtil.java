/*
 * AsyncTask that, off the main thread, writes the saved FCM token of the current provider to the
 * Firebase Realtime Database at chat/fcm_token/p_<providerId>, e.g. p_42 for id 42.
 */
package com.gardatec.provider.util;

import android.os.AsyncTask;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.gardatec.provider.MyApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseUpdateTokenUtil extends AsyncTask<Void,Void,Void> {
    private final static String TAG = "===firebaseUpdate";
    private FirebaseDatabase database;
    private DatabaseReference refUsers;
    @Override
    protected Void doInBackground(Void... voids) {
        String userKey = "p_"+ MyApp.myPref.getproviderId();
        database =  FirebaseDatabase.getInstance();
        refUsers = database.getReference().child("chat").child("fcm_token").child(userKey);
        Map<String, Object> providerMap = new HashMap<>();
        providerMap.put("fcm_token", MyApp.myPref.getFirebaseToken());
        // setValue replaces the whole node with this one-entry map and is not awaited.
        refUsers.setValue(providerMap);
        return null;
    }
}
