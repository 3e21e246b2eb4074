/*
 * Finds the device's public IPv4 address and turns an IP into a short Chinese region string by
 * querying several public web lookups. Every lookup is asynchronous and reports through the
 * callback it receives. On most failure paths (HTTP error, non-success status, parse error or no
 * match) it passes null, or two nulls. getClientIp chains three IP lookups as fallbacks, while the
 * geo lookups stand alone and the caller picks one. Two shared helpers check IPv4 text and shorten
 * autonomous-region names. The object holds no state, so its calls need no particular order.
 */
package galbedex.lib.utils

import com.github.lorsavan.util.Logger
import com.github.http.Configuration
import com.github.http.EasyHttp
import com.github.http.callback.RequestCallback
import com.github.http.converter.StringResponseConverter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern
import okhttp3.ResponseBody
import org.json.JSONObject
import org.jsoup.Jsoup
import org.jsoup.nodes.TextNode
import retrofit2.Response

/**
 * IP定位工具
 */
object IPGeoUtil {

    private fun getValidIp4Address(ip: String?): String? {
        if (ip.isNullOrEmpty()) return null
        if ("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}".toRegex().matches(ip)) {
            return ip
        }
        return null
    }

    /**
     * 客户端IP获取
     */
    fun getClientIp(callback: (ipAddress: String?) -> Unit) {
        // Tries the lookups in a fixed order and moves on only when the previous one reports null
        // or "". Each step calls back once, so the caller's callback runs once, with the first
        // non-empty address or with whatever getClientIpByIfConfig reports, possibly null.
        getClientIpByTaoBao { address ->
            if (address.isNullOrEmpty()) {
                getClientIpByHttpbin { address1 ->
                    if (address1.isNullOrEmpty()) {
                        getClientIpByIfConfig(callback)
                    } else {
                        callback(address1)
                    }
                }
            } else {
                callback(address)
            }
        }
    }

    /**
     * Reads the "origin" field of a JSON body. optString gives "" when the field is absent, and
     * that "" is passed on unchanged; getClientIp treats it the same as null.
     */
    fun getClientIpByHttpbin(callback: (ipAddress: String?) -> Unit) {
        EasyHttp.getRequester()
            .setUrl("http://httpbin.org/ip")
            .setConverter(StringResponseConverter())
            .enqueue(object : RequestCallback<String> {
                // Network or conversion failures arrive here instead of in onResponse and are
                // reported as null.
                override fun onError(t: Throwable) {
                    Logger.e("IPGeoUtil", "httpbin 客户端IP获取失败：${t.message ?: t.javaClass.name}")
                    callback(null)
                }

                override fun onResponse(
                    response: Response<ResponseBody>,
                    successBody: String?,
                    errorBody: ResponseBody?
                ) {
                    // Parse errors are caught and fall through to the final callback(null), so
                    // malformed JSON never escapes to the caller.
                    if (response.isSuccessful && successBody != null) {
                        try {
                            val json = JSONObject(successBody)
                            val ipAddress = json.optString("origin")
                            Logger.d("IPGeoUtil", "httpbin 客户端IP获取成功：${ipAddress}")
                            callback(ipAddress)
                            // Returning here skips the shared callback(null) at the end of the
                            // method, which keeps the callback to a single call.
                            return
                        } catch (e: Throwable) {
                            Logger.e("IPGeoUtil", "httpbin 客户端IP获取失败：${e.message ?: e.javaClass.name}")
                        }
                    } else {
                        Logger.e("IPGeoUtil", "httpbin 客户端IP获取失败：${response.code()}，${response.message()}")
                    }
                    callback(null)
                }
            })
    }

    /**
     * The plain-text body goes through getValidIp4Address as a whole, so a body with surrounding
     * whitespace or a line break gives null rather than a trimmed address.
     */
    fun getClientIpByIfConfig(callback: (ipAddress: String?) -> Unit) {
        EasyHttp.getRequester()
            .setUrl("https://ifconfig.me/ip")
            .setConverter(StringResponseConverter())
            .enqueue(object : RequestCallback<String> {
                override fun onError(t: Throwable) {
                    Logger.e("IPGeoUtil", "ifconfig 客户端IP获取失败：${t.message ?: t.javaClass.name}")
                    callback(null)
                }

                override fun onResponse(
                    response: Response<ResponseBody>,
                    successBody: String?,
                    errorBody: ResponseBody?
                ) {
                    // An empty or badly shaped body also ends as null through the check, with no
                    // log line, unlike the HTTP-failure branch.
                    if (response.isSuccessful && successBody != null) {
                        callback(getValidIp4Address(successBody))
                    } else {
                        Logger.e("IPGeoUtil", "ifconfig 客户端IP获取失败：${response.code()}，${response.message()}")
                        callback(null)
                    }
                }
            })
    }

