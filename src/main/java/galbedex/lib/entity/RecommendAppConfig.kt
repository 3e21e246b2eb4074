/*
 * The list of recommended apps carried in a server reply.
 */
package galbedex.lib.entity

class RecommendAppConfig {
    var apps: List<RecommendApp>? = null
}
