// Backend stand-in, state part: the in-memory state of one run (users, bookings, offers, ledgers, the SMS
// outbox, ...) seeded from backend-data.json, and the fare and charge rules its endpoints apply.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads backend-data.json into d once, then turns its customers, offers and bookings into mutable
 * rows whose dates are today shifted by each entry's in_days. quote prices a trip from the
 * vehicle, city and package or route tables into one map, whose underscore keys carry values that
 * detail reads and pub leaves out of the map detail returns. charge takes the first policy row
 * whose hour threshold the given hours exceed: a negative second value is a flat fee capped at the
 * fare, otherwise a percentage, so 30 hours under CANCEL gives 25 percent. ledger moves the user's
 * balance field and logs the new balance, and next hands out ids from one counter starting at
 * 1001.
 */
class Store {
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy"), YMD = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final double[][] CANCEL = {{48, -200}, {24, 25}, {12, 50}, {-1e9, 100}};
    static final double[][] MODIFY = {{48, -200}, {24, 10}, {12, 25}, {6, 50}, {1, 75}, {-1e9, 90}};

    public final List<Map<String, String>> outbox = list(), users = list(), bookings = list(), offers = list(),
            offerRequests = list(), feedback = list(), callRequests = list(), primeMembers = list(),
            rewardLedger = list(), rmoneyLedger = list(), payments = list();
    public final Map<String, Map<String, String>> quotes = new ConcurrentHashMap<>();
    final Map<String, String> otps = new ConcurrentHashMap<>();
    final JsonObject d;
    int seq = 1000;
    String base = "";

