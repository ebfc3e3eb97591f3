/*
 * Declares the HTTP calls of the provider app as a Retrofit interface, whose proxies ApiClient
 * builds. Most calls are form-encoded POSTs to an EndPoints path under the on-demand base URL;
 * they name the provider by provider_id and access_token, and Gson decodes the reply into a
 * response model. Two calls send multipart bodies with a file part, one posts a JSON body with
 * fixed headers to the notification service, and three post a url field to the server's google-map
 * relay. Each method only returns a Call, and nothing goes over the network until the caller runs
 * execute() or enqueue() on it.
 */
package com.gardatec.provider.retrofit;

import com.google.gson.JsonObject;
import com.gardatec.provider.models.BaseModel;
import com.gardatec.provider.models.ForgotPassword;
import com.gardatec.provider.models.add_package_response.AddPackageResponse;
import com.gardatec.provider.models.auth_model.AuthModel;
import com.gardatec.provider.models.category_list.CategoryListResponse;
import com.gardatec.provider.models.changePackageStatus.ChangePackageStatusResponse;
import com.gardatec.provider.models.change_password.ChangePasswordResponse;
import com.gardatec.provider.models.change_service_current_status.ServiceCurrentStatus;
import com.gardatec.provider.models.countryAndCurrencyList.CountryAndCurrencyListPojo;
import com.gardatec.provider.models.current_status.CurrentStatusResponse;
import com.gardatec.provider.models.document_list.DocumentListResponse;
import com.gardatec.provider.models.document_upload_single.DocumentResponse;
import com.gardatec.provider.models.getBankDetails.GetBankDetailsPojo;
import com.gardatec.provider.models.get_Service_List.GetServiceList;
import com.gardatec.provider.models.home_response.HomeResponse;
import com.gardatec.provider.models.map_model.MapDataModel;
import com.gardatec.provider.models.order_details.OrderDetailsResponse;
import com.gardatec.provider.models.order_history.OrderHistoryResponse;
import com.gardatec.provider.models.package_list.PackageListResponse;
import com.gardatec.provider.models.place_id_model.PlaceName;
import com.gardatec.provider.models.place_model.PlacesModel;
import com.gardatec.provider.models.provider_services.ProviderServiceList;
import com.gardatec.provider.models.resendOtp.ResendOtpPojo;
import com.gardatec.provider.models.socialRequiredInfo.RequiredInfoPojo;
import com.gardatec.provider.models.verifyOtp.VerifyOtpPojo;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiInterface {

    /**
     * Creates an account. gender and login_device are sent as int codes. The reply uses the
     * AuthModel type, the same as loginUser, editProfile and forgotPassChange, so one handler can
     * parse all four.
     */
    @FormUrlEncoded
    @POST(EndPoints.ENT_POINT_REGISTER)
    Call<AuthModel> register(@Field("email") String email,
                             @Field("password") String password,
                             @Field("name") String name,
                             @Field("gender") int gender,
                             @Field("contact_number") String contact_number,
                             @Field("device_token") String deviceToken,
                             @Field("login_device") int loginDevice,
                             @Field("select_language") String select_language,
                             @Field("select_country_code") String select_country_code,
                             @Field("select_currency") String select_currency);

    /**
     * Checks the otp for the given provider. Because otp is a String, leading zeros are kept:
     * "0427" is sent as is, while an int would turn it into 427.
     */
    @FormUrlEncoded
    @POST(EndPoints.END_POINT_VERIFY_OTP)
    Call<VerifyOtpPojo> callVerifyOtpApi(@Field("provider_id") int provider_id,
                                         @Field("access_token") String accessToken,
                                         @Field("otp") String otp);

    @Multipart
    @POST(EndPoints.ENT_POINT_EDIT_PROFILE)
    Call<AuthModel> editProfile(@Part("provider_id") RequestBody providerId,
                                @Part("access_token") RequestBody accessToken,
                                @Part("name") RequestBody name,
                                @Part("contact_number") RequestBody contactNumber,
                                @Part MultipartBody.Part profileImage,
                                @Part("gender") RequestBody gender,
                                @Part("address") RequestBody address,
                                @Part("landmark") RequestBody landmark,
                                @Part("lat") RequestBody latitude,
                                @Part("long") RequestBody longitude,
                                @Part("service_radius") RequestBody serviceRadius);

    /**
     * Reads the provider's stored bank details into GetBankDetailsPojo, using only the provider_id
     * and access_token pair.
     */
    @FormUrlEncoded
    @POST(EndPoints.END_POINT_GET_BANK_DETAILS)
    Call<GetBankDetailsPojo> callGetBankDetailsApi(@Field("provider_id") int providerId,
                                                   @Field("access_token") String accessToken);

    /**
     * Writes the bank details. The reply is a raw Gson JsonObject rather than a model, so callers
     * read its keys by name, and a missing key only shows up at that lookup.
     */
    @FormUrlEncoded
    @POST(EndPoints.END_POINT_UPDATE_BANK_DETAILS)
    Call<JsonObject> callUpdateBankDetailsApi(@Field("provider_id") int providerId,
                                              @Field("access_token") String accessToken,
                                              @Field("account_number") String accountNumber,
                                              @Field("holder_name") String holderName,
                                              @Field("bank_name") String bankName,
                                              @Field("bank_location") String bankLocation,
                                              @Field("payment_email") String paymentEmail,
                                              @Field("bic_swift_code") String bicSwiftCode);

    //    LOGIN USER
    @FormUrlEncoded
    @POST(EndPoints.ENT_POINT_LOGIN)
    Call<AuthModel> loginUser(@Field("login_type") String login_type,
                              @Field("device_token") String device_token,
                              @Field("email") String email,
                              @Field("password") String password,
                              @Field("name") String name,
                              @Field("login_id") String login_id,
                              @Field("login_device") int login_device,
                              @Field("select_language") String selectLanguage,
                              @Field("select_country_code") String selectCountryCode,
                              @Field("select_currency") String selectCurrency);

    /**
     * Sends the email and contact number for the provider. The RequiredInfoPojo reply carries
     * email and contact_number fields next to status and message_code.
     */
    @FormUrlEncoded
    @POST(EndPoints.END_POINT_SOCIAL_REQUIRED_FIELD)
    Call<RequiredInfoPojo> callSocialReqApi(@Field("provider_id") int providerId,
                                            @Field("access_token") String accessToken,
                                            @Field("email") String email,
                                            @Field("contact_number") String contactNumber);

    /**
     * Starts password recovery from a contact number alone, with no provider_id or access_token.
     * The reply is decoded as ForgotPassword.
     */
    @FormUrlEncoded
    @POST(EndPoints.END_POINT_FORGOT_PASS)
    Call<ForgotPassword> forgotPass(@Field("contact_number") String contactNumber);

    /**
     * Sets a new password with the otp in place of an access_token. The reply is decoded as
     * AuthModel, the same type as a login reply.
     */
    @FormUrlEncoded
    @POST(EndPoints.END_POINT_FORGOT_PASS_CHANGE)
    Call<AuthModel> forgotPassChange(@Field("provider_id") int providerId,
                                     @Field("otp") String otp,
                                     @Field("new_password") String newPassword,
                                     @Field("login_device") int loginDevice);

    /**
     * Requests another otp for the provider. It sends only provider_id and access_token, with no
     * contact number.
     */
    @FormUrlEncoded
    @POST(EndPoints.END_POINT_RESEND_OTP)
    Call<ResendOtpPojo> callResendOtp(@Field("provider_id") int providerId,
                                      @Field("access_token") String accessToken);

    /**
     * Marks the payment as collected for one order. The reply is parsed as HomeResponse, the same
     * model that homeResponse and updateOrderStatus return.
     */
    @FormUrlEncoded
    @POST(EndPoints.ENT_POINT_COLLECT_PAYMENT)
    Call<HomeResponse> collectPayment(@Field("provider_id") int providerId,
                                      @Field("access_token") String accessToken,
                                      @Field("order_id") int orderId);

    /**
     * service_cat_id is sent as a String rather than an int, so the caller decides its exact text.
     * The reply is the ProviderServiceList model, which providerServiceList and
     * removeServiceResponse also return.
     */
    @FormUrlEncoded
    @POST(EndPoints.ENT_POINT_ADD_SERVICES)
    Call<ProviderServiceList> addService(@Field("provider_id") int providerId,
                                         @Field("access_token") String accessToken,
                                         @Field("service_cat_id") String category_service_id);

    //    CHANGE USER CURRENT STATUS
    @FormUrlEncoded
    @POST(EndPoints.ENT_POINT_CHANGE_CURRENT_STATUS)
    Call<CurrentStatusResponse> currentStatusResponse(@Field("provider_id") int providerId,
                                                      @Field("access_token") String accessToken,
                                                      @Field("update_status") int update_status);

    //    Home data
    @FormUrlEncoded
    @POST(EndPoints.ENT_POINT_HOME)
    Call<HomeResponse> homeResponse(@Field("provider_id") int providerId,
                                    @Field("access_token") String accessToken);

    /**
     * Saves the language, country code and currency, the same three values that register and
     * loginUser send. The reply is only a BaseModel.
     */
    @FormUrlEncoded
    @POST(EndPoints.END_POINT_UPDATE_COUNTRY_CURRENCY)
    Call<BaseModel> updateCountryAndCurrency(@Field("provider_id") int providerId,
                                             @Field("access_token") String accessToken,
                                             @Field("select_language") String selectLanguage,
                                             @Field("select_country_code") String selectCountryCode,
                                             @Field("select_currency") String selectCurrency);

    @POST(EndPoints.END_POINT_COUNTRY_CURRENCY)
    Call<CountryAndCurrencyListPojo> getCountryAndCurrency();

    //    Provider service list
    @FormUrlEncoded
    @POST(EndPoints.ENT_POINT_PROVIDER_SERVICE_LIST)
    Call<ProviderServiceList> providerServiceList(@Field("provider_id") int providerId,
                                                  @Field("access_token") String accessToken);


    //    Upload document
    @Multipart
    @POST(EndPoints.ENT_POINT_UPLOAD_SINGLE_DOCUMENT)
    Call<DocumentResponse> documentResponse(@Part("provider_id") RequestBody providerId,
                                            @Part("access_token") RequestBody accessToken,
                                            @Part("provider_service_id") RequestBody serviceId,
                                            @Part("document_id") RequestBody documentId,
                                            @Part MultipartBody.Part document,
                                            @Part("descrpition") String description);

    //    Rate order
    @FormUrlEncoded
    @POST(EndPoints.ENT_POINT_RATING)
    Call<BaseModel> giveRating(@Field("provider_id") int providerId,
                               @Field("access_token") String accessToken,
                               @Field("order_id") int orderId,
                               @Field("rating") float rating,
                               @Field("comment") String comment);

    //    get service List
    @FormUrlEncoded
    @POST(EndPoints.ENT_POINT_GET_SERVICE_LIST)
    Call<GetServiceList> getServiceList(@Field("provider_id") int providerId,
                                        @Field("access_token") String accessToken);


    //    Category List
    @FormUrlEncoded
    @POST(EndPoints.ENT_POINT_GET_CATEGORY_LIST)
    Call<CategoryListResponse> categoryListResponse(@Field("provider_id") int providerId,
                                                    @Field("access_token") String accessToken,
                                                    @Field("provider_service_id") int provider_service_id);

    //    Package List
    @FormUrlEncoded
    @POST(EndPoints.ENT_POINT_PACKAGE_LIST)
    Call<PackageListResponse> packageListResponse(@Field("provider_id") int providerId,
                                                  @Field("access_token") String accessToken,
                                                  @Field("provider_service_id") int provider_service_id);

    //    Remove package
    @FormUrlEncoded
    @POST(EndPoints.ENT_POINT_REMOVE_PACKAGE)
    Call<PackageListResponse> removePackageResponse(@Field("provider_id") int providerId,
                                                    @Field("access_token") String accessToken,
                                                    @Field("provider_service_id") int provider_service_id,
                                                    @Field("package_id") int package_id);

    //    Add or update package
    @FormUrlEncoded
    @POST(EndPoints.ENT_POINT_ADD_PACKAGE)
    Call<AddPackageResponse> addPackageResponse(@Field("provider_id") int providerId,
                                                @Field("access_token") String accessToken,
                                                @Field("provider_service_id") int provider_service_id,
                                                @Field("category_id") int category_id,
                                                @Field("package_name") String package_name,
                                                @Field("package_description") String package_description,
                                                @Field("package_price") double package_price,
                                                @Field("max_book_quantity") int max_book_quantity,
                                                @Field("package_id") int package_id);

    //    Order history
    @FormUrlEncoded
    @POST(EndPoints.ENT_POINT_ORDER_HISTORY)
    Call<OrderHistoryResponse> orderHistoryResponse(@Field("provider_id") int providerId,
                                                    @Field("access_token") String accessToken);

    //    Order details
    @FormUrlEncoded
    @POST(EndPoints.ENT_POINT_ORDER_DETAILS)
    Call<OrderDetailsResponse> orderDetailsResponse(@Field("provider_id") int providerId,
                                                    @Field("access_token") String accessToken,
                                                    @Field("order_id") int orderId);

    //    Change package status
    @FormUrlEncoded
    @POST(EndPoints.ENT_POINT_PACKAGE_STATUS)
    Call<ChangePackageStatusResponse> changePackageStatusResponse(@Field("provider_id") int providerId,
                                                                  @Field("access_token") String accessToken,
                                                                  @Field("provider_service_id") int provider_service_id,
                                                                  @Field("package_id") int package_id,
                                                                  @Field("update_status") int update_status);


    //    Document List
    @FormUrlEncoded
    @POST(EndPoints.ENT_POINT_DOCUMENT_LIST)
    Call<DocumentListResponse> documentListResponse(@Field("provider_id") int providerId,
                                                    @Field("access_token") String accessToken);


    // Remove Services
    @FormUrlEncoded
    @POST(EndPoints.ENT_POINT_REMOVE_SERVICE)
    Call<ProviderServiceList> removeServiceResponse(@Field("provider_id") int providerId,
                                                    @Field("access_token") String accessToken,
                                                    @Field("provider_service_id") int provider_service_id);


    // Change User Service Current Status

    @FormUrlEncoded
    @POST(EndPoints.ENT_POINT_CHANGE_SERVICE_CURRENT_STATUS)
    Call<ServiceCurrentStatus> serviceCurrentStatus(@Field("provider_id") int providerId,
                                                    @Field("access_token") String accessToken,
                                                    @Field("provider_service_id") int provider_service_id,
                                                    @Field("current_status") int current_status);


    // Update order status

    @FormUrlEncoded
    @POST(EndPoints.ENT_POINT_UPDATE_ORDER_STATUS)
    Call<HomeResponse> updateOrderStatus(@Field("provider_id") int providerId,
                                         @Field("access_token") String accessToken,
                                         @Field("order_id") int order_id,
                                         @Field("update_status") int update_status,
                                         @Field("reason") String reason);


    //    Notification
    @Headers({EndPoints.CONTENT_TYPE, EndPoints.AUTH})
    @POST("send")
    Call<JSONObject> callSendNotificationToChatWithUser(@Body RequestBody notificationBody);


    //    Change  Password
    @FormUrlEncoded
    @POST(EndPoints.ENT_POINT_CHANGE_PASSWORD)
    Call<ChangePasswordResponse> changePasswordResponse(@Field("provider_id") int providerId,
                                                        @Field("access_token") String accessToken,
                                                        @Field("old_password") String old_password,
                                                        @Field("new_password") String new_password);

    //    Google map requests
    @FormUrlEncoded
    @POST("api/google-map")
    Call<MapDataModel> getMapData(@Field("url") String url);

    /**
     * Posts the same single url field to the same relay path as getMapData. Only the response
     * model differs, so the chosen method must match the JSON the server returns for that url.
     */
    @FormUrlEncoded
    @POST("api/google-map")
    Call<PlacesModel> getPlaceData(@Field("url") String url);

    /**
     * A third variant of the same relay request, decoded as PlaceName. Like the other two, it must
     * be called on the getMapApiInterface proxy.
     */
    @FormUrlEncoded
    @POST("api/google-map")
    Call<PlaceName> getPlaceNameFormID(@Field("url") String url);

}
