/*
 * Shows the provider's required documents in a list and lets the user attach a photo to one of
 * them and upload it. On creation it fetches the document groups, flattens them into one list for
 * the adapter, and sets up a bottom sheet with camera and gallery buttons. Tapping a list item
 * through onDocClick stores that item's provider service id and document id, checks camera and
 * storage permissions, and toggles the sheet. Glide decodes a picked or captured image, and it is
 * written as a JPEG into the cache file held in photoFile. uploadFile then compresses that file
 * and sends it as a multipart request with the stored ids. photoFile, pro_ser_id and doc_id are
 * shared by these steps, so an upload always uses the item tapped last.
 */
package com.gardatec.provider.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gardatec.provider.MyApp;
import com.gardatec.provider.R;
import com.gardatec.provider.adapters.AdapterDocList;
import com.gardatec.provider.interfaces.DocInterface;
import com.gardatec.provider.models.document_list.DocumentListItem;
import com.gardatec.provider.models.document_list.DocumentListResponse;
import com.gardatec.provider.models.document_list.RequiredDocumentListItem;
import com.gardatec.provider.models.document_upload_single.DocumentResponse;
import com.gardatec.provider.retrofit.ApiClient;
import com.gardatec.provider.util.CommonUtil;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements DocInterface; onDocClick is where the upload flow starts.
 */
