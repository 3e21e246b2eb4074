package com.bigkoo.pickerview;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import androidx.appcompat.app.AppCompatActivity;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import xyz.talvenor.liddhe.entity.ProvinceData;

/** The options picker lists the app's provinces and cities by their picker text and hands back the picked rows. */
@RunWith(RobolectricTestRunner.class)
public class OptionsPickerTest {
    private static ProvinceData province(String name, String... cities) {
        ProvinceData p = new ProvinceData();
        p.setName(name);
        List<ProvinceData.CityData> list = new ArrayList<>();
        for (String c : cities) {
            ProvinceData.CityData city = new ProvinceData.CityData();
            city.setName(c);
            list.add(city);
        }
        p.setCities(list);
        return p;
    }

    @Test
    public void confirmHandsThePickedRowsToTheListener() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<ProvinceData> provinces = Arrays.asList(province("广东", "广州", "深圳"), province("浙江", "杭州"));
        List<List<ProvinceData.CityData>> cities = new ArrayList<>();
        for (ProvinceData p : provinces) cities.add(p.getCities());
        int[] picked = new int[2];
        OptionsPickerView<Object> picker = new OptionsPickerBuilder(activity, (o1, o2, o3, v) -> {
            picked[0] = o1;
            picked[1] = o2;
        }).build();
        picker.setPicker(provinces, cities, null);
        picker.show();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), pickers);
        assertEquals(Arrays.asList("广东", "浙江"), Arrays.asList(pickers.get(0).getDisplayedValues()));
        assertEquals(Arrays.asList("广州", "深圳"), Arrays.asList(pickers.get(1).getDisplayedValues()));
        pickers.get(1).setValue(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(0, picked[0]);
        assertEquals(1, picked[1]);
    }

    private static void collect(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
