/*
 * Checks that Liqbtn's listener hears only taps: setLiked changes the state without a report, each
 * enabled click flips the state and reports the new one, and a disabled button keeps its state
 * when clicked.
 */
package ir.evsavan.liq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The like button of comments and places. */
@RunWith(RobolectricTestRunner.class)
public class LiqbtnTest {

    @Test
    public void tapTogglesAndReportsWhileSetLikedOnlySetsTheState() {
        Liqbtn button = new Liqbtn(RuntimeEnvironment.getApplication());
        // Reports are appended in order, each with a trailing space, so the two taps below read
        // "unLiked liked ".
        final StringBuilder reports = new StringBuilder();
        button.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(Liqbtn likeButton) {
                reports.append("liked ");
            }

            @Override
            public void unLiked(Liqbtn likeButton) {
                reports.append("unLiked ");
            }
        });

        // Starting liked means the first tap must unlike.
        button.setLiked(true);
        assertTrue(button.isLiked());
        assertEquals("", reports.toString());

        button.performClick();
        assertFalse(button.isLiked());
        button.performClick();
        assertTrue(button.isLiked());
        assertEquals("unLiked liked ", reports.toString());

        button.setEnabled(false);
        button.performClick();
        assertTrue(button.isLiked());
    }
}
