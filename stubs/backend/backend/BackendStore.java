package backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: the in-memory store of the test double that replaces the app's real server
 * (which can't be had here). It is loaded from stubs/backend/data.json and keeps every change in
 * memory only. Field names follow the data file's snake_case keys.
 */
public class BackendStore {

    public static class Country {
        public int countryId;
        public String countryName;
        public String countryCode;
    }

    public static class Currency {
        public int currencyId;
        public String currencyName;
        public String currencySymbol;
    }

    public static class DocumentType {
        public int documentId;
        public String documentName;
    }

    public static class PackageCategory {
        public int categoryId;
        public String categoryName;
    }

    public static class ServiceCategory {
        public int serviceCatId;
        public String serviceCatName;
        public List<Integer> documentIds = new ArrayList<>();
        public List<PackageCategory> packageCategories = new ArrayList<>();
    }

    public static class Place {
        public String placeId;
        public String name;
        public String address;
        public double lat;
        public double lng;
    }

    public static class Customer {
        public int customerId;
        public String name;
        public String contactNumber;
        public String profileImage;
        public String fcmToken;
        public String address;
        public String flatNo;
        public String landmark;
        public double lat;
        public double lng;
    }

    public static class Bank {
        public String accountNumber = "";
        public String holderName = "";
        public String bankName = "";
        public String bankLocation = "";
        public String paymentEmail = "";
        public String bicSwiftCode = "";
    }

    public static class Package {
        public int packageId;
        public int categoryId;
        public String packageName;
        public String packageDescription;
        public double packagePrice;
        public int maxBookQuantity;
        /** 1 on, 0 off. */
        public int packageStatus;
    }

    public static class UploadedDocument {
        public int documentId;
        /** File name under /files/ on this server. */
        public String documentFile;
        /** Approval code as CommonUtil.serviceStatus reads it: 0 pending, 1 approved, 2 blocked, 3 rejected. */
        public int documentStatus;
    }

    public static class ProviderService {
        public int providerServiceId;
        public int serviceCatId;
        /** Approval code as CommonUtil.serviceStatus reads it: 0 pending, 1 approved, 2 blocked, 3 rejected. */
        public int serviceStatus;
        /** 1 on, 0 off. */
        public int currentStatus;
        public List<Package> packages = new ArrayList<>();
        public List<UploadedDocument> documents = new ArrayList<>();
    }

    public static class Provider {
        public int providerId;
        public String name = "";
        public String email = "";
        public String contactNumber = "";
        /** Null for an account made by a social login. */
        public String password;
        /** "email", "facebook" or "google". */
        public String loginType = "email";
        public String loginId = "";
        public String accessToken = "";
        public int providerVerified;
        /** 1 active; otherwise the API status every call answers with (3 blocked, 6 rejected, 7 suspended, 8 deactivated). */
        public int accountStatus = 1;
        /** Approval shown by home's provider_status: 1 approved, 0 awaiting approval. */
        public int providerStatus;
        /** 1 online, 0 offline. */
        public int currentStatus;
        public int gender;
        public int serviceRadius;
        /** File name under /files/ on this server, or empty. */
        public String profileImage = "";
        public String address = "";
        public String landmark = "";
        public double lat;
        public double lng;
        public String selectLanguage = "";
        public String selectCountryCode = "";
        public String selectCurrency = "";
        public String deviceToken = "";
        public Bank bank = new Bank();
        public List<ProviderService> services = new ArrayList<>();
        /** The last one-time code sent by "SMS"; null when none is pending. */
        public String otp;
    }

    public static class OrderItem {
        public int packageId;
        public int numOfItems;
        /** Copied from the package when the store is loaded, so later package edits do not change the order. */
        public String packageName;
        public String categoryName;
        public double priceForOne;
    }

    public static class Order {
        public int orderId;
        public long orderNo;
        public int providerId;
        public int providerServiceId;
        public int customerId;
        /** Codes of CommonUtil.checkOrderStatus: 1 new ... 9 completed, 10 failed. */
        public int orderStatus;
        /** 1 scheduled, 0 now. */
        public int orderType;
        /** "yyyy-MM-dd HH:mm:ss" */
        public String serviceDateTime;
        public String scheduleOrderDateTime;
        /** 1 cash, 2 card, 3 wallet. */
        public int orderPaymentType;
        public int orderPaymentStatus;
        public int providerRatingStatus;
        public int providerPaySettleStatus;
        public List<OrderItem> items = new ArrayList<>();
        public double tax;
        public double tip;
        public double discount;
        public String promocodeName = "";
        public double promoCodeDiscount;
        public String reason;
        public double rating;
        public String ratingComment;
    }

    public static class StoredFile {
        public final String contentType;
        public final byte[] bytes;

        public StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** The data file's shape. */
    private static class Data {
        List<Country> countries = new ArrayList<>();
        List<Currency> currencies = new ArrayList<>();
        List<DocumentType> documents = new ArrayList<>();
        List<ServiceCategory> serviceCategories = new ArrayList<>();
        Map<String, String> files = new LinkedHashMap<>();
        List<Place> places = new ArrayList<>();
        List<Customer> customers = new ArrayList<>();
        List<Provider> providers = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
    }

    public final List<Country> countries;
    public final List<Currency> currencies;
    public final List<DocumentType> documentTypes;
    public final List<ServiceCategory> serviceCategories;
    public final List<Place> places;
    public final List<Customer> customers;
    public final List<Provider> providers;
    public final List<Order> orders;
    public final Map<String, StoredFile> files = new LinkedHashMap<>();

    private int nextProviderId, nextProviderServiceId, nextPackageId;

    public BackendStore(Path dataFile) throws IOException {
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        Data data;
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        }
        countries = data.countries;
        currencies = data.currencies;
        documentTypes = data.documents;
        serviceCategories = data.serviceCategories;
        places = data.places;
        customers = data.customers;
        providers = data.providers;
        orders = data.orders;
        data.files.forEach((name, base64) -> files.put(name, new StoredFile(contentTypeOf(name), Base64.getDecoder().decode(base64))));

        for (Provider p : providers) {
            nextProviderId = Math.max(nextProviderId, p.providerId);
            for (ProviderService s : p.services) {
                nextProviderServiceId = Math.max(nextProviderServiceId, s.providerServiceId);
                for (Package pk : s.packages) nextPackageId = Math.max(nextPackageId, pk.packageId);
            }
        }
        for (Order o : orders) {
            ProviderService service = providerService(provider(o.providerId), o.providerServiceId);
            for (OrderItem item : o.items) {
                Package pk = service == null ? null : packageOf(service, item.packageId);
                if (pk != null && item.packageName == null) {
                    item.packageName = pk.packageName;
                    item.priceForOne = pk.packagePrice;
                    PackageCategory category = packageCategory(service.serviceCatId, pk.categoryId);
                    item.categoryName = category == null ? "" : category.categoryName;
                }
            }
        }
    }

    public static String contentTypeOf(String fileName) {
        String lower = fileName.toLowerCase();
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    public int newProviderId() {
        return ++nextProviderId;
    }

    public int newProviderServiceId() {
        return ++nextProviderServiceId;
    }

    public int newPackageId() {
        return ++nextPackageId;
    }

    public Provider provider(int providerId) {
        for (Provider p : providers) if (p.providerId == providerId) return p;
        return null;
    }

    public Provider providerByEmail(String email) {
        if (email == null || email.isBlank()) return null;
        for (Provider p : providers) if (email.trim().equalsIgnoreCase(p.email)) return p;
        return null;
    }

    /** Phone numbers match on their digits alone, so "+66 81-234 5678" finds "+66812345678". */
    public Provider providerByPhone(String phone) {
        String digits = digits(phone);
        if (digits.isEmpty()) return null;
        for (Provider p : providers) if (digits.equals(digits(p.contactNumber))) return p;
        return null;
    }

    public Provider providerBySocialId(String loginType, String loginId) {
        for (Provider p : providers)
            if (loginType.equals(p.loginType) && loginId.equals(p.loginId)) return p;
        return null;
    }

    public static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    public ServiceCategory serviceCategory(int serviceCatId) {
        for (ServiceCategory c : serviceCategories) if (c.serviceCatId == serviceCatId) return c;
        return null;
    }

    public PackageCategory packageCategory(int serviceCatId, int categoryId) {
        ServiceCategory c = serviceCategory(serviceCatId);
        if (c != null) for (PackageCategory pc : c.packageCategories) if (pc.categoryId == categoryId) return pc;
        return null;
    }

    public DocumentType documentType(int documentId) {
        for (DocumentType d : documentTypes) if (d.documentId == documentId) return d;
        return null;
    }

    public ProviderService providerService(Provider p, int providerServiceId) {
        if (p != null) for (ProviderService s : p.services) if (s.providerServiceId == providerServiceId) return s;
        return null;
    }

    public Package packageOf(ProviderService s, int packageId) {
        for (Package pk : s.packages) if (pk.packageId == packageId) return pk;
        return null;
    }

    public UploadedDocument uploaded(ProviderService s, int documentId) {
        for (UploadedDocument d : s.documents) if (d.documentId == documentId) return d;
        return null;
    }

    public Customer customer(int customerId) {
        for (Customer c : customers) if (c.customerId == customerId) return c;
        return null;
    }

    public Order order(int orderId) {
        for (Order o : orders) if (o.orderId == orderId) return o;
        return null;
    }

    public Place place(String placeId) {
        for (Place p : places) if (p.placeId.equals(placeId)) return p;
        return null;
    }

    /** The provider's orders, newest service date first. */
    public List<Order> ordersOf(int providerId) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) if (o.providerId == providerId) list.add(o);
        list.sort((a, b) -> b.serviceDateTime.compareTo(a.serviceDateTime));
        return list;
    }
}
