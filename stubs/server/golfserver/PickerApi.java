package golfserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Cities, the search of ball parks by name, and the user's player names.
 * <p>
 * Catalogue data/parks.json, loaded into two tables read by other modules too:
 * <ul>
 * <li>"cities": id, cName, parentId ("0" at the top), lev ("4" a city that can be chosen, others have
 * lower levels), foreig ("2" abroad), hot ("2" a hot pick).</li>
 * <li>"parks", one row per ball park: id, ballParkName, city (a cName of lev "4"), ballParkAddress,
 * lat, lon, photo, ballParkPhone, ballParkStyle, ballParkType, ballParkArea, ballParkCreateTime,
 * grassType, holeNumber, antenna (the par), stylist, fairwayLength (yards, a number), fairwayGrass,
 * ballMode, ballParkAbstract, descCancel, supplier, price (the starting price, a number).</li>
 * </ul>
 * Table "playNames": id, appUserId, playName.
 */
public final class PickerApi {

    public static final String CITIES = "cities";
    public static final String PARKS = "parks";
    static final String PLAY_NAMES = "playNames";

    private PickerApi() {
    }

    static void register(GolfServer s) {
        s.db.insertAll(CITIES, GolfServer.data("parks", CITIES));
        s.db.insertAll(PARKS, GolfServer.data("parks", PARKS));

        // the cities under parentId (default "0"), or, with cName, every city whose name contains it
        s.on("cityController/findAllCity.do", r -> {
            String name = text(r.get("cName")).trim();
            String parent = text(r.get("parentId")).isEmpty() ? "0" : r.get("parentId");
            List<Map<String, Object>> rows = name.isEmpty()
                    ? s.db.findAll(CITIES, "parentId", parent)
                    : s.db.where(CITIES, c -> String.valueOf(c.get("cName")).contains(name));
            return r.page(rows);
        });

        // the parks whose name contains ballParkName (all parks when it is empty), in the shape of
        // BallParkQureyResultModel
        s.on("ballParkController/findBallParkByName.do", r -> {
            String name = text(r.get("ballParkName")).trim();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : s.db.where(PARKS, p -> String.valueOf(p.get("ballParkName")).contains(name))) {
                out.add(queryRow(p, r));
            }
            return r.page(out);
        });

        s.on("userPlayNameController/findAllPlayName.do", r ->
                r.page(s.db.findAll(PLAY_NAMES, "appUserId", text(r.userId()))));

        s.on("userPlayNameController/insertPlayName.do", r -> {
            Object user = AccountApi.user(s, r.userId()).get("id");
            String name = text(r.get("playName")).trim();
            if (name.isEmpty()) {
                throw new Refusal("打球姓名不能为空");
            }
            s.db.insert(PLAY_NAMES, Db.row("appUserId", user, "playName", name));
            return new GolfServer.Reply("添加成功", null);
        });

        // "delStatus " (with its trailing space, as the app sends it): "1" deletes, "2" renames
        s.on("userPlayNameController/updatePlayName.do", r -> {
            String id = text(r.get("id"));
            if (s.db.byId(PLAY_NAMES, id) == null) {
                throw new Refusal("打球姓名不存在");
            }
            if ("1".equals(r.get("delStatus "))) {
                s.db.delete(PLAY_NAMES, row -> Db.same(row.get("id"), id));
                return new GolfServer.Reply("删除成功", null);
            }
            String name = text(r.get("playName")).trim();
            if (name.isEmpty()) {
                throw new Refusal("打球姓名不能为空");
            }
            s.db.update(PLAY_NAMES, id, Db.row("playName", name));
            return new GolfServer.Reply("修改成功", null);
        });
    }

    /** A park as a row of a park list (BallParkQureyResultModel), with its distance from lat/lon when sent. */
    static Map<String, Object> queryRow(Map<String, Object> p, Req r) {
        return Db.row("id", p.get("id"), "ballParkName", p.get("ballParkName"), "parkStyle", p.get("ballParkStyle"),
                "price", p.get("price"), "address", p.get("ballParkAddress"), "dis", distance(p, r),
                "holeNum", Integer.parseInt(String.valueOf(p.get("holeNumber"))), "priType", 0,
                "descCancel", p.get("descCancel"), "photo", p.get("photo"), "city", p.get("city"));
    }

    /** "12.3km" from the request's lat/lon ("lat"/"lon", or the keys with trailing spaces) to the park; "" without them. */
    static String distance(Map<String, Object> p, Req r) {
        String lat = first(r, "lat", "lat ", "lat  ");
        String lon = first(r, "lon", "lon ", "lon  ");
        try {
            double la1 = Math.toRadians(Double.parseDouble(lat));
            double lo1 = Math.toRadians(Double.parseDouble(lon));
            double la2 = Math.toRadians(Double.parseDouble(String.valueOf(p.get("lat"))));
            double lo2 = Math.toRadians(Double.parseDouble(String.valueOf(p.get("lon"))));
            if (la1 == 0 && lo1 == 0) {
                return "";
            }
            double a = Math.pow(Math.sin((la2 - la1) / 2), 2)
                    + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin((lo2 - lo1) / 2), 2);
            double km = 2 * 6371 * Math.asin(Math.sqrt(a));
            return String.format(java.util.Locale.US, "%.1fkm", km);
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static String first(Req r, String... keys) {
        for (String k : keys) {
            if (r.get(k) != null && !r.get(k).isEmpty()) {
                return r.get(k);
            }
        }
        return null;
    }

    static String text(String s) {
        return s == null ? "" : s;
    }
}
