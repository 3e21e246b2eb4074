/*
 * Lets the user type a place keyword, lists matching places from the view model and returns the
 * chosen one to the caller. A repeating timer watches the keyword and asks the view model to query
 * AMap or Tencent at most once per second, and the keyboard's search action queries at once.
 * Results land in viewModel.suggestions, the "suggestItems" binding adapter then refreshes the
 * list, and a tap puts name, coordinates and address into the result intent and finishes. The city
 * filter starts from the current location or a fixed default, and a picker built from
 * province.json can change it.
 */
package xyz.talvenor.liddhe.ui.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helper.AppHelper
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import app.timer.CountDownTimer
import app.util.ContextUtils
import galbedex.lib.ui.BaseBindingActivity
import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.ResourceIds
import xyz.talvenor.liddhe.databinding.AddressTipItemBinding
import xyz.talvenor.liddhe.databinding.SearchAddressActivityBinding
import xyz.talvenor.liddhe.entity.ProvinceData
import xyz.talvenor.liddhe.entity.SuggestionItem
import com.google.gson.reflect.TypeToken

class SearchAddressActivity: BaseBindingActivity<SearchAddressViewModel, SearchAddressActivityBinding>() {
    /**
     * Together with lastSearchText, this keeps the timer from repeating a search for the same
     * keyword or searching more than once per second.
     */
    private var lastSearchTime = 0L
    private var lastSearchText = ""
    /**
     * Parallel to cities: cities[i] holds the cities of provinces[i], the shape the options picker
     * needs for its two levels.
     */
    private val provinces = ArrayList<ProvinceData>()
    private val cities = ArrayList<ArrayList<ProvinceData.CityData>>()

    // polls the keyword and searches at most once per second when it changed
    private val searchTimer = object : CountDownTimer(true) {
        override fun onTick() {
            val keyword = viewModel.keyword.value
            // An empty keyword clears the list on each tick and never reaches a provider.
            if (keyword.isNullOrEmpty()) {
                viewModel.suggestions.value = emptyList()
                return
            }
            // A keyword equal to the current city name does not start a search.
            if (lastSearchText != keyword && keyword != viewModel.city.value) {
                // Example: after a search at 0 ms, a new keyword seen on a tick at 800 ms waits
                // for a later tick, because 800 is not over 1000.
                if (System.currentTimeMillis() - lastSearchTime > 1000) {
                    // The timer prefers AMap; Tencent is used only when at least one of its two
                    // APIs is not flagged as limited and a secret key is set.
                    if (AppHelper.isGaodeSupported()) {
                        viewModel.searchAmap(this@SearchAddressActivity)
                    } else if (AppHelper.isTencentSupported() && (!searchLimited || !suggestionLimited)
                        && !AppHelper.tencentSecretKey.isNullOrEmpty()) {
                        viewModel.searchTencent(this@SearchAddressActivity)
                    }
                    // Time and text are recorded even when neither provider ran, so the timer does
                    // not retry the same keyword.
                    lastSearchTime = System.currentTimeMillis()
                    lastSearchText = keyword
                }
            }
        }
    }