    Store() {
        d = JsonParser.parseReader(new InputStreamReader(Store.class.getResourceAsStream("/backend-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        LocalDate today = LocalDate.now();
        for (JsonElement e : arr("customers")) {
            JsonObject c = e.getAsJsonObject();
            Map<String, String> u = newUser(s(c, "mobile"), s(c, "name"), s(c, "email"));
            for (String k : new String[]{"password", "address", "city", "state", "gst_no", "prime", "manager"}) u.put(k, s(c, k));
            u.put("sno", s(c, "id"));
            for (JsonElement l : c.getAsJsonArray("reward_ledger")) seedLedger(rewardLedger, u, "reward", l.getAsJsonObject(), today);
            for (JsonElement l : c.getAsJsonArray("rmoney_ledger")) seedLedger(rmoneyLedger, u, "rmoney", l.getAsJsonObject(), today);
        }
        for (JsonElement e : arr("offers")) {
            JsonObject o = e.getAsJsonObject();
            offers.add(r("id", next(), "vehicle", s(o, "vehicle"), "from", s(o, "from"), "to", s(o, "to"),
                    "date", today.plusDays(l(o, "in_days")).format(DMY), "from_time", s(o, "from_time"), "to_time", s(o, "to_time"),
                    "amount", s(o, "amount"), "car_no", s(o, "car_no"), "owner", s(o, "owner"), "owner_mobile", s(o, "owner_mobile"), "booked", "0"));
        }
        for (JsonElement e : arr("bookings")) seedBooking(e.getAsJsonObject(), today);
    }

    private void seedLedger(List<Map<String, String>> l, Map<String, String> u, String field, JsonObject e, LocalDate today) {
        ledger(l, u, field, s(e, "name"), l(e, "inward"), l(e, "outward"), today.plusDays(l(e, "in_days")));
    }

    private void seedBooking(JsonObject e, LocalDate today) {
        Map<String, String> u = find(users, "sno", s(e, "customer"));
        String date = today.plusDays(l(e, "in_days")).format(DMY), type = s(e, "type");
        String dropDate = e.has("drop_in_days") ? today.plusDays(l(e, "drop_in_days")).format(DMY) : "";
        Map<String, String> q = quote(type, s(e, "vehicle"), s(e, "from"), s(e, "to"), s(e, "package"), date, s(e, "time"), dropDate, s(e, "drop_time"));
        Map<String, Object> det = detail(q, u);
        long amount = num(det.get("Total")), paid = pct(amount, l(e, "paid_percent"));
        Map<String, String> b = booking(u, q, date, s(e, "time"), amount, paid < amount && paid > 0 ? paid : 0);
        b.put("paid", "" + paid);
        b.put("status", s(e, "status"));
        b.put("bdate", today.plusDays(Math.min(0, l(e, "in_days")) - 3).format(DMY));
        b.put("pickup_loc", s(e, "pickup"));
        b.put("drop_loc", s(e, "drop"));
        b.put("cancel_type", paid > 0 ? "0" : "1");
        b.put("driver", s(e, "driver"));
        b.put("start_time", s(e, "start"));
        b.put("close_time", s(e, "end"));
        b.put("over_time", s(e, "over_time"));
        if (e.has("total_kms")) {
            long kms = l(e, "total_kms"), extra = Math.max(0, kms - num(b.get("km_limit")));
            b.put("total_kms", "" + kms);
            b.put("bill", "" + (amount + extra * l(vehicle(b.get("vehicle")), "extra_km")));
        }
    }

    Map<String, String> booking(Map<String, String> u, Map<String, String> q, String date, String time, long amount, long partial) {
        String sno = next();
        Map<String, String> b = r("sno", sno, "enquiry_id", "EQ" + sno, "customer", u.get("sno"), "mobile", u.get("mobile"),
                "name", u.get("name"), "email", u.get("email"), "gname", u.get("name"), "gmob", u.get("mobile"), "pickup_loc", "", "drop_loc", "",
                "jour_date", date, "pickup_time", time, "drop_date", q.getOrDefault("Drop Date", ""), "drop_time", q.getOrDefault("Drop Time", ""),
                "type", q.get("_type"), "vehicle", q.get("_vehicle"), "from", q.get("_from"), "to", q.getOrDefault("_to", ""),
                "package", q.getOrDefault("Price Id", ""), "offer", q.getOrDefault("_offer", ""), "km_limit", q.getOrDefault("Km Limit", ""),
                "end_time", q.getOrDefault("end_time", ""), "amount", "" + amount, "partial", "" + partial, "paid", "0",
                "status", "Not Confirmed", "bdate", LocalDate.now().format(DMY), "cancel_type", "0", "cancel_charge", "0",
                "driver", "", "start_time", "", "close_time", "", "over_time", "", "total_kms", "0", "bill", "0");
        bookings.add(b);
        return b;
    }

    Map<String, String> quote(String type, String vid, String from, String to, String pkgId, String date, String time, String dropDate, String dropTime) {
        JsonObject v = vehicle(vid), c = jfind("cities", from);
        if (v == null || c == null) return null;
        long base, toll = 0, nightRent = 0, night = 0, fest = 0, gstP = n("gst_percent");
        boolean multi = type.equals("multiday");
        Map<String, String> q = r("code", "TRUE", "Vehicle", s(v, "name"), "Car Model", s(v, "name"), "Seats", s(v, "seats"),
                "Vehicle Photo", s(v, "photo"), "gst_per", "" + gstP, "Offer Id", "0", "Offer", "", "From", s(c, "name"),
                "_type", type, "_vehicle", vid, "_from", from, "_date", date, "_time", time);
        String end = time;
        if (type.equals("local")) {
            JsonObject p = jfind("packages", pkgId);
            if (p == null || !c.has("local") || !p.getAsJsonObject("rates").has(vid)) return null;
            base = p.getAsJsonObject("rates").get(vid).getAsLong();
            q.putAll(r("Price Type", s(p, "name"), "Price Id", pkgId, "Time Limit", s(p, "hours") + " Hours", "Km Limit", s(p, "km"),
                    "Extra Km", s(v, "extra_km") + " Rs/Km", "Extra Km Charge", s(v, "extra_hour"), "Full Day Charge", s(v, "full_day")));
            end = plus(time, l(p, "hours"));
        } else {
            JsonObject rt = route(from, to);
            if (rt == null) return null;
            long km = l(rt, "km");
            q.putAll(r("To", city(to), "_to", to));
            if (multi) {
                LocalDate a = date(date), z = date(dropDate);
                if (a == null || z == null) return null;
                long days = Math.max(1, ChronoUnit.DAYS.between(a, z) + 1), kms = Math.max(2 * km, days * n("outstation_min_km_per_day"));
                base = kms * l(v, "outstation_rate");
                nightRent = (days - 1) * l(v, "night_rent");
                toll = 2 * l(rt, "toll");
                q.putAll(r("No Of Days", "" + days, "Drop Date", dropDate, "Drop Time", dropTime, "Journey Date", date, "Pickup Time", time,
                        "Per Km Rate", s(v, "outstation_rate"), "Per Night Rate", s(v, "night_rent"), "Per Day Rate", n("outstation_min_km_per_day") + " Km",
                        "Out State Rate", s(v, "outstation_rate"), "Km Charge", "" + base, "Night Rent", "" + nightRent, "Km Limit", "" + kms,
                        "Time Limit", days + " Days"));
                end = dropTime;
            } else {
                long rate = l(v, type.equals("oneway") ? "oneway_rate" : "intercity_rate");
                base = km * rate;
                toll = l(rt, "toll");
                q.putAll(r("One way Rate", "" + rate, "Km Limit", "" + km, "Time Limit", s(rt, "hours") + " Hours"));
                end = plus(time, l(rt, "hours"));
            }
        }
        if (!multi && night(time)) night = pct(base, n("night_percent"));
        if (fest(date)) fest = pct(base, n("festival_percent"));
        long extra = multi ? 0 : night + fest, pb = base - pct(base, n("prime_discount_percent"));
        long amount = base + nightRent + pct(base + nightRent, gstP) + toll + (multi ? fest : 0);
        long prime = pb + nightRent + pct(pb + nightRent, gstP) + toll + (multi ? fest : 0);
        q.putAll(r("TollRate", "" + toll, "GST(5%)", "" + pct(base + nightRent, gstP), "amt_wgst", "" + (base + nightRent),
                "Amount", "" + amount, "Total", "" + amount, "prime_fare", "" + prime, "Night Charge", "" + night, "Festival Charge", "" + fest,
                "end_time", end, "_amount", "" + amount, "_prime", "" + prime, "_extra", "" + extra));
        return q;
    }

    Map<String, Object> detail(Map<String, String> q, Map<String, String> u) {
        boolean oneway = q.get("_type").equals("oneway") || q.get("_type").equals("outstate");
        boolean prime = oneway && u != null && "TRUE".equals(u.get("prime"));
        long extra = num(q.get("_extra")), total = num(q.get(prime ? "_prime" : "_amount")) + extra;
        Map<String, Object> m = pub(q);
        m.put("Total", "" + total);
        m.put("partial", "" + (total >= n("partial_min_total") ? pct(total, n("partial_percent")) : 0));
        m.put("pgamt", "" + pct(total, n("pg_percent")));
        m.put("show_alert", oneway && u != null && !prime ? "1" : "0");
        m.put("alertMsg", "Prime members pay Rs " + (num(q.get("_prime")) + extra) + " for this trip. Join prime membership and save Rs "
                + (num(q.get("_amount")) - num(q.get("_prime"))) + ".");
        return m;
    }

    long charge(double[][] policy, double hours, long fare) {
        for (double[] p : policy) if (hours > p[0]) return p[1] < 0 ? Math.min((long) -p[1], fare) : pct(fare, (long) p[1]);
        return fare;
    }

    double hoursLeft(Map<String, String> b) {
        LocalDate day = date(b.get("jour_date"));
        LocalTime t = time(b.get("pickup_time"));
        if (day == null) return 0;
        return Duration.between(LocalDateTime.now(), day.atTime(t == null ? LocalTime.MIDNIGHT : t)).toMinutes() / 60.0;
    }

    void confirm(Map<String, String> b) {
        b.put("status", num(b.get("paid")) >= num(b.get("amount")) && hoursLeft(b) > 24 ? "Confirmed" : "Not Confirmed");
    }

    void ledger(List<Map<String, String>> l, Map<String, String> u, String field, String name, long in, long out, LocalDate day) {
        long bal = num(u.get(field)) + in - out;
        u.put(field, "" + bal);
        l.add(r("customer", u.get("sno"), "dates", day.format(DMY), "ledger_name", name, "inward", "" + in, "outward", "" + out, "balance", "" + bal));
    }

    Map<String, String> newUser(String mobile, String name, String email) {
        Map<String, String> u = r("sno", next(), "mobile", mobile, "password", "", "name", name, "email", email, "address", "", "city", "",
                "state", "", "gst_no", "", "prime", "FALSE", "prime_start", "", "prime_end", "", "membership_type", "",
                "manager", s(arr("managers").get(0).getAsJsonObject(), "id"), "reward", "0", "rmoney", "0", "fb_token", "");
        users.add(u);
        return u;
    }

    void sms(String mobile, String otp, String text) {
        outbox.add(r("mobile", mobile, "otp", otp, "text", text));
        if (!otp.isEmpty()) otps.put(mobile, otp);
        System.out.println("[SMS outbox] to " + mobile + ": " + text);
    }

    boolean night(String t) {
        LocalTime x = time(t), a = time(c("night_from")), z = time(c("night_to"));
        return x != null && (!x.isBefore(a) || !x.isAfter(z));
    }

    boolean fest(String dt) {
        LocalDate x = date(dt);
        if (x == null) return false;
        for (JsonElement f : arr("festival_days")) if (f.getAsString().equals(x.format(DateTimeFormatter.ofPattern("dd-MM")))) return true;
        return false;
    }

    JsonObject route(String a, String b) {
        for (JsonElement e : arr("routes")) {
            JsonObject r = e.getAsJsonObject();
            if (s(r, "from").equals(a) && s(r, "to").equals(b) || s(r, "from").equals(b) && s(r, "to").equals(a)) return r;
        }
        return null;
    }

    List<String> destinations(String id) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : arr("routes")) {
            JsonObject r = e.getAsJsonObject();
            if (s(r, "from").equals(id)) l.add(s(r, "to"));
            if (s(r, "to").equals(id)) l.add(s(r, "from"));
        }
        return l;
    }

    JsonObject vehicle(String id) { return jfind("vehicles", id); }

    String city(String id) { JsonObject c = jfind("cities", id); return c == null ? "" : s(c, "name"); }

    JsonObject jfind(String a, String id) {
        for (JsonElement e : arr(a)) if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    JsonArray arr(String k) { return d.getAsJsonArray(k); }

    String c(String k) { return d.get(k).getAsString(); }

    long n(String k) { return d.get(k).getAsLong(); }

    String next() { return "" + (++seq); }

    static Map<String, String> find(List<Map<String, String>> l, String k, String v) {
        for (Map<String, String> m : l) if (v != null && v.equals(m.get(k))) return m;
        return null;
    }

    static Map<String, Object> pub(Map<String, String> q) {
        Map<String, Object> m = new LinkedHashMap<>();
        q.forEach((k, v) -> { if (!k.startsWith("_")) m.put(k, v); });
        return m;
    }

    static String s(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsString() : ""; }

    static long l(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsLong() : 0; }

    static long pct(long v, long p) { return Math.round(v * p / 100.0); }

    static long num(Object s) {
        try { return Math.round(Double.parseDouble(String.valueOf(s).trim())); } catch (NumberFormatException e) { return 0; }
    }

    static LocalDate date(String s) {
        for (DateTimeFormatter f : new DateTimeFormatter[]{DMY, YMD}) {
            try { return LocalDate.parse(s.trim(), f); } catch (Exception e) { }
        }
        return null;
    }

    static LocalTime time(String s) {
        try {
            String[] p = s.trim().split(":");
            return LocalTime.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]));
        } catch (Exception e) { return null; }
    }

    static String plus(String t, long hours) {
        LocalTime x = time(t);
        return x == null ? "" : x.plusHours(hours).toString();
    }

    static String dmy(String s) { LocalDate x = date(s); return x == null ? s : x.format(DMY); }

    static Map<String, String> r(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return m;
    }

    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static <T> List<T> list() { return new CopyOnWriteArrayList<>(); }
}