public class DocumentActivity extends BaseActivity implements DocInterface {
    String TAG = "DocumentAct>>>";
    /**
     * Raw service groups from the last list response, used while flattening to read each group's
     * category and service ids.
     */
    private List<RequiredDocumentListItem> requiredDocumentList;
    /**
     * Flat list given to the adapter; each successful list response is appended to it with addAll.
     */
    List<DocumentListItem> documentList;
    private AdapterDocList docListAdapter;
    /**
     * Both are registered once in setLaunchers, and each result handler collapses the sheet before
     * it looks at the result.
     */
    private ActivityResultLauncher<Intent> mGalleryLauncher, mCameraLauncher;
    BottomSheetBehavior sheetBehavior;
    /**
     * Ids of the document last tapped in onDocClick; uploadFile reads them, so they are 0 until a
     * tap happens.
     */
    int pro_ser_id, doc_id;
    /**
     * Request codes passed to requestPermissions for the single-permission checks below.
     */
    private static final int PERMISSION_CODE_CAMERA = 112;
    private static final int PERMISSION_CODE_GALLERY = 113;
    /**
     * Holds the current image file: it is created before a camera launch or after a gallery pick,
     * overwritten with a JPEG, then replaced by the compressed copy in uploadFile.
     */
    File photoFile;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv_document)
    RecyclerView rvDocument;
    @BindView(R.id.bottom_sheet)
    CardView bottomSheet;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document);
        ButterKnife.bind(this);
        initialization();
    }

    /**
     * Launchers are registered here, inside onCreate, because registerForActivityResult must be
     * called before the activity is started. The list call is queued before documentList and
     * docListAdapter are assigned; its response handler uses both, so they must be set later in
     * this same method.
     */
    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.Document));
        setLaunchers();
        documentApiCall();

        documentList = new ArrayList<>();
        docListAdapter = new AdapterDocList(this);
        setDocumentList();
        // Both callback methods are empty; the sheet state is read and set directly in
        // onBackPressed, the permission listener and the result handlers.
        sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    /**
     * Handles the toolbar back button and the two picker buttons inside the bottom sheet.
     */
    @OnClick({R.id.iv_toolbar_back, R.id.btnPicSelectFromCamera, R.id.btnPicSelectFromGallery})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;

            case R.id.btnPicSelectFromCamera:
                Log.d(TAG, "onViewClicked: camera" + getPermissionCamera());
                // The camera path needs both grants. If camera is missing, a toast shows; if only
                // storage is missing, getPermissionStorage requests it and nothing else happens on
                // this tap.
                if (getPermissionCamera()) {
                    if (getPermissionStorage()) {
                        // A new cache file is made before each capture so the camera has a target
                        // to pass as EXTRA_OUTPUT.
                        photoFile = createImageFile();
                        openCamera();
                    }
                }else {
                    Toast.makeText(this, "Missing Camera Permission", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btnPicSelectFromGallery:
                if (getPermissionStorage()) {
                    openGallery();
                }else {
                    Toast.makeText(this, "Missing Storage Permission", Toast.LENGTH_SHORT).show();
                }
                break;

            default: break;
        }
    }

    /**
     * Back first collapses an expanded sheet; the screen closes only when the sheet is not
     * expanded.
     */
    @Override
    public void onBackPressed() {
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns the current grant without waiting for the request. When the permission is missing it
     * asks for it (runtime requests exist only from API 23) and returns false, so the user must
     * tap again after granting.
     */
    private boolean getPermissionCamera() {

        if (!CommonUtil.checkPermission(this, Manifest.permission.CAMERA)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_CODE_CAMERA);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same pattern as getPermissionCamera, for READ_EXTERNAL_STORAGE with its own request code.
     */
    private boolean getPermissionStorage() {

        if (!CommonUtil.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_CODE_GALLERY);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onDocClick(int position, DocumentListItem documentListItem) {
        // A null item is ignored; otherwise the ids are kept for the next upload before the
        // permission check opens or closes the sheet.
        if (documentListItem != null) {
            pro_ser_id = documentListItem.getProviderServiceId();
            doc_id = documentListItem.getDocumentId();
            Log.d(TAG, "onDocClick: " + pro_ser_id + " " + doc_id);
            requestStoragePermission();
        }
    }

    private void openGallery() {
        // Picks from images in the external media store; the result arrives in mGalleryLauncher.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mGalleryLauncher.launch(intent);
    }

    /**
     * Does nothing if no app handles ACTION_IMAGE_CAPTURE or photoFile is null. The file is passed
     * as a content URI from FileProvider so the camera app can write into this app's cache
     * directory.
     */
    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            if (photoFile != null) {
                Log.d(TAG, "openCamera: ");
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.wlf.hasa.provider.provider", photoFile));
                mCameraLauncher.launch(cameraIntent);
            }
        }
    }

    /**
     * Asks for camera and storage together. If both are granted, the sheet toggles: expanded
     * becomes collapsed and any other state becomes expanded. If any is denied, a settings dialog
     * is posted to show 100 ms later.
     */
    private void requestStoragePermission() {

        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            } else {
                                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            }
                        } else {
                            new Handler().postDelayed(() -> CommonUtil.showSettingsDialog(DocumentActivity.this,
                                    true), 100);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        Log.d(TAG, "onPermissionRationaleShouldBeShown: ");
                    // Continuing the token lets the system prompt appear again instead of leaving
                    // the request pending.
                    token.continuePermissionRequest();
                }
                }).check();

    }

    /**
     * Gallery path: decode the picked URI, copy it into a new cache file, upload. Camera path:
     * decode the file the camera wrote, rewrite it in place as JPEG, upload. A cancelled result
     * only collapses the sheet.
     */
    private void setLaunchers() {
        mGalleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    // A pick that returns no data intent is handled like a cancel.
                    if (result.getResultCode() == RESULT_OK && result.getData() != null) {

                        Uri selectedImage = result.getData().getData();
                        Glide.with(this)
                                .asBitmap()
                                .load(selectedImage)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                        // The picked image is only reachable through its URI, so a
                                        // new local file is created to hold a copy that can be
                                        // uploaded.
                                        photoFile = createImageFile();
                                        saveBitmapToFile(photoFile, bitmap);
                                        uploadFile();
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                    }
                });

        mCameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    // The camera writes the photo into photoFile (EXTRA_OUTPUT) and may return no data.
                    if (result.getResultCode() == RESULT_OK) {

                        // Reads photoFile, so it must still point to the file created before
                        // openCamera was called.
                        Glide.with(this)
                                .asBitmap()
                                .load(photoFile)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                        // Re-encoding overwrites the camera's output file with a
                                        // JPEG at quality 90 before the upload.
                                        saveBitmapToFile(photoFile, bitmap);
                                        uploadFile();
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                    }
                });
    }

    /**
     * Writes the bitmap as JPEG at quality 90, and try-with-resources closes the stream. Any
     * exception is only printed, so callers go on to upload whatever the file then holds.
     */
    final void saveBitmapToFile(File file, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a path in the cache directory only; nothing exists on disk until something writes to
     * it. The name comes from the current time in milliseconds, e.g. 1234 gives
     * JPEG_Temp_1234.jpg.
     */
    final File createImageFile() {
        // Create an image file name
        String timeStamp = System.currentTimeMillis() + "";
        String imageFileName = "JPEG_Temp_" + timeStamp + ".jpg";
        File storageDir = new File(this.getCacheDir().getAbsolutePath());
        File image = new File(storageDir, imageFileName);

        // The path is only used for logging.
        String mCurrentPhotoPath = image.getAbsolutePath();
        Log.d(TAG, "Path: " + mCurrentPhotoPath);
        return image;
    }

    /**
     * Does nothing when photoFile is null. Otherwise it swaps photoFile for a compressed copy,
     * shows that copy in the adapter as a temporary image, builds one text part per form field
     * plus the file part, and hands them to documentUploadApiCall.
     */
    final void uploadFile() {
        if (photoFile != null) {
            photoFile = CommonUtil.getCompressFile(this, photoFile);
            docListAdapter.setTempImg(photoFile);
            // Provider id and token are read from stored preferences at upload time, not when the
            // screen opens.
            final int providerId = MyApp.myPref.getproviderId();
            final String accessToken = MyApp.myPref.getAccessToken();


            RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"),
                    photoFile);
            Log.d(TAG, "uploadFile: " + reqFile);
            Log.d(TAG, "uploadFile: " + providerId);

            // Numeric fields are sent as decimal text; for example, doc_id 7 becomes the part body
            // "7".
            RequestBody pId = RequestBody.create(MediaType.parse("int"),
                    String.valueOf(providerId));

            RequestBody token = RequestBody.create(MediaType.parse("String"),
                    accessToken);
            RequestBody proSerId = RequestBody.create(MediaType.parse("int"),
                    String.valueOf(pro_ser_id));
            RequestBody docId = RequestBody.create(MediaType.parse("int"),
                    String.valueOf(doc_id));

            // The file goes under the form field document_file, with the compressed file's name as
            // its filename.
            MultipartBody.Part docFile = MultipartBody.Part.createFormData("document_file",
                    photoFile.getName(), reqFile);
            Log.d(TAG, "uploadFile: " + pId + " " + token +" "+ proSerId +" "+ docId);
            documentUploadApiCall(pId, token, proSerId, docId,  docFile);
        }
    }

    /**
     * Shows the progress overlay and queues the upload, and every response or failure path hides
     * it again. With no connection it only shows the no-internet message and leaves the overlay
     * alone.
     */
    private void documentUploadApiCall(RequestBody providerId, RequestBody token, RequestBody proSerId,
                                       RequestBody docId, MultipartBody.Part docFile) {

        Log.d(TAG, "documentUploadApiCall: " + docFile);
        if (CommonUtil.isInternetConnected(this)) {
            showProgressbar(true);
            ApiClient.getApiInterface().documentResponse(providerId, token, proSerId, docId, docFile, "")
                    .enqueue(new Callback<DocumentResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<DocumentResponse> call, @NonNull Response<DocumentResponse> response) {
                            Log.d(TAG, "onResponse: " + response);
                            // Checking api is successful
                            if (response.isSuccessful()) {
                                DocumentResponse data = response.body();
                                if (data != null) {
                                    int status = data.getStatus();
                                    int message_code = data.getMessageCode();
                                    String message = CommonUtil.getApiMsg(DocumentActivity.this,
                                            message_code);
                                    // If apiStatus reports success, the message mapped from the
                                    // server code is replaced by the local upload-success text;
                                    // otherwise the mapped message is shown as it is.
                                    if (CommonUtil.apiStatus(DocumentActivity.this,
                                            status, message, true))
                                        message = getString(R.string.doc_upload_successfully);


                                    CommonUtil.snackBarToast(tvToolbarTitle, message);
                                } else {
                                    // A successful HTTP response with no body is reported with the
                                    // same generic error as an HTTP failure.
                                    CommonUtil.snackBarToast(tvToolbarTitle,
                                            getString(R.string.api_fail_error));
                                }
                            } else {
                                CommonUtil.snackBarToast(tvToolbarTitle,
                                        getString(R.string.api_fail_error));
                            }
                            showProgressbar(false);
                        }

                        @Override
                        public void onFailure(@NonNull Call<DocumentResponse> call, @NonNull Throwable t) {
                            Log.d(TAG, "onFailure: " + t.getMessage());
                            CommonUtil.snackBarToast(tvToolbarTitle,
                                    getString(R.string.api_fail_error));
                            showProgressbar(false);
                        }
                    });
        } else {
            CommonUtil.snackBarToast(tvToolbarTitle,
                    getString(R.string.no_internet));
        }
    }

    /**
     * Fetches the document groups for the stored provider and appends them to documentList. A
     * non-success status shows the server's mapped message. An empty body, HTTP error or network
     * failure shows the generic error, and every path hides the overlay at the end.
     */
    private void documentApiCall() {
        if (CommonUtil.isInternetConnected(this)) {
            showProgressbar(true);
            int providerId = MyApp.myPref.getproviderId();
            String accessToken = MyApp.myPref.getAccessToken();
            ApiClient.getApiInterface().documentListResponse(providerId, accessToken).enqueue(new Callback<DocumentListResponse>() {
                @Override
                public void onResponse(@NonNull Call<DocumentListResponse> call, @NonNull Response<DocumentListResponse> response) {
                    Log.d(TAG, "onResponse: " + response);
                    // Checking api is successful
                    if (response.isSuccessful()) {
                        DocumentListResponse data = response.body();
                        if (data != null) {
                            int status = data.getStatus();
                            int message_code = data.getMessageCode();
                            String message = CommonUtil.getApiMsg(getApplicationContext(),
                                    message_code);
                            if (CommonUtil.apiStatus(DocumentActivity.this, status, message, true)) {
                                // Checking the response data
                                requiredDocumentList = data.getRequiredDocumentList();
                                // Flatten the documents of every service into one list
                                for (int i = 0; i < requiredDocumentList.size(); i++) {
                                    List<DocumentListItem> documentListItems = requiredDocumentList.get(i).getDocumentList();
                                    // Groups with a null or empty document list add nothing.
                                    if (documentListItems != null && documentListItems.size() > 0) {
                                        for (int j = 0; j < documentListItems.size(); j++) {
                                            DocumentListItem documentListItem = documentListItems.get(j);
                                            // Only the first document of each group gets the
                                            // category name, while every document gets its group's
                                            // category id and provider service id. For example,
                                            // groups A=[d1,d2] and B=[d3] give [d1 named A, d2, d3
                                            // named B].
                                            if (j == 0) {
                                                documentListItem.setServiceCatName(requiredDocumentList.get(i).getServiceCatName());
                                            }
                                            documentListItem.setServiceCatId(requiredDocumentList.get(i).getServiceCatId());
                                            // This is the provider service id that onDocClick
                                            // later reads for the upload.
                                            documentListItem.setProviderServiceId(requiredDocumentList.get(i).getProviderServiceId());
                                        }

                                        documentList.addAll(documentListItems);
                                    }
                                }
                            } else {
                                CommonUtil.snackBarToast(tvToolbarTitle, message);
                            }

                            // The adapter is updated only when there is at least one document, so
                            // an empty result leaves what it already showed.
                            if (documentList != null && documentList.size() > 0) {
                                docListAdapter.updateData(documentList);
                            }
                        } else {
                            CommonUtil.snackBarToast(tvToolbarTitle,
                                    getString(R.string.api_fail_error));
                        }
                    } else {
                        CommonUtil.snackBarToast(tvToolbarTitle,
                                getString(R.string.api_fail_error));
                    }
                    showProgressbar(false);
                }

                @Override
                public void onFailure(@NonNull Call<DocumentListResponse> call, @NonNull Throwable t) {
                    CommonUtil.snackBarToast(tvToolbarTitle, getString(R.string.api_fail_error));
                    showProgressbar(false);
                }
            });
        } else {
            CommonUtil.snackBarToast(tvToolbarTitle, getString(R.string.no_internet));
        }
    }

    private void setDocumentList() {
        LinearLayoutManager linearLayoutManagerList = new
                LinearLayoutManager(this);
        // A vertical linear layout shows the documents as a single scrolling column.
        rvDocument.setLayoutManager(linearLayoutManagerList);
        rvDocument.setAdapter(docListAdapter);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
     */
    private void showProgressbar(boolean check) {
        if (check) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
        }
    }
}
