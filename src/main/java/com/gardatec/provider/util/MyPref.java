/*
 * Wraps one private SharedPreferences file holding the signed-in provider's profile, tokens,
 * location, language and a UI flag. Each setter writes one key and commits at once; each getter
 * reads with a fixed default, mostly an empty string, 0 or false. A caller can create MyPref
 * instances freely, since they all share the stored values.
 */
package com.gardatec.provider.util;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPref {

    private static String KEY_FIREBASE_TOKEN = "firebaseToken";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY_CODE = "countryCode";
    private static String Key_accessToken = "accessToken";
    /**
     * One Editor per instance is reused by every setter; each commit writes the pending change and
     * clears it.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private final String KEY_PROVIDER_LATITUDE = "provider_lat";
    private final String KEY_PROVIDER_LONGITUDE = "provider_long";
    private static final String KEY_PROVIDER_CURRENCY = "KeyCurrency";
    private final String KEY_PROVIDER_HOME_ADD = "providerHomeAddress";
    private final String KEY_PROVIDER_LANDMARK_ADD= "providerLandmarkAddress";

    private static String Key_loginType           = "loginType";
    private static String Key_status              = "status";
    private static String Key_providerId          = "providerId";
    private static String Key_providerCurrentStatus = "providerCurrentStatus";
    private static String Key_providerName        = "providerName";
    private static String Key_email               = "email";
    private static String Key_serviceRadius       = "serviceRadius";
    private static String Key_profileImage        = "profileImage";
    private static String Key_contactNumber       = "contactNumber";
    private static String Key_address             = "address";
    private static String Key_latLong             = "latLong";
    private static String Key_gender              = "gender";
    private static String Key_Service_list        = "service_list";

    private static final String KEY_DEMO_DIALOG_OPEN = "demoDialogOpen";

    public MyPref(Context context) {
        // The file name depends only on the package name, so every MyPref in the app, including
        // the ones LocalizationUtil creates per call, reads and writes the same data.
        sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_pref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public void setFirebaseToken(String token) {
        // commit saves to disk synchronously on the calling thread, so setters block until the
        // write finishes.
        editor.putString(KEY_FIREBASE_TOKEN, token).commit();
    }

    public String getFirebaseToken() {
        return sharedPreferences.getString(KEY_FIREBASE_TOKEN, "");
    }

    /**
     * A missing id reads as 0, so 0 means logged out and any other stored id, even a negative one,
     * counts as logged in.
     */
    public boolean isProviderLogin() {
        return getproviderId()!=0;
    }

    public void setstatus(int status){
        editor.putInt(Key_status, status).commit();
    }

    /**
     * Status values default to 0 when never set, the same as a stored 0.
     */
    public int getstatus(){
        return sharedPreferences.getInt(Key_status, 0);
    }

    public void setproviderId(int providerId){
        editor.putInt(Key_providerId, providerId).commit();
    }

    public int getproviderId(){
        return sharedPreferences.getInt(Key_providerId, 0);
    }

    public void setproviderCurrentStatus(int providerCurrentStatus){
        editor.putInt(Key_providerCurrentStatus, providerCurrentStatus).commit();
    }

    public int getproviderCurrentStatus(){
        return sharedPreferences.getInt(Key_providerCurrentStatus, 0);
    }

    public void setproviderName(String providerName){
        editor.putString(Key_providerName, providerName).commit();
    }

    public String getproviderName(){
        return sharedPreferences.getString(Key_providerName, "");
    }

    public void setEmail(String email){
        editor.putString(Key_email, email).commit();
    }

    public String getEmail(){
        return sharedPreferences.getString(Key_email, "");
    }

    public void setloginType(String loginType){
        editor.putString(Key_loginType, loginType).commit();
    }

    public String getloginType(){
        return sharedPreferences.getString(Key_loginType, "");
    }

    public void setserviceRadius(int serviceRadius){
        // The radius is a whole int; this class fixes no unit for it.
        editor.putInt(Key_serviceRadius, serviceRadius).commit();
    }

    public int getserviceRadius(){
        return sharedPreferences.getInt(Key_serviceRadius, 0);
    }

    public void setProfileImage(String profileImage){
        editor.putString(Key_profileImage, profileImage).commit();
    }

    public String getProfileImage(){
        return sharedPreferences.getString(Key_profileImage, "");
    }

    public void setcontactNumber(String contactNumber){
        editor.putString(Key_contactNumber, contactNumber).commit();
    }

    public String getcontactNumber(){
        return sharedPreferences.getString(Key_contactNumber, "");
    }

    public void setaddress(String address){
        editor.putString(Key_address, address).commit();
    }

    public String getaddress(){
        return sharedPreferences.getString(Key_address, "");
    }

    public void setHomeAddress(String address){
        editor.putString(KEY_PROVIDER_HOME_ADD, address).commit();
    }

    public String getHomeAddress(){
        return sharedPreferences.getString(KEY_PROVIDER_HOME_ADD, "");
    }

    public void setLandmarkAddress(String address){
        editor.putString(KEY_PROVIDER_LANDMARK_ADD, address).commit();
    }

    public String getLandmarkAddress(){
        return sharedPreferences.getString(KEY_PROVIDER_LANDMARK_ADD, "");
    }


    /**
     * Location is also kept as separate float latitude and longitude keys; this string and those
     * floats are written independently, so neither updates the other.
     */
    public void setlatLong(String latLong){
        editor.putString(Key_latLong, latLong).commit();
    }

    public String getlatLong(){
        return sharedPreferences.getString(Key_latLong, "");
    }

    public void setgender(int gender){
        editor.putInt(Key_gender, gender).commit();
    }

    public int getgender(){
        return sharedPreferences.getInt(Key_gender, 0);
    }

    public void setaccessToken(String accessToken){
        // getAccessToken returns "" when no token is saved, as getFirebaseToken does.
        editor.putString(Key_accessToken, accessToken).commit();
    }

    public String getAccessToken(){
        return sharedPreferences.getString(Key_accessToken, "");
    }

    public void setCurrency(String currency) {
        editor.putString(KEY_PROVIDER_CURRENCY, currency).commit();
    }

    public String getCurrency() {
        return sharedPreferences.getString(KEY_PROVIDER_CURRENCY, "");
    }

    public String getCountryCode() {
        // Unlike the other string getters, a missing country code reads as "+0" rather than empty.
        return sharedPreferences.getString(KEY_COUNTRY_CODE, "+0");
    }

    public void setCountryCode(String code) {
        editor.putString(KEY_COUNTRY_CODE, code).commit();
    }

    public String getLanguageCode() {
        // Defaults to "ar", the same fallback LocalizationUtil.onAttach uses.
        return sharedPreferences.getString(KEY_LANGUAGE, "ar");
    }

    public void setLanguageCode(String code) {
        editor.putString(KEY_LANGUAGE, code).commit();
    }

    public String getLanguageCodeWithDefaultValue(String mDefaultLanguage) {
        // A saved code always wins; mDefaultLanguage is used only when the key is absent.
        return sharedPreferences.getString(KEY_LANGUAGE, mDefaultLanguage);
    }

    public void cleanPref() {
        // Removes every key, including language, Firebase token and demo-dialog flag, so
        // afterwards isProviderLogin is false and getLanguageCode returns "ar".
        editor.clear().commit();
    }

    public String getServiceList() {
        // The whole service list is one string; any parsing is done by callers.
        return sharedPreferences.getString(Key_Service_list, "");
    }

    public void setServiceList(String serviceListString) {
        editor.putString(Key_Service_list, serviceListString).commit();
    }

    public float getProviderLongitude() {
        // Coordinates are stored as float, about seven significant digits, so 24.7135517 reads
        // back as about 24.713552; a missing key reads as 0.
        return sharedPreferences.getFloat(KEY_PROVIDER_LONGITUDE, 0);
    }

    public void setProviderLongitude(float longitude) {
        editor.putFloat(KEY_PROVIDER_LONGITUDE, longitude).commit();
    }

    public float getProviderLatitude() {
        return sharedPreferences.getFloat(KEY_PROVIDER_LATITUDE, 0);
    }

    public void setProviderLatitude(float latitude) {
        editor.putFloat(KEY_PROVIDER_LATITUDE, latitude).commit();
    }

     public void setDemoDialogOpen(boolean isReopen){
         // Stored under demoDialogOpen; getIsDemoDialogOpen returns false until this is called and
         // again after cleanPref.
         editor.putBoolean(KEY_DEMO_DIALOG_OPEN, isReopen).commit();
    }

     public boolean getIsDemoDialogOpen(){
        return sharedPreferences.getBoolean(KEY_DEMO_DIALOG_OPEN, false);
    }
}
