/*
 * Lets a provider edit their profile. The form is filled from the values in MyApp.myPref. A new
 * picture can be picked from the gallery, and a home location is chosen through
 * AddLocationActivity. A gallery pick goes through a Glide bitmap load into ProfileImageTarget,
 * which writes a JPEG into the cache directory and stores it in photoFile. On submit, checkdata
 * validates the form, storeValue gathers the field values and sendData posts them as a multipart
 * request. A successful reply is written back into the preferences, and setProfileData then
 * refills the form from them.
 */
package com.gardatec.provider.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.gardatec.provider.MyApp;
import com.gardatec.provider.R;
import com.gardatec.provider.models.auth_model.AuthModel;
import com.gardatec.provider.retrofit.ApiClient;
import com.gardatec.provider.util.CommonUtil;
import com.gardatec.provider.util.ValidateText;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileActivity extends BaseActivity {

    /**
     * Request code given to startActivityForResult for the location picker; onActivityResult acts
     * only on results that carry this code.
     */
    public static final int ADDRESS = 234;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.iv_editProfilePic)
    ImageView iv_editProfilePic;

    @BindView(R.id.edt_main_editProfile_firstName)
    EditText edt_main_editProfile_firstName;

    @BindView(R.id.edt_main_editProfile_address)
    EditText edtMainEditProfileAddress;

    @BindView(R.id.edt_main_editProfile_email)
    TextView edtMainEditProfileEmail;

    @BindView(R.id.edt_main_editProfile_contact)
    TextView edtMainEditProfileContact;

    @BindView(R.id.edt_main_editProfile_homeLocation)
    TextView edtMainEditProfileHomeLocation;

    @BindView(R.id.rBtn_male)
    RadioButton rBtn_male;

    @BindView(R.id.rBtn_female)
    RadioButton rBtn_female;

    @BindView(R.id.snp_editProfileServiceRadius)
    AppCompatSpinner snpEditProfileServiceRadius;

    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;

    int gender = 1;

    String TAG = "EditProfile>>>";

    /**
     * Cache-directory JPEG of the picked picture, set by ProfileImageTarget. It stays null until a
     * picture is picked, and only then does sendData add a profile_image part.
     */
    File photoFile;

    private ArrayAdapter serviceRadiusArrayAdapter;

    /**
     * Spinner choices. Each must end in the three characters " Km", because storeValue cuts the
     * last three characters to get the number and setServiceRadius matches stored radii as number
     * plus " Km".
     */
    String serviceRadius[] = {"1 Km", "5 Km", "10 Km", "15 Km", "20 Km", "25 Km", "30 Km", "40 Km",};

    /**
     * address holds the location text from the picker; storeValue re-reads it from the home
     * location field before sending.
     */
    private String landmarkAdd, address;


    // google map
    private LatLng homeLatLng;

    private Uri photoURI;

    // Gallery
    private ActivityResultLauncher<Intent> mGalleryLauncher;



    /**************************************************************************************/
    //                                      LIFE-CYCLE
    /**************************************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Binding must run before setProfileData and the other view calls below, since every
        // @BindView field is null until then.
        ButterKnife.bind(this);

        setProfileData();


        // The stored location is expected as "lat,lng"; homeLatLng stays (0, 0) when no comma is
        // present or either part is empty.
        String latlong = MyApp.myPref.getlatLong();

        homeLatLng = new LatLng(0, 0);

        if (latlong.contains(",")) {

            // The -1 limit keeps trailing empty strings, so with a comma present the array always
            // has at least two entries. For example, "12.5," gives ["12.5", ""], and the emptiness
            // check below then skips parsing.
            String array[] = latlong.split(",", -1);

            if (array != null) {
                String providerLat = array[0];
                String providerLong = array[1];

                // parse the string
                if (!TextUtils.isEmpty(providerLat) && !TextUtils.isEmpty(providerLong)) {
                    double lat = Double.parseDouble(providerLat);
                    double lon = Double.parseDouble(providerLong);
                    homeLatLng = new LatLng(lat, lon);
                }
            }

        }


        // A picture is loaded only when a URL is stored; resize(500, 0) scales it to 500 px wide,
        // with the height following the aspect ratio.
        if (!TextUtils.isEmpty(MyApp.myPref.getProfileImage())) {
            Picasso.get().load(MyApp.myPref.getProfileImage())
                    .resize(500, 0)
                    .into(iv_editProfilePic);
        }

        // A stored gender of 1 checks male; any other value, including 0, checks female.
        if (MyApp.myPref.getgender() == 1) {
            rBtn_male.setChecked(true);
            rBtn_female.setChecked(false);
        } else {
            rBtn_female.setChecked(true);
            rBtn_male.setChecked(false);
        }


        // initialization registers the gallery launcher, which AndroidX requires to happen before
        // the activity is started; registering later throws.
        initialization();
    }

    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.edit_profile));

        setLaunchers();

    }


    /**************************************************************************************/
    //                                      CLICKS
    /**************************************************************************************/

    @OnClick({R.id.iv_toolbar_back, R.id.tv_main_editProfile_changePic, R.id.edt_main_editProfile_homeLocation, R.id.btn_main_editProfile})
    public void onClick(View view) {
        // Routes the four views wired in EditProfileActivity_ViewBinding.
        switch (view.getId()) {

            case R.id.iv_toolbar_back:
                this.onBackPressed();
                break;

            case R.id.tv_main_editProfile_changePic:
                // The gallery opens only after the read-storage permission is granted.
                requestStoragePermission();

                break;

            case R.id.edt_main_editProfile_homeLocation:
                Intent intent = new Intent(this, AddLocationActivity.class);
                // The picked location comes back through onActivityResult under ADDRESS.
                startActivityForResult(intent, ADDRESS);
                break;

            case R.id.btn_main_editProfile:

                // Nothing is sent unless every required field passes checkdata.
                if (checkdata()) {
                    storeValue();
                }

                break;

        }
    }

    /**
     * Dexter asks for read-storage access. A grant opens the gallery, and a denial shows the
     * settings dialog after a one-second delay. A rationale callback just continues the request so
     * the system prompt still appears.
     */
    private void requestStoragePermission() {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        openGallery();

                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // navigate user to app settings
                        new Handler().postDelayed(() -> CommonUtil.showSettingsDialog(EditProfileActivity.this, false), 1000);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }


    /*=======================================
                    Gallery
    ========================================*/

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mGalleryLauncher.launch(intent);
    }


    private void setLaunchers() {
        // Gallery
        mGalleryLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> {
                            // A cancelled pick, or a result without data, is ignored and leaves
                            // any earlier photoFile in place.
                            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {

                                Uri selectedImage = result.getData().getData();
                                // Glide decodes the chosen URI in the background and hands the
                                // bitmap to ProfileImageTarget, which saves and displays it.
                                Glide.with(this).asBitmap().load(selectedImage).into(new ProfileImageTarget(this));

                            }
                        });

    }


    /*=======================================
                Target instances
    ========================================*/

    final void saveBitmapToFile(File file, Bitmap bitmap) {
        // try-with-resources closes the stream even when compress throws. The picture is stored as
        // JPEG at quality 90, and any exception is printed and swallowed rather than passed to the
        // caller.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final File createImageFile() {

        // The millisecond timestamp gives each pick its own file name.
        String imageFileName = "JPEG_Temp_" + System.currentTimeMillis() + ".jpg";

        // Only a path in the cache directory is built here; the file itself appears on disk when
        // saveBitmapToFile opens it for writing.
        File image = new File(this.getCacheDir().getAbsolutePath(), imageFileName);
        String imagePath = image.getAbsolutePath();
        Log.d(TAG, "Path: " + imagePath);
        return image;
    }


    /**************************************************************************************/
    //                                      ON-ACTIVITY RESULT
    /**************************************************************************************/

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "onActivityResult: " + requestCode + "," + resultCode);


        // Only successful results are handled. The location picker supplies a LatLng under
        // "lat_long" and display text under "current_place".
        if (resultCode == RESULT_OK) {

            Bundle bundle = data.getExtras();

            if (requestCode == ADDRESS) {
                if (bundle != null) {
                    // If the extras lack "lat_long" this becomes null, and storeValue then sends
                    // empty latitude and longitude strings.
                    homeLatLng = bundle.getParcelable("lat_long");
                    address = data.getStringExtra("current_place");
                    edtMainEditProfileHomeLocation.setText(address);

                    Log.d(TAG, "onActivityResult: " + homeLatLng);

                }

            }
        }
    }


    /**************************************************************************************/
    //                                      API-CALL
    /**************************************************************************************/


    private void storeValue() {
        // The contact is sent as displayed, including any + prefix that setProfileData added.
        String firstName = ValidateText.getText(edt_main_editProfile_firstName);
        String contact = edtMainEditProfileContact.getText().toString();
        String landmark = ValidateText.getText(edtMainEditProfileAddress);
        address = edtMainEditProfileHomeLocation.getText().toString();

        String latitude = "", longitude = "", accessToken;
        int providerId;
        int radius, index;
        int genderId = 0;


        accessToken = MyApp.myPref.getAccessToken();
        providerId = MyApp.myPref.getproviderId();

        // Strips the " Km" suffix from the selected entry. For "15 Km", the length is 5, so index
        // is 2, the substring is "15" and radius is 15. For "1 Km" the same steps give "1".
        String storeText = snpEditProfileServiceRadius.getSelectedItem().toString();
        index = storeText.length() - 3;
        storeText = storeText.substring(0, index);
        radius = Integer.parseInt(storeText);

        // With no picked location, latitude and longitude stay empty strings rather than "0.0".
        if (homeLatLng != null) {
            latitude = "" + homeLatLng.latitude;
            longitude = "" + homeLatLng.longitude;
        }

        // genderId is 1 for male, 2 for female, and 0 if neither button is checked.
        if (rBtn_male.isChecked()) {
            genderId = 1;
        } else if (rBtn_female.isChecked()) {
            genderId = 2;
        }


        Log.d(TAG, "storeValue: " + firstName + " " + providerId + " " + radius + " " + latitude + " " + longitude + " ");


        sendData(providerId, accessToken, firstName, contact, genderId, address, landmark, latitude, longitude, radius);


    }


    private void sendData(int providerId, String accessToken, String firstName, String contact, int gender,
                          String address, String landmark, String latitude, String longitude, int radius) {

        // Without a connection only a message is shown; no request is made and no progress overlay
        // appears.
        if (CommonUtil.isInternetConnected(EditProfileActivity.this)) {

            MultipartBody.Part image = null;

            if (photoFile != null) {
                // The picked file is replaced by CommonUtil's compressed version before upload, so
                // photoFile now refers to that result.
                photoFile = CommonUtil.getCompressFile(this, photoFile);
                RequestBody requestFileImage = RequestBody.create(MediaType.parse("multipart/form-data"), photoFile);
                image = MultipartBody.Part.createFormData("profile_image", photoFile.getName(), requestFileImage);
            }


            // Each value goes as its own text/plain part, with numbers sent as their decimal
            // strings.
            RequestBody requestFilePrvdrId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(providerId));

            RequestBody requestFileAccessToken = RequestBody.create(MediaType.parse("text/plain"), accessToken);

            RequestBody requestFileFirstName = RequestBody.create(MediaType.parse("text/plain"), firstName);
            RequestBody requestFileContact = RequestBody.create(MediaType.parse("text/plain"), contact);
            RequestBody requestFileGender = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(gender));
            RequestBody requestFileAddress = RequestBody.create(MediaType.parse("text/plain"), address == null ? "" : address);
            RequestBody requestFileLandmark = RequestBody.create(MediaType.parse("text/plain"), landmark);


            RequestBody requestFileLatitude = RequestBody.create(MediaType.parse("text/plain"),
                    latitude);
            RequestBody requestFileLongitude = RequestBody.create(MediaType.parse("text/plain"),
                    longitude);
            RequestBody requestFileServiceRadius = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(radius));


            // The overlay shown here is hidden on every outcome: a null body, an HTTP error, a
            // network failure, or the end of editProfileResponse.
            showProgress(true);


            ApiClient.getApiInterface().editProfile(requestFilePrvdrId, requestFileAccessToken, requestFileFirstName,
                    requestFileContact, image, requestFileGender, requestFileAddress,
                    requestFileLandmark, requestFileLatitude, requestFileLongitude,
                    requestFileServiceRadius).enqueue(new Callback<AuthModel>() {
                @Override
                public void onResponse(Call<AuthModel> call, Response<AuthModel> response) {

                    Log.d(TAG, "onResponse: " + response);


                    // A successful status with a parsed body goes to editProfileResponse, which
                    // hides the progress itself.
                    if (response.isSuccessful()) {

                        AuthModel authModel = response.body();
                        if (authModel != null) {
                            editProfileResponse(authModel);

                        } else {
                            showToast(getString(R.string.body_null));
                            showProgress(false);

                        }
                    } else {
                        showToast(getString(R.string.api_fail_error));
                        showProgress(false);
                    }
                }

                @Override
                public void onFailure(Call<AuthModel> call, Throwable t) {
                    showToast(getString(R.string.api_fail_error));
                    showProgress(false);
                    Log.d(TAG, getString(R.string.onFailure) + t);
                }
            });
        } else {
            showToast(getString(R.string.no_internet));
        }
    }


    private void editProfileResponse(AuthModel authModel) {
        Log.d(TAG, "editProfileResponse: " + authModel.toString());
        int apiStatus = authModel.getStatus();
        int msgCode = authModel.getMessageCode();
        // The message code is turned into display text, and CommonUtil.apiStatus decides from the
        // status whether the update counts as accepted.
        String message = CommonUtil.getApiMsg(this, msgCode);

        boolean apiRes = CommonUtil.apiStatus(EditProfileActivity.this, apiStatus, message, true);


        if (apiRes) {


            // On acceptance the server's values replace the cached profile, so setProfileData and
            // later reads see what the server returned. The address is stored both as address and
            // as home address.
            MyApp.myPref.setstatus(apiStatus);
            MyApp.myPref.setproviderName(authModel.getProviderName());
            MyApp.myPref.setgender(authModel.getGender());
            MyApp.myPref.setaddress(authModel.getAddress());
            MyApp.myPref.setlatLong(authModel.getLatLong());
            MyApp.myPref.setserviceRadius(authModel.getServiceRadius());
            MyApp.myPref.setProfileImage(authModel.getProfileImage());
            MyApp.myPref.setHomeAddress(authModel.getAddress());
            MyApp.myPref.setLandmarkAddress(authModel.getLandmark());
            MyApp.myPref.setcontactNumber(authModel.getContactNumber());

            // Refills the form from the just-updated preferences, which also rebuilds the radius
            // spinner.
            setProfileData();

            showToast(getString(R.string.update_profile_success));


        } else {
            showToast(message);
        }

        showProgress(false);
    }



    /**************************************************************************************/
    //                                      METHODS
    /**************************************************************************************/

    private void setProfileData() {

        // A + is added when the stored number has none, so "123" becomes "+123"; a number that
        // already contains + is left alone.
        String contactno = MyApp.myPref.getcontactNumber();
        if (!contactno.contains("+")) {
            contactno = "+" + contactno;
        }
        edtMainEditProfileEmail.setText(MyApp.myPref.getEmail());
        edtMainEditProfileContact.setText(contactno);
        edt_main_editProfile_firstName.setText(MyApp.myPref.getproviderName());
        edtMainEditProfileAddress.setText(MyApp.myPref.getLandmarkAddress());
        edtMainEditProfileHomeLocation.setText(MyApp.myPref.getaddress());
        setServiceRadius();

    }

    /**
     * Returns empty text for a null field instead of throwing.
     */
    private String getValue(EditText editText) {
        return editText != null ? editText.getText().toString() : "";
    }


    /**
     * Checks name, landmark and home location in that order and stops at the first empty one. The
     * name check uses ValidateText with its message, the landmark gets an inline error and focus,
     * and the home location gets a snackbar. Because of trim(), a landmark or location made only
     * of spaces counts as empty.
     */
    private boolean checkdata() {

        if (TextUtils.isEmpty(ValidateText.getText(edt_main_editProfile_firstName, getString(R.string.empty_name)))) {
            return false;
        } else if (TextUtils.isEmpty(edtMainEditProfileAddress.getText().toString().trim())) {
            edtMainEditProfileAddress.setError(getString(R.string.error_landmark_is_required));
            edtMainEditProfileAddress.requestFocus();
            return false;

        } else if (TextUtils.isEmpty(edtMainEditProfileHomeLocation.getText().toString().trim())) {
            showToast(getString(R.string.error_home_location_required));
            return false;
        }

        if (rBtn_female.isChecked()) {
            gender = 2;
        }
        return true;

    }

    private void setServiceRadius() {
        // A fresh adapter is set on each call, so the spinner is back at position 0 before the
        // stored radius is matched.
        serviceRadiusArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, serviceRadius);
        serviceRadiusArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        snpEditProfileServiceRadius.setAdapter(serviceRadiusArrayAdapter);

        int radi = MyApp.myPref.getserviceRadius();
        Log.d(TAG, "setServiceRadius: " + radi);

        // Looks for the entry equal to the stored radius plus " Km". For example, 15 matches "15
        // Km" at index 3, while a value not in the list, such as 12, leaves position 0 ("1 Km")
        // selected.
        for (int i = 0; i < serviceRadius.length; i++) {

            String val = serviceRadius[i];
            if (val.equalsIgnoreCase(radi + " Km")) {
                snpEditProfileServiceRadius.setSelection(i);
                break;
            }
        }

    }


    private void showProgress(boolean flag) {
        if (flag) {
            rlProgressbarFull.setVisibility(View.VISIBLE);

        } else {
            rlProgressbarFull.setVisibility(View.GONE);
        }
    }

    private void showToast(String msg) {
        // Messages appear as a snackbar anchored to the toolbar title view.
        CommonUtil.snackBarToast(tvToolbarTitle, msg);
    }


}
