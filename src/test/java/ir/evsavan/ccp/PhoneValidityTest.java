package ir.evsavan.ccp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Register offers the confirm dialog from the validity reports, sends getNumber() and shows
 * getFullNumber().
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneValidityTest {

    @Test
    public void iranianMobileNumbersTurnValidOnceAndGiveTheFullNumber() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CCP ccp = new CCP(activity, null);
        EditText number = new EditText(activity);
        List<Boolean> reports = new ArrayList<>();
        ccp.setPhoneNumberValidityChangeListener(reports::add);
        ccp.setNumberEditText(number);

        number.setText("0912123456");
        assertEquals(Arrays.asList(), reports);
        number.setText("0912 123 4567");
        assertEquals(Arrays.asList(true), reports);
        assertEquals("09121234567", ccp.getNumber());
        assertEquals("989121234567", ccp.getFullNumber());
        assertEquals("98", ccp.getSelectedCountryCode());
        // Persian digits count the same; still valid, so nothing new is reported
        number.setText("\u06f0\u06f9\u06f1\u06f2\u06f1\u06f2\u06f3\u06f4\u06f5\u06f6\u06f7");
        assertEquals("09121234567", ccp.getNumber());
        // a landline is not a mobile number
        number.setText("02112345678");
        assertEquals(Arrays.asList(true, false), reports);
    }
}
