/*
 * Holds the relative paths and fixed header strings used by the ApiInterface annotations. Because
 * they are compile-time constants, they can appear inside @POST and @Headers.
 */
package com.gardatec.provider.retrofit;

public class EndPoints {

    static final String CONTENT_TYPE = "Content-Type:application/json";
    /**
     * Used only on callSendNotificationToChatWithUser, together with CONTENT_TYPE. It is public,
     * unlike CONTENT_TYPE, so code outside this package can also read it.
     */
    public static final String AUTH = "Authorization:key=YOUR_FCM_SERVER_KEY";

    /**
     * The paths have no leading slash, so Retrofit appends them to Base_URL. A leading "/" would
     * resolve against the host root and drop api/on-demand/. They are package-private, which
     * ApiInterface can read because it is in the same package.
     */
    static final String
            ENT_POINT_HOME = "home",
            ENT_POINT_LOGIN = "login",
            END_POINT_SOCIAL_REQUIRED_FIELD = "social-required-field",
            END_POINT_FORGOT_PASS = "forgot-password-request",
            END_POINT_FORGOT_PASS_CHANGE = "forgot-change-password",
            END_POINT_RESEND_OTP = "resend-otp-verification",
            END_POINT_VERIFY_OTP = "contact-verification",
            ENT_POINT_REGISTER = "register",
            ENT_POINT_ADD_SERVICES = "add-services",
            ENT_POINT_CHANGE_CURRENT_STATUS = "change-current-status",
            ENT_POINT_GET_SERVICE_LIST = "get-service-list",
            ENT_POINT_COLLECT_PAYMENT = "order-collect-payment",
            ENT_POINT_PROVIDER_SERVICE_LIST = "provider-service-list",
            ENT_POINT_UPLOAD_SINGLE_DOCUMENT = "upload-single-document",
            ENT_POINT_GET_CATEGORY_LIST = "get-category-list",
            ENT_POINT_PACKAGE_LIST = "package-list",
            ENT_POINT_ADD_PACKAGE = "add-update-package",
            ENT_POINT_REMOVE_PACKAGE = "delete-package",
            ENT_POINT_ORDER_HISTORY = "order-history",
            ENT_POINT_ORDER_DETAILS = "order-details",
            ENT_POINT_RATING = "order-rating",
            ENT_POINT_PACKAGE_STATUS = "change-package-status",
            ENT_POINT_DOCUMENT_LIST = "document-list",
            ENT_POINT_REMOVE_SERVICE = "remove-service",
            ENT_POINT_CHANGE_SERVICE_CURRENT_STATUS = "change-service-current-status",
            ENT_POINT_UPDATE_ORDER_STATUS = "update-order-status",
            ENT_POINT_CHANGE_PASSWORD = "change-password",
            ENT_POINT_EDIT_PROFILE = "edit-profile",
            END_POINT_COUNTRY_CURRENCY = "country-and-currency-list",
            END_POINT_UPDATE_COUNTRY_CURRENCY = "update-country-and-currency";

    /**
     * The same kind of relative paths as above, but public.
     */
    public static final String
            END_POINT_GET_BANK_DETAILS = "get-bank-details",
            END_POINT_UPDATE_BANK_DETAILS = "update-bank-details";

}