    /**
     * Scans the returned text for the first ip:"a.b.c.d" fragment rather than parsing it as JSON.
     */
    fun getClientIpByTaoBao(callback: (ipAddress: String?) -> Unit) {
        EasyHttp.getRequester()
            .setUrl("https://www.taobao.com/help/getip.php")
            .setConverter(StringResponseConverter())
            .enqueue(object : RequestCallback<String> {
                override fun onError(t: Throwable) {
                    Logger.e("IPGeoUtil", "taobao 客户端IP获取失败：${t.message ?: t.javaClass.name}")
                    callback(null)
                }

                override fun onResponse(
                    response: Response<ResponseBody>,
                    successBody: String?,
                    errorBody: ResponseBody?
                ) {
                    var ipAddress: String? = null
                    if (response.isSuccessful && successBody != null) {
                        val matcher =
                            Pattern.compile("ip:\"\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\"").matcher(successBody)
                        if (matcher.find()) {
                            val tempIPStr: String = matcher.group()
                            ipAddress = tempIPStr.substring(4, tempIPStr.length - 1)
                            ipAddress = getValidIp4Address(ipAddress)
                            callback(ipAddress)
                            return
                        }
                    } else {
                        Logger.e("IPGeoUtil", "taobao 客户端IP获取失败：${response.code()}，${response.message()}")
                    }
                    // Reached when no fragment matches, or after the HTTP failure has been logged.
                    callback(null)
                }
            })
    }

    /**
     * 百度IP地址定位
     */
    fun getGeoBaidu(ip: String, callback: (address: String?) -> Unit) {
        // The ip is inserted into the query string as given, without encoding.
        EasyHttp.getRequester()
            .setUrl("https://opendata.baidu.com/api.php?query=$ip&co=&resource_id=6006&oe=utf8")
            .setConverter(StringResponseConverter())
            .enqueue(object : RequestCallback<String> {
                override fun onError(t: Throwable) {
                    Logger.e("IPGeoUtil", "baidu IP定位失败：${t.message ?: t.javaClass.name}")
                    callback(null)
                }

                override fun onResponse(
                    response: Response<ResponseBody>,
                    successBody: String?,
                    errorBody: ResponseBody?
                ) {
                    if (response.isSuccessful && successBody != null) {
                        try {
                            // Any failure while parsing or reading fields, such as a body that is
                            // not a JSON object, is caught below and ends in callback(null).
                            val responseObject = JsonParser.parseString(successBody).asJsonObject
                            var address = ""
                            val status = responseObject.get("status")?.asString ?: ""
                            // The service marks success with the string status "0". Any other
                            // status, or a missing one, leaves address empty and leads to
                            // callback(null).
                            if (status == "0") {
                                val data: JsonArray? = responseObject.get("data")?.asJsonArray
                                if (data != null && !data.isEmpty()) {
                                    var location = ""
                                    // Joins the location of every data item in order, so items "A"
                                    // and "B" give "AB". An item without a location makes get
                                    // return null, so asString throws and the catch reports null.
                                    for (i in 0 until data.size()) {
                                        val dataObject: JsonObject = data[i].asJsonObject
                                        val temp = dataObject.get("location").asString
                                        if (!temp.isNullOrEmpty()) {
                                            location += temp
                                        }
                                    }
                                    // Removes spaces before shortening region names. For example,
                                    // "广西壮族自治区 南宁市" becomes "广西南宁市".
                                    location = location.replace(" ", "")
                                    address = simplifyProvince(location)
                                }
                            }
                            if (address.isEmpty()) {
                                Logger.e("IPGeoUtil", "baidu IP定位失败")
                                callback(null)
                            } else {
                                Logger.d("IPGeoUtil", "baidu IP定位成功：${address}")
                                callback(address)
                            }
                            return
                        } catch (e: Exception) {
                            Logger.e("IPGeoUtil", "baidu IP定位失败：${e.message ?: e.javaClass.name}")
                        }
                    } else {
                        Logger.e("IPGeoUtil", "baidu IP定位失败：${response.code()}，${response.message()}")
                    }
                    callback(null)
                }
            })
    }

