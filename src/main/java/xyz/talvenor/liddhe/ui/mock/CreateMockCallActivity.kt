/*
 * Screen for creating a mock call. The layout binds the name and phone fields to
 * CreateMockCallViewModel, a date-time picker fills in the call time, and the save button hands
 * off to the view model, which reports a stored call through saveEvent so the screen can confirm
 * and close.
 */
package xyz.talvenor.liddhe.ui.mock

import android.os.Bundle
import android.view.View
import galbedex.lib.ui.BaseBindingActivity
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import app.util.ToastUtil
import app.util.ContextUtils
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.databinding.CreateMockCallActivityBinding
import java.text.SimpleDateFormat
import java.util.Date

class CreateMockCallActivity :
    BaseBindingActivity<CreateMockCallViewModel, CreateMockCallActivityBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.create_mock_call_activity
    }

    override fun getViewModelClass(): Class<CreateMockCallViewModel> {
        return CreateMockCallViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.titleView.ivBack.setOnClickListener {
            finish()
        }
        binding.titleView.tvTitle.setText("生成模拟来电")
        // This fires only after the view model has stored the call, so a failed validation leaves
        // the screen open with its toast.
        viewModel.saveEvent.observe(this) {
            ToastUtil.show("保存成功")
            finish()
        }

        val timePicker: TimePickerView = TimePickerBuilder(this) { date: Date?, v: View? ->
            if (date != null) {
                // Only a moment later than now is accepted; an earlier pick leaves both the shown
                // text and selectedTime unchanged.
                if (date.time > System.currentTimeMillis()) {
                    viewModel.timeText.value =
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
                    // selectedTime stays 0 until a valid pick, and save() relies on that to tell
                    // that no time was chosen.
                    viewModel.selectedTime = date.time
                } else {
                    ToastUtil.show("所选时间必须大于当前时间")
                }
            }
        }.apply {
            // All six flags are set, so every date and time field can be picked, matching the
            // seconds in the display format.
            this.config.type = booleanArrayOf(true, true, true, true, true, true)
        }.build()

        binding.timeBg.setOnClickListener {
            ContextUtils.hideKeyboard(this)
            timePicker.show()
        }

        binding.tvSave.setOnClickListener {
            viewModel.save()
        }
    }

}
