// Backend stand-in: a small working replacement of the app's PHP server, written from the app's callers.
// A plain JDK HTTP server on 127.0.0.1 serving GET <base>/rahultravels_api/<name>.php (login.php: a POST form), the payment hash
// (booking_api/getHashCode.php) and the web pages the app opens, from in-memory state seeded from backend-data.json.
// It makes each OTP itself and checks the code the app sends back; OTPs go to a printed outbox instead of
// an SMS gateway. Its payment page answers unpaid.
// Start: Backend.start(port) (0 = a free port) or main(port); point Global_data.BASE_URL at baseUrl().
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Each request is handled under one lock on this object. Paths containing /booking_api/ get the
 * payment hash. Paths containing /rahultravels_api/ go to api with the decoded query, plus the
 * form body for login.php. Any other path gets an HTML page. api and page pick their reply by the
 * last path segment; a name either of them does not know gives null, sent as status 404 with body
 * {}, and a RuntimeException becomes a 200 JSON reply with success FALSE and the exception text.
 * Every api call is also appended to calls. A travel search stores each priced quote under a fresh
 * Sno, and the booking-detail and booking-insert calls look that Sno up, so a quote must be
 * searched before it can be booked; offers are found by their id instead.
 */
public class Backend extends Store {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private HttpServer server;
    public final List<String> calls = list();