    /**
     * cip.cc IP地址定位
     */
    fun getGeoCip(ip: String, callback: (ipAddress: String?, address: String?) -> Unit) {
        // Jsoup's get() blocks, so the fetch runs on RxJava's io scheduler. The callback is
        // therefore invoked on that background thread, not on the caller's thread.
        Schedulers.io().scheduleDirect {
            // Starts as the requested ip, so the callback still has an IP when the page lists none
            // that passes validation.
            var ipAddress: String? = ip
            try {
                val doucumnet = Jsoup.connect("https://www.cip.cc/$ip").timeout(5000).userAgent(
                    "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6"
                ).referrer("https://www.cip.cc").get()
                // Looks for the element whose own text holds the tab-terminated "地址" label, then
                // falls back to the "IP" label. If neither exists, elements[0] throws and the
                // catch reports two nulls.
                var elements = doucumnet.getElementsContainingOwnText("地址\t")
                if (elements.size <= 0) {
                    elements = doucumnet.getElementsContainingOwnText("IP\t")
                }
                val preElement = elements[0].childNodes()[0] as TextNode
                // Collapses blank lines and splits the block into "label : value" lines. A line
                // that does not split into exactly two parts around ":" is ignored.
                val tempArray = preElement.wholeText.replace("\n\n", "\n").split("\n")
                var address = ""
                for (value in tempArray) {
                    val subArray = value.split(":")
                    if (subArray.size == 2) {
                        if (subArray[0].startsWith("IP")) {
                            // An IP value that fails validation keeps the previous ipAddress and
                            // skips to the next line.
                            ipAddress = getValidIp4Address(subArray[1].replace(" ", "")) ?: continue
                        } else if (subArray[0].startsWith("地址") || subArray[0].startsWith("数据")) {
                            // Drops spaces and "中国" so that values from different lines can be
                            // compared and joined.
                            val value2 = subArray[1].replace(" ", "").replace("中国", "")
                            var temp = simplifyProvince(value2)
                            // Keeps only the text before the first "|" when that bar is not at the
                            // start. For example, "广东深圳|电信" becomes "广东深圳".
                            val index = temp.indexOf("|")
                            if (index > 0) {
                                temp = temp.substring(0, index)
                            }
                            // Compares with "省", "市" and spaces removed, so "广东省深圳市" and "广东深圳"
                            // count as the same place. A value already contained is skipped, a
                            // value that contains the current address replaces it, and anything
                            // else is appended. From address "", temp "广东深圳" replaces it, because
                            // every string contains "". A later "广东省深圳市" is then skipped, and an
                            // empty temp is always skipped.
                            val valueFull = address.replace("省", "").replace("市", "").replace(" ", "")
                            val valueFull2 = temp.replace("省", "").replace("市", "").replace(" ", "")
                            if (!valueFull.contains(valueFull2)) {
                                if (valueFull2.contains(valueFull)) {
                                    address = temp
                                } else {
                                    address += temp
                                }
                            }
                        }
                    }
                }
                // Shortens the merged text once more. The result can be "" when no address line
                // was found, and that still goes out as a success.
                address = simplifyProvince(address)
                Logger.d("IPGeoUtil", "cip IP定位成功：IP = ${ipAddress}，地址 = ${address}")
                callback(ipAddress, address)
            } catch (t: Throwable) {
                Logger.e("IPGeoUtil", "cip IP定位失败：${t.message ?: t.javaClass.name}")
                callback(null, null)
            }
        }
    }

    /**
     * douyacun IP地址定位
     */
    fun getGeoDouyacun(token: String, ip: String, callback: (address: String?) -> Unit) {
        // A fresh Configuration with bypassAuth set is attached to this request only; none of the
        // other methods set a configuration.
        val configuration = Configuration()
        configuration.bypassAuth = true
        EasyHttp.getRequester()
            .setUrl("https://www.douyacun.com/api/openapi/geo/location?ip=$ip&token=$token")
            .setConverter(StringResponseConverter())
            .setConfiguration(configuration)
            .enqueue(object : RequestCallback<String> {
                override fun onError(t: Throwable) {
                    Logger.e("IPGeoUtil", "douyacun IP定位失败：${t.message ?: t.javaClass.name}")
                    callback(null)
                }

                override fun onResponse(
                    response: Response<ResponseBody>,
                    successBody: String?,
                    errorBody: ResponseBody?
                ) {
                    if (response.isSuccessful && successBody != null) {
                        val json = JSONObject(successBody)
                        // optInt returns -1 when code is missing, so only an explicit code 0
                        // counts as success.
                        val code = json.optInt("code", -1)
                        if (code == 0) {
                            val data = json.optJSONObject("data")
                            val province = data?.optString("province") ?: ""
                            var address = simplifyProvince(province)
                            val city = data?.optString("city") ?: ""
                            // Appends the city unless it equals the shortened province, adding "市"
                            // when it is missing. Province "广东省" with city "深圳" gives "广东省深圳市",
                            // while province and city both "北京市" give "北京市". An empty city leaves
                            // just the province, so an empty result can still be reported as
                            // success.
                            if (city.isNotEmpty() && (address.isEmpty() || address != city)) {
                                address = if (city.endsWith("市")) {
                                    address.plus(city)
                                } else {
                                    address.plus(city).plus("市")
                                }
                            }
                            Logger.d("IPGeoUtil", "douyacun IP定位成功：${address}")
                            callback(address)
                            return
                        }
                        Logger.e("IPGeoUtil", "douyacun IP定位失败：${json.optInt("code")}")
                    } else {
                        Logger.e("IPGeoUtil", "douyacun IP定位失败：${response.code()}，${response.message()}")
                    }
                    callback(null)
                }
            })
    }

