/*
 * Holds a cloud app's type, appId, apiKey and secretKey, all nullable.
 */
package galbedex.lib.entity

class BaiduCloudApp {
    var type: String? = null
    var appId: String? = null
    var apiKey: String? = null
    var secretKey: String? = null
}
