/*
 * Shows one service order to the provider and lets them act on it. From the screen they can move
 * the order through its statuses, reject it, collect payment, rate the customer, open chat or
 * follow a route on a map. onCreate reads the order id from the intent, and an order-details
 * request fills the views. setOrderDetails then sets the status banner and the action buttons from
 * the returned status. A positive click sends the next status code, collects payment or opens the
 * rating dialog, and each call the server accepts re-fetches the details so the screen redraws
 * from server state. Cancelled, rejected and completed orders hide chat and delete this
 * conversation's Firebase chat data.
 */
package com.gardatec.provider.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.maps.android.PolyUtil;
import com.gardatec.provider.MyApp;
import com.gardatec.provider.R;
import com.gardatec.provider.adapters.AdapterOrderedItems;
import com.gardatec.provider.custom_view.DialogRideRatingUtil;
import com.gardatec.provider.custom_view.SimpleDialog;
import com.gardatec.provider.models.BaseModel;
import com.gardatec.provider.models.home_response.HomeResponse;
import com.gardatec.provider.models.map_model.LegsItem;
import com.gardatec.provider.models.map_model.MapDataModel;
import com.gardatec.provider.models.map_model.RoutesItem;
import com.gardatec.provider.models.map_model.StepsItem;
import com.gardatec.provider.models.order_details.OrderDetailsResponse;
import com.gardatec.provider.models.order_details.PackageListItem;
import com.gardatec.provider.retrofit.ApiClient;
import com.gardatec.provider.util.ChangeOrderStatus;
import com.gardatec.provider.util.CommonUtil;
import com.gardatec.provider.util.OrderStatus;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewOrderActivity extends BaseActivity implements OnMapReadyCallback {
    String TAG = "ViewOrderActivity";

    @BindView(R.id.cl_schedule_order_layout)
    ConstraintLayout clScheduleOrderLayout;

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.card_chat)
    CardView cardChat;
    @BindView(R.id.tv_viewOrderTipText)
    TextView tvViewOrderTipText;
    @BindView(R.id.tv_viewOrderTip)
    TextView tvViewOrderTip;
    @BindView(R.id.tv_viewOrderPromocodeText)
    TextView tvViewOrderPromocodeText;
    @BindView(R.id.tv_viewOrderPromocode)
    TextView tvViewOrderPromocode;
    @BindView(R.id.tv_viewOrderBookingId)
    TextView tv_viewOrderBookingId;
    /**
     * Width in pixels given to the route polyline in drawPoly.
     */
    private static final int POLYLINE_STROKE_WIDTH_PX = 12;
    /**
     * The route line currently on the map; drawPoly removes it before drawing a new one, so only
     * one route is shown at a time.
     */
    Polyline polylineDraw;

    @BindView(R.id.iv_viewOrderStatus)
    ImageView ivViewOrderStatus;
    @BindView(R.id.tv_viewOrder_customerName)
    TextView tvViewOrdercustomerName;
    @BindView(R.id.tv_viewOrderContact)
    TextView tvViewOrderContact;
    @BindView(R.id.tv_customerDeliveryAddress)
    TextView tvcustomerDeliveryAddress;
    @BindView(R.id.tv_customerOrderDate)
    TextView tvcustomerOrderDate;
    @BindView(R.id.tv_customerOrderTime)
    TextView tv_customerOrderTime;
    @BindView(R.id.tv_rideDetailTotalValue)
    TextView tv_rideDetailTotalValue;
    @BindView(R.id.tv_viewOrderDiscount)
    TextView tv_viewOrderDiscount;
    @BindView(R.id.tv_viewOrderTax)
    TextView tv_viewOrderTax;
    @BindView(R.id.tv_viewOrderPaymentStatus)
    TextView tvViewOrderPaymentStatus;
    @BindView(R.id.tv_viewOrderPaymentStatusValue)
    TextView tvViewOrderPaymentStatusValue;
    @BindView(R.id.iv_customerImage)
    ImageView iv_customerImage;
    @BindView(R.id.tv_viewOrderPaymentTypeValue)
    TextView tvViewOrderPaymentTypeValue;
    @BindView(R.id.ll_viewOrderStatus)
    LinearLayout llViewOrderStatus;
    @BindView(R.id.tv_viewOrderStatus)
    TextView tvViewOrderStatus;
    @BindView(R.id.rv_viewOrderItems)
    RecyclerView rvViewOrderItems;
    @BindView(R.id.rl_mapContainer)
    RelativeLayout rlMapContainer;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.tv_tempBarrierView)
    TextView tvTempBarrierView;
    @BindView(R.id.tv_viewOrderDiscountText)
    TextView tvViewOrderDiscountText;
    @BindView(R.id.tv_schedule_time)
    TextView tvScheduleTime;
    @BindView(R.id.tv_schedule_date)
    TextView tvScheduleDate;

    @BindView(R.id.cl_viewDetailButtons)
    ConstraintLayout clViewDetailButtons;

    @BindView(R.id.tv_viewOrderDetail_negative)
    TextView tvViewOrderDetailNegative;
    @BindView(R.id.tv_viewOrderDetail_positive)
    TextView tvViewOrderDetailPositive;

    private GoogleMap googleMap;
    /**
     * Every point of the last decoded route, in travel order; setMarkers takes the first as pickup
     * and the last as destination.
     */
    private List<LatLng> latLngs;

    private SimpleDialog simpleDialog;
    OrderStatus orderStatus;

    private OrderDetailsResponse orderDetailsResponse;
    private List<PackageListItem> packageList;

    /**
     * Comes from the "OrderPerformAction" extra; while false, setActionButtons always hides the
     * button row whatever a caller asks for.
     */
    private boolean performActions;


    AdapterOrderedItems adapterOrderedItems;
    /**
     * Routes from the last directions response; only the first leg of the first route is used.
     */
    List<RoutesItem> routes;
    Marker destinationMarker, pickUpMarker;
    /**
     * Start and end addresses of the first leg of the last route fetched, stored for reference and
     * not shown by this screen.
     */
    String startAddress = "", endAddress = "";
    int orderId;
    String pickuplatlng, destinationlatlng;
    /**
     * Static so other classes can check whether an order detail screen is open; set true in
     * initialization and false in onDestroy.
     */
    public static boolean isViewOrderOpen;
    /**
     * Raw payment fields from the last details response; an orderPaymentStatus of 0 is the case
     * where the completed order still offers "collect payment".
     */
    int orderPaymentType, orderPaymentStatus;
    private GoogleApiClient mGoogleApiClient;

    /**
     * Decides what the positive button does: true opens the rating dialog, false sends the next
     * order step through progressOrder.
     */
    boolean isPaymentComplete = false;


    /**
     * Views are bound before the intent is read, because getIntentData calls setActionButtons,
     * which touches bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_order);
        ButterKnife.bind(this);

        getIntentData();
        initialization();
    }

    /**
     * Reads the order id, status and permission to act from the extras, and sets the initial
     * button row before any details arrive.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // When opened from a notification, RESULT_OK is set at once, so the caller sees OK
            // even if the provider changes nothing.
            if (bundle.getBoolean("fromNotification"))
                setResult(RESULT_OK);
            orderStatus = (OrderStatus) intent.getSerializableExtra("OrderStatus");
            // Defaults to 0 when missing, and initialization then skips the details request,
            // leaving the screen empty.
            orderId = intent.getIntExtra("order_id", 0);
            performActions = bundle.getBoolean("OrderPerformAction", false);
            // No labels are known yet, so the row is only shown or hidden here; orderStatus later
            // supplies the texts.
            setActionButtons(performActions, null, null);
            Log.d(TAG, "getIntentData: " + orderId);
            Log.d(TAG, "getIntentData: " + orderStatus);
        }

    }


    /**
     * Maps a status to a banner colour, icon and text, and to the button labels. PROCESSING also
     * loads a route, and the three final states also end the chat.
     */
    private void orderStatus(OrderStatus orderStatus, OrderDetailsResponse orderDetailsResponse) {
        Log.d(TAG, "orderStatus: ==============" + orderStatus);
        // Restores the default positive background first, so the green fill set for NEW does not
        // stay after the order moves on.
        tvViewOrderDetailPositive.setBackground(getResources().getDrawable(R.drawable.main_top_left_primary_bg_12));
        // A null status leaves the banner and buttons as they were; any status not listed in the
        // switch is also ignored.
        if (null != orderStatus)
            switch (orderStatus) {
                case NEW:
                    changeStatus(getResources().getColor(R.color.colorYellow), R.drawable.ic_new_order, getString(R.string.New_Order));
                    tvViewOrderDetailPositive.setBackground(getResources().getDrawable(R.drawable.main_top_left_green_fill_bg_12));
                    setActionButtons(true, getString(R.string.accept), getString(R.string.reject));
                    break;

                case ACCEPTED:
                case SCHEDULE_ACCEPTED:
                    changeStatus(getResources().getColor(R.color.colorYellow), R.drawable.ic_accept_order, getString(R.string.order_Accepted));
                    setActionButtons(true, getString(R.string.goto_customer), null);
                    break;

                case PROCESSING:
                    changeStatus(getResources().getColor(R.color.colorYellow), R.drawable.ic_processing_order, getString(R.string.order_Processing));
                    setActionButtons(true, getString(R.string.arrived), null);
                    // pickuplatlng and destinationlatlng are set in setOrderDetails before this
                    // method runs, so the directions query has both ends.
                    getDirectionToCustomer();
                    break;

                case PROCESSING_ARRIVED:
                    changeStatus(getResources().getColor(R.color.colorYellow), R.drawable.ic_processing_order, getString(R.string.order_Processing));
                    setActionButtons(true, getString(R.string.start_work), null);
                    // From arrival onward the map is hidden, since only the PROCESSING state shows
                    // the route.
                    rlMapContainer.setVisibility(View.GONE);
                    break;


                case PROCESSING_START_WORK:
                    changeStatus(getResources().getColor(R.color.colorYellow), R.drawable.ic_processing_order, getString(R.string.order_Processing));
                    setActionButtons(true, getString(R.string.order_Complete), null);
                    rlMapContainer.setVisibility(View.GONE);
                    break;


                case CANCEL:
                    // finishChat also hides the chat card and deletes the stored messages for this
                    // provider and customer pair.
                    finishChat();
                    changeStatus(getResources().getColor(R.color.colorReject), R.drawable.ic_cancel_order, getString(R.string.cancelled));
                    setActionButtons(false, null, null);
                    rlMapContainer.setVisibility(View.GONE);
                    break;

                case REJECTED:
                    finishChat();
                    changeStatus(getResources().getColor(R.color.colorReject), R.drawable.ic_cancel_order, getString(R.string.rejected));
                    setActionButtons(false, null, null);
                    rlMapContainer.setVisibility(View.GONE);
                    break;

                case COMPLETED:
                    finishChat();
                    // A completed order hides the chat card here as well as inside finishChat.
                    cardChat.setVisibility(View.GONE);
                    changeStatus(getResources().getColor(R.color.colorAccept), R.drawable.ic_accept_order, getString(R.string.completed));
                    setActionButtons(false, null, null);
                    rlMapContainer.setVisibility(View.GONE);
                    break;


            }
    }

    /**
     * Shows the map container and requests directions between the two stored coordinates. With
     * either coordinate missing, the container stays visible but nothing is drawn.
     */
    private void getDirectionToCustomer() {
        rlMapContainer.setVisibility(View.VISIBLE);
        //SourceToDestination
        Log.d(TAG, "getDirectionToCustomer:pickuplatlng " + pickuplatlng);
        Log.d(TAG, "getDirectionToCustomer:destinationlatlng " + destinationlatlng);
        // Both values come from the details response; before that response they are null and no
        // request is made.
        if (null != pickuplatlng && null != destinationlatlng) {
            String query = CommonUtil.getQuery(pickuplatlng, destinationlatlng, getString(R.string.google_api_key));
            MapApiCall(query);
        }
    }

    /**
     * Runs the directions request asynchronously with the full-screen progress overlay shown. A
     * successful non-null body is drawn via getDirection.
     */
    private void MapApiCall(String query) {
        Log.d(TAG, "MapApiCall: query===" + query);
        rlProgressbarFull.setVisibility(View.VISIBLE);
        // The callback runs on the main thread under Retrofit's Android defaults, so it can touch
        // the views directly.
        ApiClient.getMapApiInterface().getMapData(query).enqueue(new Callback<MapDataModel>() {
            @Override
            public void onResponse(Call<MapDataModel> call, Response<MapDataModel> response) {
                Log.d(TAG, "onResponse:Map => " + response);
                if (response.isSuccessful()) {
                    MapDataModel mapDataModel = response.body();
                    if (mapDataModel != null) {
                        getDirection(mapDataModel);
                    }
                }
                // Hidden on every response, successful or not, so the overlay never stays up after
                // a reply; onFailure hides it too.
                rlProgressbarFull.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<MapDataModel> call, Throwable t) {
                Log.d(TAG, "onFailure:Map => " + t.toString());
                rlProgressbarFull.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Joins the decoded polylines of every step in the first leg of the first route into one point
     * list, then draws it. An empty route list shows a "no route" toast instead.
     */
    private void getDirection(MapDataModel mapDataModel) {
        if (mapDataModel != null) {
            routes = mapDataModel.getRoutes();
            if (routes.size() > 0) {
                // Only the first route and its first leg are used; alternative routes and later
                // legs are ignored.
                LegsItem legsItem = routes.get(0).getLegs().get(0);
                startAddress = legsItem.getStartAddress();
                endAddress = legsItem.getEndAddress();
                List<StepsItem> stepsItems = legsItem.getSteps();
                StepsItem stepsItem;
                latLngs = new ArrayList<>();
                // Each step carries its own encoded polyline; PolyUtil.decode turns it into LatLng
                // points, which are appended in step order so the path stays continuous.
                for (int i = 0; i < stepsItems.size(); i++) {
                    stepsItem = stepsItems.get(i);
                    latLngs.addAll(PolyUtil.decode(stepsItem.getPolyline().getPoints()));
                }
                drawPoly(latLngs);
            } else {
                Toast.makeText(this, getString(R.string.noRouteFound), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Replaces any earlier route line, adds the new polyline and end markers, styles the line, and
     * queues a camera move that frames the whole route.
     */
    private void drawPoly(final List<LatLng> latLngs) {
        if (polylineDraw != null) {
            polylineDraw.remove();
        }
        Log.d(TAG, "drawPoly: " + googleMap);
        // If the route arrives before onMapReady has stored the map, the old line is removed and
        // nothing new is drawn.
        if (googleMap == null) return;
        PolylineOptions options = new PolylineOptions();
        options.addAll(latLngs);

        polylineDraw = googleMap.addPolyline(options);

        // Markers are added before styling. For fewer than two points setMarkers adds none, though
        // the polyline is still added.
        setMarkers(latLngs);

        polylineDraw.setEndCap(new RoundCap());
        polylineDraw.setWidth(POLYLINE_STROKE_WIDTH_PX);
        polylineDraw.setColor(getResources().getColor(R.color.colorPrimary));
        polylineDraw.setJointType(JointType.ROUND);

        // The bounds are computed on the UI thread, where the container height is read for
        // padding.
        runOnUiThread(() -> {
            LatLngBounds bounds = createBoundsWithMinDiagonal(latLngs);
            // Padding is 15% of the map container height; for a 800 px container that is (int)
            // 120.0 = 120 px on each side.
            int padding = (int) (rlMapContainer.getHeight() * 0.15);
            Log.d(TAG, "drawPoly: height::" + rlMapContainer.getHeight());
            final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding);
            // The camera move waits for the map-loaded callback, since moving to bounds before the
            // map is laid out can fail.
            googleMap.setOnMapLoadedCallback(() -> googleMap.moveCamera(cameraUpdate));
        });
    }

    /**
     * Puts a "you" pin on the first route point and a destination pin on the last. Fewer than two
     * points adds no pins, so both markers keep their earlier values.
     */
    private void setMarkers(List<LatLng> latLngs) {
        int size;
        // The size is stored while testing so the last index can be computed as size - 1 below;
        // for 5 points the destination is point 4.
        if ((size = latLngs.size()) <= 1) return;

        MarkerOptions pickupMarkerOption = new MarkerOptions()
                .position(latLngs.get(0))
                // below line is use to add custom marker on our map.
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_current_location))
                .title(getString(R.string.you));

        MarkerOptions destinationMarkerOption = new MarkerOptions()
                .position(latLngs.get(size - 1))
                // below line is use to add custom marker on our map.
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_destination_location))
                .title(getString(R.string.destination));

        pickUpMarker = googleMap.addMarker(pickupMarkerOption);
        destinationMarker = googleMap.addMarker(destinationMarkerOption);
    }

    /**
     * Builds the smallest LatLngBounds that contains every point of the route by including each
     * one in turn.
     */
    public LatLngBounds createBoundsWithMinDiagonal(List<LatLng> latLngs) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < latLngs.size(); i++) {
            builder.include(latLngs.get(i));
        }
        return builder.build();
    }


    /**
     * Updates the status banner; SRC_IN keeps the background's shape and alpha but replaces its
     * colours with the given colour.
     */
    private void changeStatus(int color, int drawable, String statusMessage) {
        llViewOrderStatus.getBackground().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        ivViewOrderStatus.setImageResource(drawable);
        tvViewOrderStatus.setText(statusMessage);
    }

    /**
     * Shows or hides the row only when performActions is true; otherwise the row is always hidden.
     * A null negative label hides the reject button.
     */
    private void setActionButtons(boolean showButtons, String positiveButtonText, String negativeButtonText) {
        if (performActions) {
            clViewDetailButtons.setVisibility(showButtons ? View.VISIBLE : View.GONE);

            if (null == negativeButtonText) {
                tvViewOrderDetailNegative.setVisibility(View.GONE);
            } else {
                tvViewOrderDetailNegative.setVisibility(View.VISIBLE);
                tvViewOrderDetailNegative.setText(negativeButtonText);
            }

            // The positive label is set even when the row is hidden, so a null label can reach the
            // view.
            tvViewOrderDetailPositive.setText(positiveButtonText);
        } else {
            clViewDetailButtons.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the screen open, sets the toolbar, starts the details request, creates the list
     * adapter, requests the map and watches the layout to keep the amount column width in sync.
     */
    private void initialization() {
        isViewOrderOpen = true;
        tvToolbarTitle.setText(getString(R.string.Order_Detail));

        simpleDialog = new SimpleDialog(this);
        packageList = new ArrayList<>();

        // The request is only enqueued here; its callback runs later on the main thread, so the
        // adapter created on the next line already exists when setOrderDetails uses it.
        if (orderId != 0) orderDetailsApiCall(orderId);

        prepareOrderedItemList();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_viewDetail);
        // googleMap stays null until onMapReady runs; drawPoly checks for this.
        mapFragment.getMapAsync(this);

        // Runs on every layout pass, so whenever the width of the hidden barrier text changes the
        // adapter gets the new width for its amount column.
        tvTempBarrierView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int width = tvTempBarrierView.getWidth();
            adapterOrderedItems.setAmountWidth(width);
        });
    }

    /**
     * Shows the progress overlay, then fetches the order with the stored provider id and access
     * token. A non-null successful body goes to setOrderDetails, and anything else hides the
     * overlay with a generic error.
     */
    private void orderDetailsApiCall(int orderId) {
        showProgress(true, null);
        ApiClient.getApiInterface().orderDetailsResponse(
                MyApp.myPref.getproviderId(), MyApp.myPref.getAccessToken(), orderId).enqueue(new Callback<OrderDetailsResponse>() {
            @Override
            public void onResponse(Call<OrderDetailsResponse> call, Response<OrderDetailsResponse> response) {
                Log.d(TAG, "onResponse: " + response);
                if (response.isSuccessful()) {
                    // Stored in a field because openChatActivity and finishChat read the customer
                    // data from it later.
                    orderDetailsResponse = response.body();
                    if (orderDetailsResponse != null) {
                        setOrderDetails(orderDetailsResponse);
                    } else showProgress(false, getString(R.string.api_fail_error));
                } else showProgress(false, getString(R.string.api_fail_error));
            }

            @Override
            public void onFailure(Call<OrderDetailsResponse> call, Throwable t) {
                showProgress(false, getString(R.string.api_fail_error));
                Log.d(TAG, "onFailure======: " + t.getMessage());
            }
        });
    }

    /**
     * Fills the screen from a details response when its status passes CommonUtil.apiStatus;
     * otherwise only shows the message. The overlay is hidden at the end in both cases.
     */
    private void setOrderDetails(OrderDetailsResponse orderDetailsResponse) {
        Log.d(TAG, "setOrderDetails: " + orderDetailsResponse.toString());
        int status = orderDetailsResponse.getStatus();
        String message = CommonUtil.getApiMsg(this, orderDetailsResponse.getMessageCode());

        // The server's status and message code decide whether the body holds order data; on
        // failure the message is shown and no view is changed.
        if (CommonUtil.apiStatus(this, status, message, true)) {
            packageList = orderDetailsResponse.getPackageList();
            Log.d(TAG, "PACKAGE LIST: " + packageList);
            orderId = orderDetailsResponse.getOrderId();
            destinationlatlng = orderDetailsResponse.getDestinationLatLong();
            pickuplatlng = orderDetailsResponse.getPickupLatLong();
            // The route coordinates are stored before the status is applied, because a PROCESSING
            // status asks for directions from them at once.
            orderStatus = CommonUtil.checkOrderStatus(orderDetailsResponse.getOrderStatus());
            // The payment branch further down runs after this call, so for completed orders its
            // button choice overrides the one made here.
            orderStatus(orderStatus, orderDetailsResponse);

            String address = orderDetailsResponse.getDestinationAddress();

            String landmark = orderDetailsResponse.getLandmark();
            String flatNo = orderDetailsResponse.getFlatNo();

            String promocodeName = orderDetailsResponse.getPromocodeName();
            double promocode = orderDetailsResponse.getPromoCodeDiscount();

            // A null landmark becomes empty so the concatenation below never adds the text "null".
            if (TextUtils.isEmpty(landmark))
                landmark = "";

            // The promo code label and value are made visible only for a discount above zero;
            // otherwise their layout visibility is left as it is.
            if (promocode > 0) {
                tvViewOrderPromocode.setVisibility(View.VISIBLE);
                tvViewOrderPromocodeText.setVisibility(View.VISIBLE);
                tvViewOrderPromocodeText.setText(promocodeName);
                tvViewOrderPromocode.setText(CommonUtil.getValueWithCurrency(promocode));
            }

            // Builds the shown address as landmark, flat number, then address. For example,
            // landmark "Park", flat "12" and address "Main St" give "Park,12 ,Main St", while an
            // empty landmark with flat "12" gives ",12 ,Main St".
            if (!TextUtils.isEmpty(flatNo)) {
                landmark += "," + flatNo;
            }

            // If both landmark and flat number are empty, the plain destination address is shown
            // unchanged.
            if (!TextUtils.isEmpty(landmark)) {
                landmark += " ," + address;
                address = landmark;
            }

            double discount = orderDetailsResponse.getDiscount();
            double tip = orderDetailsResponse.getTip();

            tvViewOrdercustomerName.setText(orderDetailsResponse.getCustomerName());
            tvViewOrderContact.setText(orderDetailsResponse.getCustomerContactNo());
            tvcustomerDeliveryAddress.setText(address);
            tvcustomerOrderDate.setText(orderDetailsResponse.getServiceDate());
            tv_customerOrderTime.setText(orderDetailsResponse.getServiceTime());
            tv_viewOrderBookingId.setText(getString(R.string.booking_id_) + orderDetailsResponse.getOrderNo());
            tv_rideDetailTotalValue.setText(CommonUtil.getValueWithCurrency(orderDetailsResponse.getTotalPay()));
            tv_viewOrderTax.setText(CommonUtil.getValueWithCurrency(orderDetailsResponse.getTax()));
            String profileImage = orderDetailsResponse.getCustomerProfileImage();

            // Only the discount label is toggled; the value view is filled just when the discount
            // is positive.
            if (discount > 0) {
                tvViewOrderDiscountText.setVisibility(View.VISIBLE);
                tv_viewOrderDiscount.setText(CommonUtil.getValueWithCurrency(discount));
            } else {
                tvViewOrderDiscountText.setVisibility(View.GONE);
            }

            if (tip > 0) {
                tvViewOrderTipText.setVisibility(View.VISIBLE);
                tvViewOrderTip.setText(CommonUtil.getValueWithCurrency(tip));
            } else {
                tvViewOrderTipText.setVisibility(View.GONE);
            }

            // order type 1 is a scheduled order
            if (orderDetailsResponse.getOrderType() == 1) {
                clScheduleOrderLayout.setVisibility(View.VISIBLE);
                tvScheduleDate.setText(orderDetailsResponse.getScheduleOrderDate());
                tvScheduleTime.setText(orderDetailsResponse.getScheduleOrderTime());
            }


            // The customer image loads only for a non-empty URL; Picasso loads it asynchronously
            // into the view.
            if (!TextUtils.isEmpty(profileImage)) {
                Picasso.get().load(profileImage).into(iv_customerImage);
            }

            orderPaymentType = orderDetailsResponse.getOrderPaymentType();
            String paymentType = CommonUtil.getPaymentType(this, orderPaymentType);
            tvViewOrderPaymentTypeValue.setText(paymentType);
            orderPaymentStatus = orderDetailsResponse.getOrderPaymentStatus();
            int settleText;
            // Payment state and its buttons apply only to completed orders; for any other status
            // the payment status view is hidden.
            if (orderStatus == OrderStatus.COMPLETED) {
                tvViewOrderPaymentStatus.setVisibility(View.VISIBLE);
                // A provider settle status of 1 shows "settle"; any other value shows "unsettle".
                settleText = orderDetailsResponse.getProviderPaySettleStatus() == 1 ? R.string.settle : R.string.unsettle;
                tvViewOrderPaymentStatusValue.setText(getString(settleText));

                // Three cases: unpaid (status 0) offers payment collection, paid but not yet rated
                // offers the review, and paid and rated hides the row.
                if (orderPaymentStatus == 0) {
                    setActionButtons(true, getString(R.string.collect_payment), null);
                    isPaymentComplete = false;
                } else if (orderDetailsResponse.getProviderRatingStatus() == 0) {
                    // Setting this flag makes the next positive click open the rating dialog
                    // instead of calling progressOrder.
                    isPaymentComplete = true;
                    setActionButtons(true, getString(R.string.review_user), null);
                } else {
                    setActionButtons(false, getString(R.string.review_user), null);
                }

            } else {
                tvViewOrderPaymentStatus.setVisibility(View.GONE);
            }

            Log.d(TAG, "Lat:Long : " + destinationlatlng);
            // Passes the package list, the service category name and the current barrier width, so
            // the amount column is sized even before the layout listener fires again.
            adapterOrderedItems.updateData(packageList, orderDetailsResponse.getServiceCatName(), tvTempBarrierView.getWidth());

        } else {
            showToast(message);
        }
        // Details handling always ends with the overlay hidden, whether the data was shown or an
        // error message was.
        rlProgressbarFull.setVisibility(View.GONE);
    }

    /**
     * Creates the adapter empty with a vertical list layout; items arrive later through
     * updateData.
     */
    private void prepareOrderedItemList() {
        adapterOrderedItems = new AdapterOrderedItems();
        rvViewOrderItems.setLayoutManager(new LinearLayoutManager(this));
        if (adapterOrderedItems != null) rvViewOrderItems.setAdapter(adapterOrderedItems);
    }


    /**
     * One handler for the back arrow, directions card, chat row and both action buttons,
     * dispatched on the view id.
     */
    @OnClick({R.id.iv_toolbar_back, R.id.card_getDirection, R.id.ll_viewOrderChat, R.id.tv_viewOrderDetail_negative, R.id.tv_viewOrderDetail_positive})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_toolbar_back:
                onBackPressed();
                break;

            // Until the details have loaded there is no destination, so the directions card does
            // nothing.
            case R.id.card_getDirection:
                if (destinationlatlng != null)
                    CommonUtil.navigateRunningRide(this, destinationlatlng);
                break;

            case R.id.ll_viewOrderChat:
                openChatActivity();
                break;

            // The negative button is only visible with a label, which orderStatus gives just for
            // NEW, so rejection is offered only for new orders.
            case R.id.tv_viewOrderDetail_negative:
                showRejectDialog(orderId);
                break;

            case R.id.tv_viewOrderDetail_positive:
                //progress order
                if (isPaymentComplete) showRatingDialog();
                else progressOrder();

                break;
        }
    }

    /**
     * Starts chat with the customer from the loaded order details, passing the provider's id and
     * name from preferences as the local side. Does nothing before details arrive.
     */
    private void openChatActivity() {
        if (orderDetailsResponse == null) return;
        Intent chatIntent = new Intent(this, ChattingActivity.class);
        String providerName = MyApp.myPref.getproviderName();
        chatIntent.putExtra("keyDriverId", MyApp.myPref.getproviderId());
        chatIntent.putExtra("keyDriverName", providerName);
        chatIntent.putExtra("keyIsFromChatHistory", false);
        chatIntent.putExtra("keyChatWithFCMToken", orderDetailsResponse.getCustomerFcmToken());
        chatIntent.putExtra("keyChatWithId", orderDetailsResponse.getCustomerId());
        chatIntent.putExtra("keyChatWithName", orderDetailsResponse.getCustomerName());
        chatIntent.putExtra("keyChatWithImage", orderDetailsResponse.getCustomerProfileImage());
        chatIntent.putExtra("keyChatWithServicesName", getString(R.string.customer));
        startActivity(chatIntent);
    }

    /**
     * Shows the rating dialog; on submit it closes the dialog and sends the value and review for
     * the current order.
     */
    private void showRatingDialog() {
        new DialogRideRatingUtil(this).setOnRideRatingListener((value, review, dialog) -> {
            dialog.dismiss();
            giveRating(orderId, value, review);
        }).show();
    }

    private void rejectOrder(int orderID, String reason) {
        // updateOrderStatus also stops the ringtone for a rejection.
        updateOrderStatus(orderID, ChangeOrderStatus.CHANGE_ORDER_REJECT, reason);
    }


    /**
     * Sends the status code that follows the current status. For a completed order it collects
     * payment only while the payment status is 0.
     */
    private void progressOrder() {
        Log.d(TAG, "progressOrder: " + orderStatus);
        // the current status decides which status code is sent next
        switch (orderStatus) {
            case NEW:
                updateOrderStatus(orderId, ChangeOrderStatus.CHANGE_ORDER_ACCEPT);
                break;

            case ACCEPTED:
            case SCHEDULE_ACCEPTED:
                updateOrderStatus(orderId, ChangeOrderStatus.ONGOING_ORDER);
                break;

            case PROCESSING:
                updateOrderStatus(orderId, ChangeOrderStatus.ARRIVED_ORDER);
                break;

            case PROCESSING_ARRIVED:
                updateOrderStatus(orderId, ChangeOrderStatus.CHANGE_ORDER_START_PROCESSING);
                break;

            case PROCESSING_START_WORK:
                updateOrderStatus(orderId, ChangeOrderStatus.CHANGE_ORDER_COMPLETED);
                break;

            // A completed order with payment already made does nothing here; that case is handled
            // by the rating flow through isPaymentComplete.
            case COMPLETED:
                if (orderPaymentStatus == 0)
                    collectPayment(orderId);
                break;
        }
    }

    /**
     * Status change without a reason; only rejection passes one.
     */
    private void updateOrderStatus(int orderId, int status) {
        updateOrderStatus(orderId, status, null);
    }

    /**
     * Shows progress, checks connectivity, then posts the new status. A non-null body goes to
     * homeOrderResponse, and any other outcome hides the overlay with an error.
     */
    private void updateOrderStatus(int orderId, int status, String reason) {
        showProgress(true, null);
        // Without a connection the overlay is hidden at once with a no-internet message, and no
        // request is sent.
        if (!CommonUtil.isInternetConnected(this)) {
            showProgress(false, getString(R.string.no_internet));
            return;
        }
        ApiClient.getApiInterface().updateOrderStatus(MyApp.myPref.getproviderId(), MyApp.myPref.getAccessToken(),
                orderId, status, reason).enqueue(new Callback<HomeResponse>() {
            @Override
            public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {
                Log.d(TAG, "onResponse: " + response);
                if (response.isSuccessful()) {
                    HomeResponse newOrderList = response.body();
                    Log.d(TAG, "body: " + newOrderList);
                    if (newOrderList != null) {
                        homeOrderResponse(newOrderList);
                        // Accepting or rejecting ends the incoming order ring; later steps leave
                        // the player alone.
                        if (ChangeOrderStatus.CHANGE_ORDER_ACCEPT == status || ChangeOrderStatus.CHANGE_ORDER_REJECT == status) {
                            stopRing();
                        }

                    } else showProgress(false, getString(R.string.api_fail_error));
                } else showProgress(false, getString(R.string.api_fail_error));
            }

            @Override
            public void onFailure(Call<HomeResponse> call, Throwable t) {
                showProgress(false, getResources().getString(R.string.api_fail_error));
            }
        });
    }

    /**
     * On success it hands the server's order list back to the caller through the result intent and
     * reloads the details, which redraws the screen and hides the overlay. On failure it shows the
     * server's message.
     */
    private void homeOrderResponse(HomeResponse homeResponse) {
        int status = homeResponse.getStatus();
        String message = CommonUtil.getApiMsg(this, homeResponse.getMessageCode());

        if (CommonUtil.apiStatus(this, status, message, true)) {
            // The returned HomeResponse is put on this activity's own intent and set as the
            // result, so the opening screen can refresh its list.
            setResult(RESULT_OK, getIntent().putExtra("OrderList", homeResponse));
            orderDetailsApiCall(orderId);
        } else {
            // Even when the change is refused, a server status of cancelled or completed means the
            // shown order is out of date, so the details are reloaded.
            int orderStatus = homeResponse.getOrderStatus();
            if (orderStatus == ChangeOrderStatus.CHANGE_ORDER_CANCLE || orderStatus == ChangeOrderStatus.CHANGE_ORDER_COMPLETED) {
                orderDetailsApiCall(orderId);
            }
            showProgress(false, message);
        }
    }


    /**
     * Called once the map fragment's GoogleMap is ready; only stores it for drawPoly.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.d(TAG, "onMapReady: ===" + googleMap.toString());
        this.googleMap = googleMap;
    }

    /**
     * true shows the full-screen overlay; false hides it and passes the message to the snackbar
     * helper.
     */
    private void showProgress(boolean isShow, String message) {
        if (isShow) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            showToast(message);
        }
    }

    /**
     * The snackbar is anchored to the toolbar title view.
     */
    private void showToast(String message) {
        CommonUtil.snackBarToast(tvToolbarTitle, message);
    }

    /**
     * Leaving the screen also silences any incoming order ring.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stopRing();
    }

    /**
     * Stops and releases the shared player that MainActivity uses for the order ring, and clears
     * the static reference so it is not used after release. A player that is not playing is left
     * as it is.
     */
    private void stopRing() {
        if (MainActivity.mMediaPlayer != null && MainActivity.mMediaPlayer.isPlaying()) {
            MainActivity.mMediaPlayer.stop();
            MainActivity.mMediaPlayer.release();
            MainActivity.mMediaPlayer = null;
        }
    }

    /**
     * Asks for a rejection reason; only a positive click with a non-empty reason rejects the
     * order. The dialog closes on either button.
     */
    private void showRejectDialog(int orderId) {
        simpleDialog.setTitle(getString(R.string.reject_order))
                .setMessage(getString(R.string.sure_to_reject))
                .setPositiveButton(getString(R.string.ok))
                .setInputFiled(getString(R.string.enter_reason))
                .setButtonClickListener((isPositive, reason) -> {
                    if (!TextUtils.isEmpty(reason) && isPositive) {
                        rejectOrder(orderId, reason);
                    }
                    // Runs for both buttons and for an empty reason, so the dialog always closes
                    // after a click.
                    simpleDialog.show(false);
                }).setNegativeButton(getString(R.string.cancel)).show(true);
    }

    /**
     * Shows progress, checks connectivity, then sends the rating and review for the order. If the
     * server accepts them, the button row is hidden so the customer cannot be rated twice.
     */
    private void giveRating(int orderId, float rating, String review) {
        showProgress(true, null);
        if (!CommonUtil.isInternetConnected(this)) {
            showProgress(false, getString(R.string.no_internet));
            return;
        }

        ApiClient.getApiInterface().giveRating(MyApp.myPref.getproviderId(), MyApp.myPref.getAccessToken(),
                orderId, rating, review).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                // The error text is the default and is cleared only on accepted responses, so each
                // failure path ends with an error message.
                String message = getString(R.string.api_fail_error);
                if (response.isSuccessful()) {
                    BaseModel model = response.body();
                    if (null != model) {
                        message = CommonUtil.getApiMsg(ViewOrderActivity.this, model.getMessageCode());
                        int status = model.getStatus();
                        if (CommonUtil.apiStatus(ViewOrderActivity.this, status, message, false)) {
                            //api success
                            setActionButtons(false, getString(R.string.review_user), null);

                            // A null message hides the overlay without an error after a successful
                            // rating.
                            message = null;
                        }
                    }
                }
                showProgress(false, message);
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                showProgress(false, getString(R.string.api_fail_error));
            }
        });

    }


    /**
     * Shows progress, checks connectivity, then asks the server to mark the order's payment
     * collected. homeOrderResponse then reloads the details, which move the button to the review
     * step.
     */
    private void collectPayment(int orderId) {
        showProgress(true, null);
        if (!CommonUtil.isInternetConnected(this)) {
            showProgress(false, getString(R.string.no_internet));
            return;
        }
        ApiClient.getApiInterface().collectPayment(MyApp.myPref.getproviderId(), MyApp.myPref.getAccessToken(),
                orderId).enqueue(new Callback<HomeResponse>() {
            @Override
            public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {
                Log.d(TAG, "onResponse: " + response);
                String message = getString(R.string.api_fail_error);
                if (response.isSuccessful()) {
                    HomeResponse newOrderList = response.body();
                    Log.d(TAG, "body: " + newOrderList);
                    if (newOrderList != null) {
                        homeOrderResponse(newOrderList);
                        // Once homeOrderResponse has the body, it shows its own messages, so the
                        // generic error is cleared here.
                        message = null;
                    }
                }
                showProgress(false, message);
            }

            @Override
            public void onFailure(Call<HomeResponse> call, Throwable t) {
                showProgress(false, getResources().getString(R.string.api_fail_error));
            }
        });
    }

    /**
     * Hides the chat card, then, if details have loaded, deletes the message thread and the
     * provider's conversation entry for this customer from Firebase Realtime Database.
     */
    private void finishChat() {
        cardChat.setVisibility(View.GONE);
        // Without details there is no customer id, so only the card is hidden.
        if (orderDetailsResponse == null) return;
        String senderId = "p_" + MyApp.myPref.getproviderId();
        String receiverId = "u_" + orderDetailsResponse.getCustomerId();
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();

        // The thread key joins the prefixed ids, for example provider 7 and customer 42 give
        // "p_7_u_42" under chat/messages.
        DatabaseReference messagesReference = firebaseDatabase.getReference()
                .child("chat").child("messages").child(senderId + "_" + receiverId);
        if (null != messagesReference) messagesReference.removeValue();


        DatabaseReference sender = firebaseDatabase.getReference().child("chat")
                .child("users").child(senderId);
        if (null != sender) {
            // A one-time read of the provider's conversation entries, used to find the one
            // pointing at this customer.
            sender.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    for (DataSnapshot childSnapshot : snapshot.getChildren()) {
                        Object temp = childSnapshot.child("receiver_id").getValue();
                        String currentReceiverId = temp == null ? "" : temp.toString();
                        // Entries without a receiver_id compare as empty strings and are skipped.
                        if (currentReceiverId.equals(receiverId)) {
                            DatabaseReference reference = childSnapshot.getRef();
                            reference.removeValue();
                            // Only the first matching conversation entry is removed.
                            break;
                        }
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {

                }
            });
        }
    }

    /**
     * Clears the static flag, so other classes see no order detail screen open after this activity
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isViewOrderOpen = false;
    }
}