    public static Backend start(int port) {
        try {
            Backend b = new Backend();
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            b.server.createContext("/", b::handle);
            b.server.start();
            b.base = "http://127.0.0.1:" + b.server.getAddress().getPort() + "/app/";
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() { return base; }

    public void stop() { server.stop(0); }

    public static void main(String[] args) throws InterruptedException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in running; set Global_data.BASE_URL to " + b.baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), name = path.substring(path.lastIndexOf('/') + 1), type = "application/json; charset=utf-8";
        byte[] in = ex.getRequestBody().readAllBytes();
        Object reply;
        try {
            synchronized (this) {
                if (path.contains("/booking_api/")) reply = hash(new String(in, StandardCharsets.UTF_8));
                else if (path.contains("/rahultravels_api/")) {
                    Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
                    if (name.equals("login.php")) q.putAll(parse(new String(in, StandardCharsets.UTF_8)));
                    reply = api(name, q);
                }
                else {
                    reply = page(name, parse(ex.getRequestURI().getRawQuery()));
                    type = "text/html; charset=utf-8";
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = o("success", "FALSE", "msg", "Server error: " + e);
        }
        byte[] out = (reply == null ? "{}" : reply instanceof String && type.startsWith("text") ? (String) reply : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(reply == null ? 404 : 200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    Object api(String name, Map<String, String> q) {
        calls.add(name + "?" + new TreeMap<>(q));
        String mob = q.getOrDefault("mobileno", "");
        Map<String, String> u;
        switch (name) {
            case "login.php":
                u = find(users, "mobile", q.get("username"));
                if (u == null || u.get("password").isEmpty() || !u.get("password").equals(q.get("password"))) return o("Login", List.of(o("code", "FALSE")));
                return login(u, q.get("fb_token"));
            case "login_with_otp.php":
                u = find(users, "mobile", q.get("mobile"));
                if (u == null || !otps.remove(q.get("mobile"), q.getOrDefault("otp_no", ""))) return o("Login", List.of(o("code", "FALSE")));
                return login(u, q.get("fb_token"));
            case "send_otp.php":
                if (find(users, "mobile", q.get("mobile_no")) == null) return o("success", "FALSE", "msg", "Mobile number is not registered");
                return sendOtp(q);
            case "send_otp_new.php":
                if (!q.getOrDefault("mobile_no", "").matches("\\d{10}")) return o("success", "FALSE", "msg", "Please enter a valid mobile number");
                return sendOtp(q);
            case "check_register.php":
                return register(q);
            case "forgot_password.php":
                u = find(users, "mobile", q.get("mobile"));
                if (u == null) return o("Result", List.of(o("code", "FALSE")));
                if (u.get("password").isEmpty()) u.put("password", String.format("%06d", (int) (Math.random() * 1e6)));
                sms(u.get("mobile"), "", "Your password is " + u.get("password"));
                return o("Result", List.of(o("code", "TRUE")));
            case "client_data.php":
                u = find(users, "sno", q.get("cus_id"));
                if (u == null) u = find(users, "mobile", mob);
                return o("Client Data", u == null ? List.of() : List.of(o("Name", u.get("name"), "mobileno", u.get("mobile"), "Email", u.get("email"),
                        "Gst_No", u.get("gst_no"), "address", u.get("address"), "City", u.get("city"), "State", u.get("state"),
                        "show_prime", prime(u) ? "0" : "1", "prime_member", prime(u) ? "1" : "0",
                        "prime_start_date", u.get("prime_start"), "prime_end_date", u.get("prime_end"))));
            case "client_dataup.php":
                return updateProfile(q);
            case "get_crm_manager.php":
                if ("get_manager".equals(q.get("tag"))) {
                    List<Object> l = new ArrayList<>();
                    for (JsonElement e : arr("managers")) {
                        JsonObject m = e.getAsJsonObject();
                        l.add(o("Name", s(m, "name"), "user_id", s(m, "id"), "facebook_id", s(m, "facebook"), "manager_mobile", s(m, "mobile")));
                    }
                    return o("success", "TRUE", "Result", l);
                }
                u = find(users, "mobile", q.get("mobile"));
                if (u == null || jfind("managers", q.get("manager_id")) == null) return o("success", "FALSE", "msg", "Unknown customer or manager");
                u.put("manager", q.get("manager_id"));
                return o("success", "TRUE", "msg", "Manager changed");
            case "customer_version_update.php":
                double version;
                try { version = Double.parseDouble(q.get("app_version")); } catch (RuntimeException e) { version = 0; }
                return o("Update version", version < Double.parseDouble(c("app_version")) ? "0" : "1");
            case "get_call_number.php":
                return o("data", List.of(o("mobileno", c("support_number"))));
            case "get_call_request.php": {
                List<Object> a = new ArrayList<>(), b = new ArrayList<>();
                for (JsonElement e : arr("callback_contacts")) a.add(o("Name", e.getAsString()));
                for (JsonElement e : arr("questions")) b.add(o("question", s(e.getAsJsonObject(), "question"), "answer", s(e.getAsJsonObject(), "answer")));
                return o("success", "TRUE", "data", a, "success1", "TRUE", "data1", b);
            }
            case "callrequest.php":
                if (!q.getOrDefault("mobile", "").matches("\\d{10}")) return o("success", "FALSE", "msg", "Please enter a valid mobile number");
                callRequests.add(r("mobile", q.get("mobile"), "name", q.get("name"), "address", q.get("address"), "msg", q.get("msg"),
                        "contact_name", q.get("contact_name"), "date", LocalDate.now().format(DMY)));
                return o("success", "TRUE", "msg", "We will call you back");
            case "reward_api.php":
                return reward(q);
            case "rmony_balance_view.php":
                u = find(users, "mobile", mob);
                return o("Rmoney Bal", List.of(u == null ? o("code", "FALSE", "rmoney_bal", "0") : o("code", "TRUE", "rmoney_bal", u.get("rmoney"))));
            case "registration_fees.php": {
                long[] y = fee(c2("yearly_type")), l = fee(c2("lifetime_type"));
                return o("Client Data", List.of(o("yearly", "" + y[2], "yearlyType", c2("yearly_type"), "Lifetime", "" + l[2], "life_time_type", c2("lifetime_type"),
                        "net_yearly", "" + y[0], "net_lifetime", "" + l[0], "gst_amt_yealy", "" + y[1], "gst_amt_lifetime", "" + l[1])));
            }
            case "prime_member.php":
                return primeMember(q);
            case "prime_detail.php": {
                Map<String, String> p = member(q.get("mobile_no"));
                if (p == null) return o("success", "FALSE", "msg", "Not a prime member", "data", List.of());
                return o("success", "TRUE", "data", List.of(o("Mobile No", p.get("mobile"), "Name", p.get("name"), "Email", p.get("email"),
                        "Address", p.get("address"), "State", p.get("state"), "City", p.get("city"), "membership_type", p.get("membership_type"))));
            }
            case "from_city.php":
            case "offer_from_city.php": {
                List<Object> a = new ArrayList<>();
                for (JsonElement e : arr("cities")) {
                    String id = s(e.getAsJsonObject(), "id");
                    if (!destinations(id).isEmpty()) a.add(o("Name", city(id), "city_id", id));
                }
                return o("From", a);
            }
            case "to_city.php":
            case "get_to_city.php":
            case "offer_to_city.php":
            case "taxi_to_city.php": {
                List<Object> a = new ArrayList<>();
                for (String id : destinations(q.get("cityid"))) a.add(o("Name", city(id), "city_id", id));
                return o(name.equals("taxi_to_city.php") ? "data" : "From", a);
            }
            case "from_local_city.php": {
                List<Object> a = new ArrayList<>();
                for (JsonElement e : arr("cities")) if (e.getAsJsonObject().has("local")) a.add(o("Name", s(e.getAsJsonObject(), "name"), "city_id", s(e.getAsJsonObject(), "id")));
                return o("From", a);
            }
            case "from_local_pricetype.php": {
                JsonObject city = jfind("cities", q.get("cityid"));
                List<Object> a = new ArrayList<>();
                for (JsonElement e : arr("packages")) {
                    JsonObject p = e.getAsJsonObject();
                    if (city != null && city.has("local") && (vehicle(q.get("vehicleid")) == null || p.getAsJsonObject("rates").has(q.get("vehicleid"))))
                        a.add(o("code", "TRUE", "Name", s(p, "name"), "Price Id", s(p, "id")));
                }
                return o("Local Vehicle", a.isEmpty() ? List.of(o("code", "FALSE")) : a);
            }
            case "from_local_vehicle.php": {
                List<Object> a = new ArrayList<>();
                for (JsonElement e : arr("vehicles")) a.add(o("Name", s(e.getAsJsonObject(), "name"), "Vehicle Id", s(e.getAsJsonObject(), "id")));
                return o("Local Vehicle", a);
            }
            case "get_taxi_info.php": {
                JsonObject rt = route(q.get("from_id"), q.get("to_id"));
                if (rt == null) return o("data", List.of(o("code", "FALSE", "t_limit", "-", "km_limit", "-", "fare", "No share taxi on this route")));
                return o("data", List.of(o("code", "TRUE", "t_limit", s(rt, "hours") + " Hours", "km_limit", s(rt, "km"), "fare", "" + l(rt, "km") * n("share_rate_per_km"))));
            }
            case "travel_search_new_backup_03nov23.php":
                return search(q);
            case "booking_backup_19dec23.php": {
                if ("Offer".equals(q.get("type"))) {
                    Map<String, String> of = find(offers, "id", q.get("sno"));
                    return o("booking", List.of(of == null || of.get("booked").equals("1") ? o("code", "FALSE") : offerDetail(of)));
                }
                Map<String, String> qt = quotes.get(q.getOrDefault("sno", ""));
                return o("booking", List.of(qt == null ? o("code", "FALSE") : detail(qt, find(users, "mobile", mob))));
            }
            case "booking_insert_sh.php":
                return insert(q);
            case "booking_list.php":
            case "edit_cancel_list_api.php":
            case "trip_list.php":
            case "billing_list.php":
                return lists(name, q, find(users, "mobile", mob));
            case "monthly_summary.php":
                return summary(find(users, "mobile", mob));
            case "get_cancel_amt.php":
            case "get_modify_amount.php": {
                Map<String, String> b = find(bookings, "sno", q.get("id"));
                if (b == null || !b.get("status").matches("Confirmed|Not Confirmed|Trip_Created")) return o("data", List.of(), "msg", "Booking cannot be changed");
                double h = hoursLeft(b);
                long fare = num(q.get("fare")) > 0 ? num(q.get("fare")) : num(b.get("amount"));
                return o("data", List.of(o("hour", "" + (long) Math.floor(h), "Amount", "" + charge(name.startsWith("get_cancel") ? CANCEL : MODIFY, h, fare), "ttime", b.get("pickup_time"))));
            }
            case "booking_modify.php":
                return modify(q);
            case "show_offer.php": {
                List<Object> a = offerRows(null, null);
                return o("Offerlist", a.isEmpty() ? List.of(o("code", "FALSE")) : a);
            }
            case "add_offers.php":
                return addOffer(q);
            case "offer_request.php":
                Map<String, String> req = new TreeMap<>(q);
                req.put("date", LocalDate.now().format(DMY));
                offerRequests.add(req);
                return o("success", "TRUE", "msg", "Request received");
            case "feedback.php": {
                u = find(users, "mobile", q.get("mobile"));
                Map<String, String> b = find(bookings, "sno", q.get("sno"));
                if (u == null || b == null || !b.get("customer").equals(u.get("sno"))) return o("success", "FALSE", "msg", "Booking not found");
                feedback.add(new TreeMap<>(q));
                return o("success", "TRUE", "msg", "Thank you for your feedback");
            }
            case "success.php":
                return receipt(q);
            default:
                return null;
        }
    }

    private Object login(Map<String, String> u, String token) {
        JsonObject m = jfind("managers", u.get("manager"));
        if (token != null) u.put("fb_token", token);
        return o("Login", List.of(o("code", "TRUE", "Name", u.get("name"), "Email", u.get("email"), "Mobile No", u.get("mobile"),
                "crm_name", m == null ? "" : s(m, "name"), "crm_mobile", m == null ? "" : s(m, "mobile"), "crm_fb", m == null ? "" : s(m, "facebook"),
                "sno", u.get("sno"), "prime", prime(u) ? "TRUE" : "FALSE")));
    }

    private Object sendOtp(Map<String, String> q) {
        String m = q.get("mobile_no"), otp = String.format("%04d", RANDOM.nextInt(10000));
        sms(m, otp, "Your OTP is " + otp + ". Do not share it with anyone.");
        return o("success", "TRUE", "msg", "OTP sent to " + m);
    }

    private Object register(Map<String, String> q) {
        String m = q.getOrDefault("mobiles", ""), name = q.getOrDefault("name", "").trim();
        if (find(users, "mobile", m) != null) return o("success", "false", "register_user", "Mobile number already registered");
        if (!m.matches("\\d{10}") || name.isEmpty()) return o("success", "false", "register_user", "Please enter a valid mobile number and name");
        if (!otps.remove(m, q.getOrDefault("otp_no", ""))) return o("success", "false", "register_user", "Please Enter Correct OTP");
        Map<String, String> u = newUser(m, name, q.getOrDefault("email", ""));
        u.put("fb_token", q.getOrDefault("fb_token", ""));
        return o("success", "true", "register_user", u.get("sno"));
    }

    private Object updateProfile(Map<String, String> q) {
        Map<String, String> u = find(users, "sno", q.get("cus_id")), other = find(users, "mobile", q.get("mobileno"));
        if (u == null) return o("status", "Customer not found");
        if (other != null && other != u) return o("status", "Mobile number already registered");
        String[] k = {"Email", "email", "mobileno", "mobile", "Name", "name", "address", "address", "Gst_No", "gst_no", "City", "city", "State", "state"};
        for (int i = 0; i < k.length; i += 2) if (q.containsKey(k[i])) u.put(k[i + 1], q.get(k[i]).trim());
        return o("status", "Profile Updated Successfully");
    }

    private Object reward(Map<String, String> q) {
        Map<String, String> u = find(users, "sno", q.get("agency_id"));
        if (u == null) return o("success", "FALSE", "msg", "Customer not found", "result", List.of());
        if ("get_agency_balance_amt".equals(q.get("tag"))) return o("success", "TRUE", "msg", "", "result", List.of(o("balance_amount", u.get("reward"))));
        String month = q.getOrDefault("selected_month", "");
        LocalDate a = date(q.getOrDefault("from_date", "")), z = date(q.getOrDefault("to_date", ""));
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> e : rewardLedger) {
            LocalDate day = date(e.get("dates"));
            if (!e.get("customer").equals(u.get("sno")) || !month.isEmpty() && !month.equals(day.getMonthValue() + "-" + day.getYear())
                    || a != null && day.isBefore(a) || z != null && day.isAfter(z)) continue;
            rows.add(pub(e));
        }
        return rows.isEmpty() ? o("success", "FALSE", "msg", "No Transaction Found", "result", rows) : o("success", "TRUE", "msg", "", "result", rows);
    }

    private Object primeMember(Map<String, String> q) {
        if (q.containsKey("data")) {
            JsonObject f = JsonParser.parseString(q.get("data")).getAsJsonArray().get(0).getAsJsonObject();
            String m = s(f, "mobileno"), type = s(f, "membership_type");
            if (!m.matches("\\d{10}") || member(m) != null || fee(type) == null) return o("data", List.of());
            String id = next(), amount = "" + fee(type)[2];
            primeMembers.add(r("id", id, "mobile", m, "name", s(f, "Name"), "email", s(f, "Email"), "city", s(f, "city"), "state", s(f, "state"),
                    "address", s(f, "address"), "membership_type", type, "amount", amount, "status", "Pending", "pay_id", "", "start", "", "end", ""));
            return o("data", List.of(o("code", "TRUE", "path", base + "payment.php?prime_id=" + id + "&amount=" + amount)));
        }
        if ("check".equals(q.get("tag"))) {
            Map<String, String> p = member(q.get("mobile"));
            return o("data", p == null ? List.of() : List.of(o("code", "TRUE", "Mobile No", p.get("mobile"), "Name", p.get("name"))));
        }
        return o("data", List.of());
    }

    private Object search(Map<String, String> q) {
        String type = q.getOrDefault("type", ""), pkg = q.getOrDefault("price_type_id", "");
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : arr("vehicles")) {
            String vid = s(e.getAsJsonObject(), "id");
            if (vehicle(q.get("vehicle_id")) != null && !vid.equals(q.get("vehicle_id"))) continue;
            for (JsonElement p : arr("packages")) {
                String pid = s(p.getAsJsonObject(), "id");
                if (type.equals("local") && !pkg.isEmpty() && !pkg.equals("null") && !pkg.equals(pid)) continue;
                Map<String, String> qt = type.equals("local")
                        ? quote(type, vid, q.get("city"), null, pid, q.get("jour_date"), q.get("pickup_time"), null, null)
                        : type.matches("oneway|outstate|multiday")
                        ? quote(type, vid, q.get("from"), q.get("to"), null, q.get("jour_date"), q.get("pickup_time"), q.get("drop_date"), q.get("drop_time"))
                        : null;
                if (qt != null) {
                    qt.put("Sno", next());
                    quotes.put(qt.get("Sno"), qt);
                    rows.add(pub(qt));
                }
                if (!type.equals("local")) break;
            }
        }
        Map<String, Object> res = o("Travel Search", rows);
        if (type.equals("oneway")) res.put("Offerlist", offerRows(q.get("from"), q.get("to")));
        return res;
    }

    private Object insert(Map<String, String> q) {
        String type = q.getOrDefault("type", ""), mob = q.getOrDefault("mobileno", "");
        Map<String, String> of = type.equals("Offer") ? find(offers, "id", q.get("sno")) : null, qt = type.equals("Offer") ? null : quotes.get(q.getOrDefault("sno", ""));
        long amount = num(q.get("amount")), partial = num(q.get("partial_amount"));
        boolean reward = "1".equals(q.get("pay_by_reward"));
        if (qt == null && (of == null || of.get("booked").equals("1")) || amount <= 0 || partial >= amount || !mob.matches("\\d{10}"))
            return o("Booking", List.of(o("code", "False", "msg", "Booking not possible")));
        Map<String, String> u = find(users, "mobile", mob);
        boolean isNew = u == null;
        if (reward && (isNew || num(u.get("reward")) < amount)) return o("Booking", List.of(o("code", "False", "msg", "Insufficient reward points")));
        if (isNew) u = newUser(mob, q.getOrDefault("firstname", ""), q.getOrDefault("email", ""));
        if (of != null) {
            of.put("booked", "1");
            JsonObject rt = route(of.get("from"), of.get("to"));
            qt = r("_type", "Offer", "_vehicle", of.get("vehicle"), "_from", of.get("from"), "_to", of.get("to"), "_offer", of.get("id"),
                    "_date", of.get("date"), "_time", of.get("from_time"), "end_time", of.get("to_time"), "Km Limit", rt == null ? "" : s(rt, "km"));
        }
        String date = q.getOrDefault("jour_date", "").isEmpty() ? qt.get("_date") : q.get("jour_date");
        String time = q.getOrDefault("pickup_time", "").isEmpty() ? qt.get("_time") : q.get("pickup_time");
        Map<String, String> b = booking(u, qt, date, time, amount, partial);
        String[] k = {"firstname", "name", "email", "email", "gname", "gname", "gmob", "gmob", "pickup_loc", "pickup_loc", "drop_loc", "drop_loc",
                "how_do_know", "how_do_know", "client_gstno", "client_gstno"};
        for (int i = 0; i < k.length; i += 2) b.put(k[i + 1], q.getOrDefault(k[i], ""));
        if (!q.getOrDefault("drop_time", "").isEmpty()) b.put("drop_time", q.get("drop_time"));
        if (reward) {
            ledger(rewardLedger, u, "reward", "Booking " + b.get("sno"), 0, amount, LocalDate.now());
            b.put("paid", "" + amount);
        }
        confirm(b);
        String e = b.get("enquiry_id"), path = reward ? base + "success.php?enquiry_id=" + e
                : base + "payment.php?enquiry_id=" + e + "&amount=" + (partial > 0 ? partial : amount);
        Map<String, Object> row = o("code", "True", "enquiry_id", e, "link1", path, "offer1", of == null ? "0" : of.get("id"),
                "txn", "TXN" + b.get("sno"), "path", path, "customer_id", u.get("sno"), "firstname", u.get("name"), "email", u.get("email"), "mobileno", u.get("mobile"));
        return o("Booking", isNew ? List.of(row, row, row) : List.of(row, row));
    }

    private Object lists(String name, Map<String, String> q, Map<String, String> u) {
        String key = name.equals("trip_list.php") ? "Trip List" : name.equals("billing_list.php") ? "Billing List" : "Booking List";
        LocalDate a = date(q.getOrDefault("fromdate", "")), z = date(q.getOrDefault("todate", ""));
        List<Object> rows = new ArrayList<>();
        for (int i = bookings.size() - 1; u != null && i >= 0; i--) {
            Map<String, String> b = bookings.get(i);
            LocalDate day = date(b.get("jour_date"));
            String st = b.get("status");
            if (!b.get("customer").equals(u.get("sno")) || a != null && day != null && day.isBefore(a) || z != null && day != null && day.isAfter(z)
                    || name.equals("edit_cancel_list_api.php") && (!st.matches("Confirmed|Not Confirmed|Trip_Created") || hoursLeft(b) <= 0)
                    || name.equals("trip_list.php") && !st.matches("Journey_Start|Trip_Completed")
                    || name.equals("billing_list.php") && !st.equals("Trip_Completed")) continue;
            rows.add(row(b));
        }
        return o(key, rows.isEmpty() ? List.of(o("code", "FALSE")) : rows);
    }

    private Map<String, Object> row(Map<String, String> b) {
        JsonObject v = vehicle(b.get("vehicle")), dr = jfind("drivers", b.get("driver"));
        String from = city(b.get("from")), to = b.get("to").isEmpty() ? from : city(b.get("to"));
        long amount = num(b.get("amount")), paid = num(b.get("paid"));
        String gtype = b.get("type").equals("local") ? "Local User" : b.get("type").equals("multiday") ? "Out Station" : "One Way";
        Map<String, Object> m = o("code", "TRUE", "Sno", b.get("sno"), "enquiry_id", b.get("enquiry_id"), "Source", from, "Destination", to,
                "Tdate", dmy(b.get("jour_date")), "Bdate", b.get("bdate"), "Status", b.get("status"), "cancel_type", b.get("cancel_type"),
                "partial", b.get("partial"), "bal_amt", "" + (amount - paid), "Name", b.get("name"), "Guest Name", b.get("gname"),
                "Vehicle", s(v, "name"), "Agency Name", c("agency"), "Amount", b.get("amount"), "Total Kms", b.get("total_kms"),
                "Start_Time", b.get("start_time"), "End_Time", b.get("close_time"), "Over_time", b.get("over_time"),
                "Start Time", b.get("pickup_time"), "Close Time", b.get("close_time"), "Over Time", b.get("over_time"),
                "bill_path", b.get("status").equals("Trip_Completed") ? base + "bill.php?id=" + b.get("sno") : "",
                "gtype", gtype, "end_time", b.get("end_time"), "end_date", b.get("drop_date"), "from_id", b.get("from"), "to_id", b.get("to"),
                "Price Type Id", b.get("package"), "Vehicle Id", b.get("vehicle"), "Speed limit", "60", "Voucher No", "V" + b.get("sno"),
                "Offer", b.get("offer"), "Vehicle Detail", s(v, "name"), "Bill", b.get("bill"));
        List<Object> dl = new ArrayList<>();
        if (dr != null) dl.add(o("Driver_Name", s(dr, "name"), "Driver_Contact", s(dr, "contact"), "Address", s(dr, "address"), "city", s(dr, "city"),
                "License", s(dr, "license"), "Known_language", s(dr, "language"), "image", "", "Vehicle_no", s(dr, "vehicle_no"),
                "Vehicle_name", s(vehicle(s(dr, "vehicle")), "name"), "Vehicle_image", ""));
        m.put("Driver_Details", dl);
        m.put("Vehicle_Details", dl);
        return m;
    }

    private Object summary(Map<String, String> u) {
        Map<String, long[]> months = new TreeMap<>();
        for (Map<String, String> b : bookings) {
            LocalDate day = date(b.get("jour_date"));
            if (u == null || day == null || !b.get("customer").equals(u.get("sno"))) continue;
            long[] t = months.computeIfAbsent(day.getYear() + "-" + String.format("%02d", day.getMonthValue()), k -> new long[6]);
            String st = b.get("status");
            if (!st.equals("Cancelled")) t[0]++;
            if (st.matches("Journey_Start|Trip_Completed")) t[1]++;
            if (st.equals("Trip_Completed")) { t[2]++; t[3] += num(b.get("bill")); }
            if (num(b.get("paid")) > 0) { t[4]++; t[5] += num(b.get("paid")); }
        }
        List<Object> rows = new ArrayList<>();
        months.forEach((k, t) -> rows.add(o("code", "TRUE", "Month", k.substring(5) + "-" + k.substring(0, 4), "Booking", "" + t[0], "Trip", "" + t[1],
                "Bill", "" + t[2], "Bills", "" + t[3], "Receipt", "" + t[4], "Payments", "" + t[5])));
        return o("Summary", rows.isEmpty() ? List.of(o("code", "FALSE")) : rows);
    }

    private Object modify(Map<String, String> q) {
        String tag = q.getOrDefault("tag", "");
        List<Object> rows = new ArrayList<>();
        if (tag.equals("get_vehicle") || tag.equals("price_type")) {
            for (JsonElement e : arr(tag.equals("get_vehicle") ? "vehicles" : "packages")) rows.add(o("Name", s(e.getAsJsonObject(), "name"), "Sno", s(e.getAsJsonObject(), "id")));
            return o("data", rows);
        }
        Map<String, String> qt = null, u = null;
        String today = LocalDate.now().format(DMY);
        if (q.containsKey("sno")) {
            Map<String, String> b = find(bookings, "sno", q.get("sno"));
            if (b != null && b.get("type").equals("Offer")) return o("success", "TRUE", "msg", b.get("amount"));
            if (b != null) {
                u = find(users, "sno", b.get("customer"));
                qt = quote(b.get("type"), b.get("vehicle"), b.get("from"), b.get("to"), b.get("package"), b.get("jour_date"), b.get("pickup_time"), b.get("drop_date"), b.get("drop_time"));
            }
        } else if (q.containsKey("city_id")) {
            qt = quote("local", q.get("vehicle_id"), q.get("city_id"), null, q.get("price_type_id"), today, "", null, null);
        } else if (tag.equals("get_price")) {
            boolean multi = "2".equals(q.get("gtype"));
            qt = quote(multi ? "multiday" : "oneway", q.get("vehicle_id"), q.get("from_id"), q.get("to_id"), null, today, "", multi ? today : null, "");
        }
        if (qt == null) return o("success", "FALSE", "msg", "Price not set for selected source and destination.");
        return o("success", "TRUE", "msg", detail(qt, u).get("Total"));
    }

    private Object addOffer(Map<String, String> q) {
        if ("get_vehicle".equals(q.get("tag"))) return modify(q);
        String from = q.getOrDefault("from_id", ""), to = q.getOrDefault("to_id", "");
        if (vehicle(q.get("vehicle_id")) == null || jfind("cities", from) == null || jfind("cities", to) == null || from.equals(to)
                || date(q.getOrDefault("offer_date", "")) == null || num(q.get("amount")) <= 0 || time(q.getOrDefault("from_time", "")) == null)
            return o("success", "FALSE", "msg", "Please check vehicle, cities, date, time and amount");
        offers.add(r("id", next(), "vehicle", q.get("vehicle_id"), "from", from, "to", to, "date", dmy(q.get("offer_date")),
                "from_time", q.get("from_time"), "to_time", q.getOrDefault("to_time", ""), "amount", "" + num(q.get("amount")),
                "car_no", q.getOrDefault("car_no", ""), "owner", q.getOrDefault("owner_name", ""), "owner_mobile", q.getOrDefault("owner_mobile", ""), "booked", "0"));
        return o("success", "TRUE", "msg", "Offer Added Successfully");
    }

    private List<Object> offerRows(String from, String to) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> f : offers) {
            LocalDate day = date(f.get("date"));
            if (f.get("booked").equals("1") || day == null || day.isBefore(LocalDate.now()) || from != null && !(f.get("from").equals(from) && f.get("to").equals(to))) continue;
            JsonObject v = vehicle(f.get("vehicle"));
            long total = offerTotal(f);
            rows.add(o("code", "TRUE", "Offer Id", f.get("id"), "Vehicle", s(v, "name"), "Total", "" + total, "Vehicle Photo", s(v, "photo"),
                    "valid", "Valid on " + f.get("date") + " " + f.get("from_time") + " - " + f.get("to_time"),
                    "Offer", s(v, "name") + ": " + city(f.get("from")) + " to " + city(f.get("to")) + " on " + f.get("date") + ", "
                            + f.get("from_time") + " - " + f.get("to_time") + ", Rs " + total));
        }
        return rows;
    }

    private Map<String, Object> offerDetail(Map<String, String> f) {
        JsonObject v = vehicle(f.get("vehicle")), rt = route(f.get("from"), f.get("to"));
        long total = offerTotal(f);
        return o("code", "TRUE", "end_time", f.get("to_time"), "Car Model", s(v, "name"), "Source", city(f.get("from")), "Destination", city(f.get("to")),
                "Pickup Time", f.get("from_time"), "etime", f.get("to_time"), "Journey Date", f.get("date"), "Seats", s(v, "seats"),
                "Extra Time Charge", s(v, "extra_hour"), "Km Limit", rt == null ? "" : s(rt, "km"), "GST(5%)", "" + (total - num(f.get("amount"))),
                "gst_per", c("gst_percent"), "Total", "" + total, "partial", "0", "show_alert", "0", "alertMsg", "", "Night Charge", "0", "Festival Charge", "0");
    }

    private long offerTotal(Map<String, String> f) { return num(f.get("amount")) + pct(num(f.get("amount")), n("gst_percent")); }

    private Object receipt(Map<String, String> q) {
        Map<String, String> b = find(bookings, "enquiry_id", q.get("mihpayid"));
        if (b == null) return o("success", List.of());
        JsonObject res = new JsonObject();
        try { res = JsonParser.parseString(q.getOrDefault("paymentId", "")).getAsJsonObject().getAsJsonObject("result"); } catch (Exception e) { }
        String status = s(res, "status");
        long amt = res.has("amount") ? num(s(res, "amount")) : num(b.get("amount")) - num(b.get("paid"));
        payments.add(r("enquiry_id", b.get("enquiry_id"), "payment_id", q.get("PAY123"), "txnid", s(res, "txnid"), "status", status, "amount", "" + amt));
        return o("success", List.of(o("txnid", s(res, "txnid"), "amount", "" + amt, "productinfo", b.get("enquiry_id"), "firstname", b.get("name"),
                "email", b.get("email"), "phone", b.get("mobile"), "status", status)));
    }

    private Object hash(String body) {
        Map<String, String> f = parse(body);
        String h = "";
        if (c("merchant_key").equals(f.get("key"))) {
            List<String> p = new ArrayList<>();
            for (String k : new String[]{"key", "txnid", "amount", "productinfo", "firstname", "email", "udf1", "udf2", "udf3", "udf4", "udf5"}) p.add(f.getOrDefault(k, ""));
            for (int i = 0; i < 5; i++) p.add("");
            p.add(c("merchant_salt"));
            h = sha512(String.join("|", p));
        }
        return h.isEmpty() ? o("error", "Invalid merchant key") : o("payment_hash", h);
    }

    private String page(String name, Map<String, String> q) {
        Map<String, String> b = find(bookings, q.containsKey("enquiry_id") ? "enquiry_id" : "sno", q.containsKey("enquiry_id") ? q.get("enquiry_id") : q.get("id"));
        switch (name) {
            case "payment.php":
                if (q.containsKey("prime_id")) return html("Payment not completed", "Membership request " + q.get("prime_id") + " (Rs " + q.get("amount") + ") stays unpaid.");
                return html("Payment not completed", b == null ? "Unknown booking." : "Booking " + b.get("sno") + " (Rs " + q.get("amount") + ") stays unpaid.");
            case "success.php":
                if (b == null) return html("No booking", "Unknown booking.");
                return html("Booking " + b.get("sno") + " " + b.get("status"), "Journey on " + dmy(b.get("jour_date")) + " at " + b.get("pickup_time") + " from "
                        + b.get("pickup_loc") + " to " + b.get("drop_loc") + ". Paid Rs " + b.get("paid") + " of Rs " + b.get("amount") + ".");
            case "bill.php":
                if (b == null || !b.get("status").equals("Trip_Completed")) return html("No bill", "No bill for this booking.");
                return html("Bill for booking " + b.get("sno"), "Fare Rs " + b.get("amount") + ", " + b.get("total_kms") + " km run (limit "
                        + b.get("km_limit") + " km). Bill total Rs " + b.get("bill") + ".");
            default:
                return null;
        }
    }

    private boolean prime(Map<String, String> u) { return "TRUE".equals(u.get("prime")); }

    private Map<String, String> member(String mobile) {
        for (Map<String, String> p : primeMembers) if (p.get("mobile").equals(mobile) && p.get("status").equals("Active")) return p;
        return null;
    }

    private String c2(String k) { return s(d.getAsJsonObject("membership"), k); }

    private long[] fee(String type) {
        String k = type.equals(c2("yearly_type")) ? "yearly_net" : type.equals(c2("lifetime_type")) ? "lifetime_net" : null;
        if (k == null) return null;
        long net = l(d.getAsJsonObject("membership"), k), gst = pct(net, n("gst_percent"));
        return new long[]{net, gst, net + gst};
    }

    private static String html(String title, String text) {
        return "<html><head><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
    }

    private static String sha512(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-512").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> parse(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null) return m;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            m.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
        return m;
    }

    private static String dec(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }
}