    override fun getLayoutId(): Int = ResourceIds.Layout.search_address_activity
    override fun getViewModelClass(): Class<SearchAddressViewModel> = SearchAddressViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.titleView.tvTitle.text = "搜索地址"
        binding.titleView.ivBack.setOnClickListener {
            finish()
        }
        searchTimer.start(0, 500)
        binding.etSearch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Recording the keyword stops the timer from searching it again; this path tries
                // Tencent before AMap, the reverse of the timer.
                lastSearchText = viewModel.keyword.value?:""
                ContextUtils.hideKeyboard(this)
                if (AppHelper.isTencentSupported() && (!searchLimited || !suggestionLimited)
                    && !AppHelper.tencentSecretKey.isNullOrEmpty()) {
                    viewModel.searchTencent(this@SearchAddressActivity)
                } else if (AppHelper.isGaodeSupported()) {
                    viewModel.searchAmap(this@SearchAddressActivity)
                }
            }
            // Returning false leaves the editor's default action handling in place.
            false
        }
        binding.tvCity.setOnClickListener {
            ContextUtils.hideKeyboard(this)
            showCityPicker()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = AddressTipAdapter()
        // A missing or empty location city falls back to the fixed default.
        viewModel.city.value = AppHelper.getLocationService()?.currentLocation?.city?.takeIf {
            it.isNotEmpty()
        } ?: "北京"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticks so the timer no longer calls into this activity's view model.
        searchTimer.stop()
    }

    fun showCityPicker() {
        // The file is re-read on every open and both lists are rebuilt; a province with null
        // cities gets an empty list so indices stay aligned.
        assets.open("province.json").use { stream ->
            val json = String(stream.readBytes(), Charsets.UTF_8)
            val listType = object : TypeToken<List<ProvinceData>>() {}
            val provinces = MyApplication.gson.fromJson<List<ProvinceData>>(json, listType.type)
            this.provinces.clear()
            this.cities.clear()
            this.provinces.addAll(provinces)
            for (province in provinces) {
                val cities = ArrayList<ProvinceData.CityData>()
                province.cities?.let {
                    for (city in it) {
                        cities.add(city)
                    }
                }
                this.cities.add(cities)
            }
        }
        OptionsPickerBuilder(this) { options1, options2, options3, v ->
            if (cities.size > 0 && cities[options1].size > 0) {
                viewModel.city.value = cities[options1][options2].name
            }
        }.build<Any>().apply {
            setPicker(this@SearchAddressActivity.provinces, cities, null)
        }.show()
    }

    inner class AddressTipViewHolder(val binding: AddressTipItemBinding): RecyclerView.ViewHolder(binding.root)

    inner class AddressTipAdapter: RecyclerView.Adapter<AddressTipViewHolder>() {
        override fun onBindViewHolder(holder: AddressTipViewHolder, position: Int) {
            // The non-null assertion relies on suggestions always holding a list, which
            // getItemCount also reads.
            holder.binding.item = viewModel.suggestions.value!![position]
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressTipViewHolder {
            val binding = AddressTipItemBinding.inflate(layoutInflater, parent, false)
            binding.root.setOnClickListener {
                // The item is read at click time, so a recycled holder reports the item it
                // currently shows.
                val item = binding.item!!
                ContextUtils.hideKeyboard(this@SearchAddressActivity)
                // Address falls back to subTitle, then title; AMap results never set address, so
                // their snippet is returned.
                val address = if (!item.address.isNullOrEmpty()) {
                    item.address
                } else if (!item.subTitle.isNullOrEmpty()) {
                    item.subTitle
                } else {
                    item.title
                }
                setResult(item.title!!, item.latitude, item.longitude, address?:"")
            }
            return AddressTipViewHolder(binding)
        }

        override fun getItemCount(): Int = viewModel.suggestions.value?.size?:0
    }

    /**
     * Callers read the extras "name", "latitude", "longitude" and "address"; the activity closes
     * right after.
     */
    private fun setResult(name: String, latitude: Double, longitude: Double, address: String) {
        val intent = Intent()
        intent.putExtra("name", name)
        intent.putExtra("latitude", latitude)
        intent.putExtra("longitude", longitude)
        intent.putExtra("address", address)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        /**
         * Process-wide flags set by the view model when Tencent fails with certain codes; they
         * persist across instances of this activity.
         */
        var searchLimited = false
        var suggestionLimited = false

        @BindingAdapter(requireAll = false, value = ["suggestItems"])
        @JvmStatic
        @SuppressLint("NotifyDataSetChanged")
        fun updateTipsAdapter(recyclerView: RecyclerView, items: List<SuggestionItem>?) {
            // The items argument is not used; the whole list is redrawn and the adapter reads
            // viewModel.suggestions itself.
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }
}
