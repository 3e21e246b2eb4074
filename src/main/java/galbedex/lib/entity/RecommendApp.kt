/*
 * One recommended app: name, image, package name and detail page URL.
 */
package galbedex.lib.entity

class RecommendApp {
    var name: String? = null
    var imageUrl: String? = null
    var pkgName: String? = null
    var detailUrl: String? = null
}