    /**
     * ip.cn IP地址定位
     */
    fun getGeoIpCn(ip: String, callback: (address: String?) -> Unit) {
        EasyHttp.getRequester()
            .setUrl("https://ip.cn/api/index?ip=$ip&type=1")
            .setConverter(StringResponseConverter())
            .enqueue(object : RequestCallback<String> {
                override fun onError(t: Throwable) {
                    Logger.e("IPGeoUtil", "ip.cn IP定位失败：${t.message ?: t.javaClass.name}")
                    callback(null)
                }

                override fun onResponse(
                    response: Response<ResponseBody>,
                    successBody: String?,
                    errorBody: ResponseBody?
                ) {
                    if (response.isSuccessful && successBody != null) {
                        try {
                            val responseObject = JsonParser.parseString(successBody).asJsonObject
                            // rs defaults to 0 when absent, so only an explicit rs of 1 goes on.
                            val rs = responseObject.get("rs")?.asInt ?: 0
                            if (rs == 1) {
                                val temp = responseObject.get("address")?.asString
                                if (!temp.isNullOrBlank()) {
                                    // Splits on spaces and merges the parts after removing "中国"
                                    // and "省", skipping repeats.
                                    val addressList = temp.split(" ")
                                    var address = ""
                                    for (item in addressList) {
                                        val addressItem = item
                                            .replace(" ", "")
                                            .replace("中国", "")
                                            .replace("省", "")
                                        // For example, "中国 广东省 深圳市" works like this. "中国" becomes
                                        // "" and is skipped, because every string contains "".
                                        // "广东" is added, then "深圳市", giving "广东深圳市".
                                        if (address.contains(addressItem)) {
                                            continue
                                        }
                                        // A city part such as "上海市" is skipped when its bare name
                                        // is already present, so "上海 上海市" gives "上海".
                                        if (addressItem.endsWith("市") && address.contains(
                                                addressItem.replace(
                                                    "市", ""
                                                )
                                            )
                                        ) {
                                            continue
                                        }
                                        address += addressItem
                                    }
                                    address = simplifyProvince(address)
                                    Logger.d("IPGeoUtil", "ip.cn IP定位成功：${address}")
                                    callback(address)
                                    return
                                } else {
                                    Logger.e("IPGeoUtil", "ip.cn IP定位失败：${responseObject}")
                                }
                            } else {
                                Logger.e("IPGeoUtil", "ip.cn IP定位失败")
                            }
                            // Covers rs other than 1 and a blank address. It reports once and
                            // returns, so the final callback is not reached a second time.
                            callback(null)
                            return
                        } catch (e: Exception) {
                            Logger.e("IPGeoUtil", "ip.cn IP定位失败：${e.message ?: e.javaClass.name}")
                        }
                    } else {
                        Logger.e("IPGeoUtil", "ip.cn IP定位失败：${response.code()}，${response.message()}")
                    }
                    callback(null)
                }
            })
    }

