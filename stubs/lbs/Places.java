// Stand-in for the place-search and geocoding web services of the map SDKs (AMap search,
// Tencent lbssearch), which can't be reached here: one small engine over the place list below,
// shared by both SDKs. Coordinates are GCJ-02, as both services answer. Results are delivered
// on the main thread, as the SDKs do.
package lbs;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Places {
    /** A reverse-geocoded point farther than this from every place has no address. */
    private static final double AREA_METRES = 50_000;

    public static final class Place {
        public final String name, address, province, city, district;
        public final double lat, lng;

        Place(String name, String address, String province, String city, String district, double lat, double lng) {
            this.name = name;
            this.address = address;
            this.province = province;
            this.city = city;
            this.district = district;
            this.lat = lat;
            this.lng = lng;
        }

        /** The address of a point: the place's own within radius, else only its district. */
        public String addressFor(boolean atPlace) {
            return atPlace ? address + name : (province.equals(city) ? "" : province) + city + district;
        }
    }

    private static final List<Place> ALL = new ArrayList<>();

    private static void add(String name, String address, String province, String city, String district, double lat, double lng) {
        ALL.add(new Place(name, address, province, city, district, lat, lng));
    }

    static {
        add("天安门广场", "北京市东城区东长安街", "北京市", "北京市", "东城区", 39.9037, 116.3975);
        add("故宫博物院", "北京市东城区景山前街4号", "北京市", "北京市", "东城区", 39.9163, 116.3972);
        add("王府井步行街", "北京市东城区王府井大街", "北京市", "北京市", "东城区", 39.9146, 116.4109);
        add("北京西站", "北京市丰台区莲花池东路118号", "北京市", "北京市", "丰台区", 39.8949, 116.3220);
        add("北京南站", "北京市丰台区永外大街车站路12号", "北京市", "北京市", "丰台区", 39.8652, 116.3786);
        add("国家体育场", "北京市朝阳区国家体育场南路1号", "北京市", "北京市", "朝阳区", 39.9929, 116.3965);
        add("三里屯太古里", "北京市朝阳区三里屯路19号", "北京市", "北京市", "朝阳区", 39.9338, 116.4547);
        add("外滩", "上海市黄浦区中山东一路", "上海市", "上海市", "黄浦区", 31.2400, 121.4905);
        add("人民广场", "上海市黄浦区人民大道120号", "上海市", "上海市", "黄浦区", 31.2317, 121.4753);
        add("豫园", "上海市黄浦区福佑路168号", "上海市", "上海市", "黄浦区", 31.2272, 121.4921);
        add("东方明珠广播电视塔", "上海市浦东新区世纪大道1号", "上海市", "上海市", "浦东新区", 31.2397, 121.4998);
        add("上海虹桥站", "上海市闵行区申贵路1500号", "上海市", "上海市", "闵行区", 31.1944, 121.3206);
        add("上海站", "上海市静安区秣陵路303号", "上海市", "上海市", "静安区", 31.2497, 121.4556);
        add("广州塔", "广东省广州市海珠区阅江西路222号", "广东省", "广州市", "海珠区", 23.1064, 113.3245);
        add("天河城", "广东省广州市天河区天河路208号", "广东省", "广州市", "天河区", 23.1325, 113.3228);
        add("广州南站", "广东省广州市番禺区南站北路", "广东省", "广州市", "番禺区", 22.9884, 113.2692);
        add("深圳北站", "广东省深圳市龙华区致远中路28号", "广东省", "深圳市", "龙华区", 22.6094, 114.0293);
        add("世界之窗", "广东省深圳市南山区深南大道9037号", "广东省", "深圳市", "南山区", 22.5364, 113.9733);
        add("深圳湾公园", "广东省深圳市南山区滨海大道", "广东省", "深圳市", "南山区", 22.5003, 113.9620);
        add("重庆西站", "重庆市沙坪坝区覃家岗街道", "重庆市", "重庆市", "沙坪坝区", 29.5003, 106.4366);
        add("磁器口古镇", "重庆市沙坪坝区磁器口正街", "重庆市", "重庆市", "沙坪坝区", 29.5806, 106.4503);
        add("解放碑", "重庆市渝中区民族路177号", "重庆市", "重庆市", "渝中区", 29.5576, 106.5771);
        add("洪崖洞", "重庆市渝中区嘉陵江滨江路88号", "重庆市", "重庆市", "渝中区", 29.5631, 106.5792);
        add("重庆北站", "重庆市渝北区昆仑大道51号", "重庆市", "重庆市", "渝北区", 29.6080, 106.5510);
        add("春熙路", "四川省成都市锦江区春熙路", "四川省", "成都市", "锦江区", 30.6569, 104.0806);
        add("天府广场", "四川省成都市青羊区人民南路一段86号", "四川省", "成都市", "青羊区", 30.6574, 104.0658);
        add("宽窄巷子", "四川省成都市青羊区长顺街127号", "四川省", "成都市", "青羊区", 30.6695, 104.0536);
        add("成都东站", "四川省成都市成华区邛崃山路333号", "四川省", "成都市", "成华区", 30.6297, 104.1412);
        add("西湖", "浙江省杭州市西湖区龙井路1号", "浙江省", "杭州市", "西湖区", 30.2465, 120.1446);
        add("灵隐寺", "浙江省杭州市西湖区法云弄1号", "浙江省", "杭州市", "西湖区", 30.2408, 120.1011);
        add("杭州东站", "浙江省杭州市上城区天城路1号", "浙江省", "杭州市", "上城区", 30.2906, 120.2126);
        add("黄鹤楼", "湖北省武汉市武昌区蛇山西山坡特1号", "湖北省", "武汉市", "武昌区", 30.5446, 114.3025);
        add("武汉站", "湖北省武汉市洪山区白云路9号", "湖北省", "武汉市", "洪山区", 30.6075, 114.4243);
        add("西安钟楼", "陕西省西安市碑林区东大街", "陕西省", "西安市", "碑林区", 34.2610, 108.9471);
        add("大雁塔", "陕西省西安市雁塔区雁塔路", "陕西省", "西安市", "雁塔区", 34.2197, 108.9646);
        add("西安北站", "陕西省西安市未央区元朔路", "陕西省", "西安市", "未央区", 34.3768, 108.9386);
        add("夫子庙", "江苏省南京市秦淮区贡院街152号", "江苏省", "南京市", "秦淮区", 32.0213, 118.7890);
        add("南京南站", "江苏省南京市雨花台区玉兰路98号", "江苏省", "南京市", "雨花台区", 31.9683, 118.7973);
    }

    private Places() {
    }

    /**
     * Places whose name or address holds the keyword, in the given city when one is named ("重庆" and
     * "重庆市" both match); name matches come first. An empty keyword finds nothing.
     */
    public static List<Place> search(String keyword, String city) {
        List<Place> byName = new ArrayList<>(), byAddress = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) return byName;
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        String c = city == null ? "" : city.trim().replaceAll("市$", "");
        for (Place p : ALL) {
            if (!c.isEmpty() && !p.city.startsWith(c) && !p.province.startsWith(c)) continue;
            if (p.name.toLowerCase(Locale.ROOT).contains(k)) byName.add(p);
            else if (p.address.toLowerCase(Locale.ROOT).contains(k)) byAddress.add(p);
        }
        // Every match comes back in one list with no page size, where both search services answer
        // a page at a time.
        byName.addAll(byAddress);
        return byName;
    }

    /** The nearest place within 50 km of the point, or null. */
    public static Place nearest(double lat, double lng) {
        Place best = null;
        double bestDistance = AREA_METRES;
        for (Place p : ALL) {
            double d = Coords.distance(lat, lng, p.lat, p.lng);
            if (d <= bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best;
    }

    /** The address of a point: the nearest place's own within radius metres, else its district's. */
    public static String addressOf(double lat, double lng, double radius) {
        Place p = nearest(lat, lng);
        return p == null ? null : p.addressFor(Coords.distance(lat, lng, p.lat, p.lng) <= radius);
    }

    /** Runs an answer on the main thread, after the caller's request returns. */
    public static void deliver(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
