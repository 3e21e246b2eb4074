/*
 * Supplies the base URL; an empty string makes BaseApiImpl fall back to the native baseUrl().
 */
package galbedex.lib.net.callback

interface UrlProvider {
    fun getUrl(): String
}