    /**
     * Pconline IP地址定位
     */
    fun getGeoPconline(ip: String, callback: (ipAddress: String?, address: String?) -> Unit) {
        // An empty ip asks the service about the caller's own public address, which the ip field
        // of the response then carries.
        EasyHttp.getRequester()
            .setUrl(
                if (ip.isEmpty()) {
                    "https://whois.pconline.com.cn/ipJson.jsp?json=true"
                } else {
                    "https://whois.pconline.com.cn/ipJson.jsp?ip=$ip&json=true"
                }
            )
            .setConverter(StringResponseConverter())
            .enqueue(object : RequestCallback<String> {
                override fun onError(t: Throwable) {
                    Logger.e("IPGeoUtil", "Pconline IP定位失败：${t.message ?: t.javaClass.name}")
                    callback(null, null)
                }

                override fun onResponse(
                    response: Response<ResponseBody>,
                    successBody: String?,
                    errorBody: ResponseBody?
                ) {
                    if (response.isSuccessful && successBody != null) {
                        try {
                            val responseObject = JsonParser.parseString(successBody).asJsonObject
                            // A missing or badly shaped ip field gives "", and that counts as
                            // failure even when a region is present.
                            val ipAddress = getValidIp4Address(responseObject.get("ip")?.asString) ?: ""
                            if (ipAddress.isNotEmpty()) {
                                val city = responseObject.get("city")?.asString ?: ""
                                val pro = responseObject.get("pro")?.asString ?: ""
                                var address = simplifyProvince(pro)
                                // Same merge as in getGeoDouyacun. Province "广东省" with city "深圳"
                                // gives "广东省深圳市", and an empty city leaves just the province.
                                if (city.isNotEmpty() && (address.isEmpty() || address != city)) {
                                    address = if (city.endsWith("市")) {
                                        address.plus(city)
                                    } else {
                                        address.plus(city).plus("市")
                                    }
                                }
                                Logger.d("IPGeoUtil", "Pconline IP定位成功：IP = ${ipAddress}，地址 = ${address}")
                                callback(ipAddress, address)
                                return
                            } else {
                                Logger.e("IPGeoUtil", "Pconline IP定位失败")
                            }
                            callback(null, null)
                            return
                        } catch (e: Exception) {
                            Logger.e("IPGeoUtil", "Pconline IP定位失败：${e.message ?: e.javaClass.name}")
                        }
                    } else {
                        Logger.e("IPGeoUtil", "Pconline IP定位失败：${response.code()}，${response.message()}")
                    }
                    callback(null, null)
                }
            })
    }

    /**
     * useragentinfo IP地址定位
     */
    fun getGeoUseragentInfo(ip: String, callback: (ipAddress: String?, address: String?) -> Unit) {
        // As in getGeoPconline, an empty ip asks about the caller's own address.
        EasyHttp.getRequester()
            .setUrl(
                if (ip.isEmpty()) {
                    "https://ip.useragentinfo.com/json"
                } else {
                    "https://ip.useragentinfo.com/json?ip=$ip"
                }
            )
            .setConverter(StringResponseConverter())
            .enqueue(object : RequestCallback<String> {
                override fun onError(t: Throwable) {
                    Logger.e("IPGeoUtil", "UseragentInfo IP定位失败：${t.message ?: t.javaClass.name}")
                    callback(null, null)
                }

                override fun onResponse(
                    response: Response<ResponseBody>,
                    successBody: String?,
                    errorBody: ResponseBody?
                ) {
                    if (response.isSuccessful && successBody != null) {
                        try {
                            val responseObject = JsonParser.parseString(successBody).asJsonObject
                            // Unlike getGeoPconline, a missing or invalid ip does not fail the
                            // lookup. The callback still receives a success, with a null IP and
                            // possibly an empty address.
                            val ipAddress = getValidIp4Address(responseObject.get("ip")?.asString)
                            val city = responseObject.get("city")?.asString ?: ""
                            val province = responseObject.get("province")?.asString ?: ""
                            var address = simplifyProvince(province)
                            // Uses the same province and city merge as getGeoPconline, so equal
                            // province and city values are not doubled.
                            if (city.isNotEmpty() && (address.isEmpty() || address != city)) {
                                address = if (city.endsWith("市")) {
                                    address.plus(city)
                                } else {
                                    address.plus(city).plus("市")
                                }
                            }
                            Logger.d("IPGeoUtil", "UseragentInfo IP定位成功：IP = ${ipAddress}，地址 = ${address}")
                            callback(ipAddress, address)
                            return
                        } catch (e: Exception) {
                            Logger.e("IPGeoUtil", "UseragentInfo IP定位失败：${e.message ?: e.javaClass.name}")
                        }
                    } else {
                        Logger.e("IPGeoUtil", "UseragentInfo IP定位失败：${response.code()}，${response.message()}")
                    }
                    callback(null, null)
                }
            })
    }

    /**
     * Replaces the five full autonomous-region names with their short forms wherever they occur.
     * For example, "新疆维吾尔自治区乌鲁木齐市" becomes "新疆乌鲁木齐市". Other text, including "省" and "市", is left
     * as it is, and "" stays "".
     */
    fun simplifyProvince(province: String): String {
        return province
            .replace("内蒙古自治区", "内蒙古")
            .replace("新疆维吾尔自治区", "新疆")
            .replace("广西壮族自治区", "广西")
            .replace("宁夏回族自治区", "宁夏")
            .replace("西藏自治区", "西藏")
    }
}
