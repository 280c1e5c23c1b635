package com.galnera.component.chart.component;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.galnera.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The price colour of a pushed K-line quote (company detail, landscape chart) is a colour resource: red for a rise,
 * the day green for a fall, gray for none.
 */
@RunWith(RobolectricTestRunner.class)
public class ProKeepAliveKlineEntityTest {

    private static int colourOf(String change) {
        Context app = RuntimeEnvironment.getApplication();
        ProKeepAliveKlineEntity quote = new Gson().fromJson("{\"q\":\"" + change + "\"}",
                ProKeepAliveKlineEntity.class);
        return ContextCompat.getColor(app, quote.getShowColorByQuoteChange());
    }

    @Test
    public void riseFallAndFlatQuotesGetTheirColourResources() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(ContextCompat.getColor(app, R.color.pro_standard_red_f53452), colourOf("1.5"));
        assertEquals(ContextCompat.getColor(app, R.color.pro_standard_green_34cf82_light), colourOf("-0.8"));
        assertEquals(ContextCompat.getColor(app, R.color.pro_standard_gray_e2e2e3_light), colourOf(""));
    }
}
