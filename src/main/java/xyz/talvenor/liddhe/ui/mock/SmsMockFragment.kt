/*
 * Binds the mock SMS form to SmsMockViewModel. One button checks and saves the entries, then opens
 * the SMS display screen. Another sets the time with a 24-hour picker.
 */
package xyz.talvenor.liddhe.ui.mock

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.TimePicker
import galbedex.lib.ui.BaseBindingFragment
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.databinding.SmsMockFragmentBinding
import xyz.talvenor.liddhe.utis.Navigator
import java.util.Calendar
import java.util.Locale

class SmsMockFragment : BaseBindingFragment<SmsMockViewModel, SmsMockFragmentBinding>() {
    override fun getLayoutId(): Int =
        R.layout.sms_mock_fragment
    override fun getViewModelClass(): Class<SmsMockViewModel> =
        SmsMockViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.textRound1.setOnClickListener {
            // Opens the display only when every field is filled and the storage write succeeds. On
            // an empty field the view model has already shown a toast, and a failed write opens
            // nothing.
            if (viewModel.validateAndSave()) {
                Navigator.startShowSmsActivity(requireContext())
            }
        }

        // The picker starts at the current local time and writes the choice back as zero-padded
        // HH:mm, so 9 and 5 become 09:05. Locale.ENGLISH keeps the digits ASCII.
        binding.textRound5.setOnClickListener {
            //选择时间
            val calendar = Calendar.getInstance()
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)
            //选择时间
            val tpd = TimePickerDialog(requireActivity(),
                { _: TimePicker?, hourOfDay: Int, minute1: Int ->
                    //更新时间
                    viewModel.getTime().value = String.format(Locale.ENGLISH, "%02d:%02d", hourOfDay, minute1)
                }, hour, minute, true)
            tpd.show()
        }
    }
}
