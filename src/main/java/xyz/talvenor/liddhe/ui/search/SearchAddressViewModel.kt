/*
 * Queries AMap POI search or Tencent location search for the current keyword and city, and
 * publishes the matches as SuggestionItem lists in suggestions, with loading true while a request
 * is out. Both paths first look up a process-wide cache keyed by city and keyword, then clear the
 * list, send an async request and cache what succeeds. The Tencent path uses its suggestion API
 * until a failure code sets suggestionLimited, then a keyword search bounded to the city, whose
 * own failures set searchLimited; the activity reads both flags before calling. Keyword and city
 * must be set first, since the Tencent path asserts city is non-null.
 */
package xyz.talvenor.liddhe.ui.search

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.helper.AppHelper
import app.util.Logger
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.PoiItemV2
import com.amap.api.services.poisearch.PoiResultV2
import com.amap.api.services.poisearch.PoiSearchV2
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.lbssearch.`object`.param.SearchParam
import com.tencent.lbssearch.`object`.param.SuggestionParam
import com.tencent.lbssearch.`object`.result.SearchResultObject
import com.tencent.lbssearch.`object`.result.SuggestionResultObject
import galbedex.lib.ui.BaseViewModel
import xyz.talvenor.liddhe.entity.SuggestionItem

class SearchAddressViewModel: BaseViewModel() {
    private var tencentSearch: TencentSearch? = null
    /**
     * Starts as an empty list, so readers of value never see null.
     */
    val suggestions = MutableLiveData<List<SuggestionItem>>().apply { value = emptyList() }
    val keyword = MutableLiveData<String>()
    val city = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>().apply { value = false }

    fun searchAmap(context: Context) {
        val text = keyword.value
        if (!text.isNullOrEmpty()) {
            // The cache is keyed by city and keyword. A pair seen before returns its stored results
            // with no request.
            val key = city.value to text
            val cache = suggestionCache[key]
            if (cache != null) {
                suggestions.value = cache
                return
            }
            // Cleared before the request so results for an older keyword are not shown while
            // waiting.
            suggestions.value = emptyList()
            loading.value = true
            // Keyword with an empty type filter, limited to the city; only the first page of 50 is
            // fetched, so at most 50 places come back.
            val query = PoiSearchV2.Query(text, "", city.value)
            query.pageSize = 50
            query.pageNum = 1
            // If the search object cannot be built, loading is reset and the list stays empty.
            val poiSearch = try {
                PoiSearchV2(context, query)
            } catch (e: Throwable) {
                loading.value = false
                return
            }
            poiSearch.setOnPoiSearchListener(object : PoiSearchV2.OnPoiSearchListener {
                override fun onPoiSearched(result: PoiResultV2?, code: Int) {
                    loading.value = false
                    // A failure code or null result leaves the list empty and caches nothing, so
                    // the same pair can be requested again.
                    if (code == AMapException.CODE_AMAP_SUCCESS && result != null) {
                        val items = ArrayList<SuggestionItem>()
                        result.pois?.forEach {
                            val item = SuggestionItem()
                            item.title = it.title
                            item.subTitle = it.snippet
                            item.latitude = it.latLonPoint.latitude
                            item.longitude = it.latLonPoint.longitude
                            items.add(item)
                        }
                        suggestions.value = items
                        suggestionCache[key] = items
                        Logger.i("TencentMapPickupPointActivity", "高德地图搜索成功")
                    }
                }

                override fun onPoiItemSearched(item: PoiItemV2?, code: Int) {

                }
            })
            poiSearch.searchPOIAsyn()
        }
    }

    fun searchTencent(context: Context) {
        val text = keyword.value
        if (!text.isNullOrEmpty()) {
            val key = city.value to text
            val cache = suggestionCache[key]
            if (cache != null) {
                suggestions.value = cache
                return
            }
            suggestions.value = emptyList()
            loading.value = true
            // Created once per view model with the secret key read at first use.
            if (tencentSearch == null) {
                val key = AppHelper.tencentSecretKey
                tencentSearch = TencentSearch(context, key)
            }

            // once the suggestion API has been limited, fall back to keyword search
            if (!SearchAddressActivity.suggestionLimited) {
                // Throws if city was never set.
                val suggestionParam = SuggestionParam(text, city.value!!)
                tencentSearch?.suggestion(suggestionParam,
                    object: HttpResponseListener<SuggestionResultObject> {
                        override fun onSuccess(code: Int, result: SuggestionResultObject?) {
                            loading.value = false
                            // A null result or null data stores an empty list and caches it under
                            // the city and keyword.
                            val items = ArrayList<SuggestionItem>()
                            result?.data?.forEach {
                                val item = SuggestionItem()
                                item.title = it.title
                                item.subTitle = it.address
                                item.latitude = it.latLng.latitude
                                item.longitude = it.latLng.longitude
                                item.address = it.address
                                items.add(item)
                            }
                            suggestions.value = items
                            // Even an empty result is cached, so the pair is not requested again
                            // in this process.
                            suggestionCache[key] = items
                            Logger.i("TencentMapPickupPointActivity", "腾讯地图搜索成功")
                        }

                        override fun onFailure(code: Int, msg: String?, throwable: Throwable?) {
                            loading.value = false
                            // Only codes 120, 121 and 199 switch to keyword search; other failures
                            // are just logged, and no failure is cached.
                            if (code == 120 || code == 121 || code == 199) {
                                SearchAddressActivity.suggestionLimited = true
                            }
                            Logger.i("TencentMapPickupPointActivity","腾讯地图WebApi调用失败：$msg")
                        }
                    })
            } else {
                // The keyword search is bounded to the city region instead of using the suggestion
                // API.
                val searchParam = SearchParam().keyword(text)
                    .boundary(SearchParam.Region(city.value!!))
                tencentSearch?.search(searchParam,
                    object: HttpResponseListener<SearchResultObject> {
                        override fun onSuccess(code: Int, result: SearchResultObject?) {
                            loading.value = false
                            val items = ArrayList<SuggestionItem>()
                            result?.data?.forEach {
                                val item = SuggestionItem()
                                item.title = it.title
                                item.subTitle = it.address
                                item.latitude = it.latLng.latitude
                                item.longitude = it.latLng.longitude
                                item.address = it.address
                                items.add(item)
                            }
                            suggestions.value = items
                            suggestionCache[key] = items
                            Logger.i("TencentMapPickupPointActivity", "腾讯地图搜索成功")
                        }

                        override fun onFailure(code: Int, msg: String?, throwable: Throwable?) {
                            loading.value = false
                            if (code == 120 || code == 121 || code == 199) {
                                // Together with suggestionLimited, this makes the activity stop
                                // choosing Tencent for later searches.
                                SearchAddressActivity.searchLimited = true
                            }
                            Logger.i("TencentMapPickupPointActivity","腾讯地图WebApi调用失败：$msg")
                        }
                    })
            }
        }
    }

    companion object {
        /**
         * Shared by all view models for the life of the process, and entries are only ever added.
         * The city part may be null because AMap queries do not assert it.
         */
        private val suggestionCache = HashMap<Pair<String?, String>, List<SuggestionItem>>()
    }
}
