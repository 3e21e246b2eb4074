/*
 * Shows the mock calls from CallMockViewModel and opens ShowCallActivity with a call's name and
 * phone, either when a row is tapped or when the view model posts a new latestCall. The list
 * observer copies each emitted list into one backing list shared with MockCallAdapter, redraws it
 * and toggles the empty label. The row delete buttons pass the item to the view model.
 */
package xyz.talvenor.liddhe.ui.mock

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.helper.ActivityNavigator
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.data.entity.MockCall
import xyz.talvenor.liddhe.databinding.CallMockFragmentBinding
import xyz.talvenor.liddhe.databinding.MockCallItemBinding
import xyz.talvenor.liddhe.ui.main.BaseFragment
import java.text.SimpleDateFormat

class CallMockFragment : BaseFragment<CallMockViewModel, CallMockFragmentBinding>() {
    override fun getTitle(): String {
        return "模拟来电"
    }

    override fun isToolbarVisible(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.call_mock_fragment
    }

    override fun getViewModelClass(): Class<CallMockViewModel> {
        return CallMockViewModel::class.java
    }

    /**
     * Remembers by reference the last call opened automatically, so the same object delivered
     * again does not open a second screen.
     */
    private var shownCall: MockCall? = null

    fun showCall(call: MockCall) {
        val context: Context = requireContext()
        val intent = Intent(requireContext(), ShowCallActivity::class.java)
        intent.putExtra("name", call.name)
        intent.putExtra("phone", call.phone)
        ActivityNavigator.startActivity(context, intent)
    }

    fun launchCreateMock(view: View?) {
        val context: Context = requireContext()
        ActivityNavigator.startActivity(context, CreateMockCallActivity::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        // The adapter keeps a reference to this same list, so the observer refills it in place and
        // calls notifyDataSetChanged instead of building a new adapter.
        val calls: MutableList<MockCall> = ArrayList()
        binding.tvAdd.setOnClickListener { launchCreateMock(it) }
        val adapter = MockCallAdapter(calls)
        binding.recyclerView.setAdapter(adapter)
        viewModel.calls.observe(
            getViewLifecycleOwner()
        ) { data: List<MockCall> ->
            calls.clear()
            calls.addAll(data)
            binding.tvEmpty.setVisibility(if (data.isEmpty()) View.VISIBLE else View.GONE)
            adapter.notifyDataSetChanged()
        }
        // Each new call the view model posts to latestCall opens the incoming-call screen straight
        // away; a call already shown is not opened again when the view is recreated.
        if (savedInstanceState != null && shownCall == null) shownCall = viewModel.latestCall.value
        viewModel.latestCall.observe(
            getViewLifecycleOwner()
        ) { mockCall: MockCall ->
            if (mockCall !== shownCall) {
                shownCall = mockCall
                this.showCall(mockCall)
            }
        }
    }

    /**
     * 模拟来电列表项
     */
    class MockCallViewHolder(val binding: MockCallItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot())

    inner class MockCallAdapter(val calls: List<MockCall>) : RecyclerView.Adapter<MockCallViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MockCallViewHolder {
            val binding = MockCallItemBinding.inflate(getLayoutInflater(), parent, false)
            val holder = MockCallViewHolder(binding)
            // The position is read at click time from the holder, so a recycled holder acts on the
            // item it shows now, not the one it was created for.
            binding.tvMock.setOnClickListener { v: View? -> showCall(calls[holder.getLayoutPosition()]) }
            binding.tvDelete.setOnClickListener { v: View? ->
                viewModel.delete(
                    calls[holder.getLayoutPosition()]
                )
            }
            return holder
        }

        override fun onBindViewHolder(holder: MockCallViewHolder, position: Int) {
            val event: MockCall = calls[position]
            holder.binding.tvName.setText(event.name)
            holder.binding.tvPhone.setText(event.phone)
            // A new formatter is built for every bind and uses the device's default locale and
            // time zone.
            holder.binding.tvTime.setText(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(event.time))
            holder.binding.executePendingBindings()
        }

        override fun getItemCount(): Int {
            return calls.size
        }
    }
}
