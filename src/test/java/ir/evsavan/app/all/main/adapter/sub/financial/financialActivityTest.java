/*
 * Tests the wallet screen, opened with no extras, against the stub server and a signed-in user. It
 * waits for the wallet row and an income row, pays the balance out through the checkout sheet with
 * a national code, then checks through the API that the balance is zero and the latest transaction
 * holds the paid amount.
 */
package ir.evsavan.app.all.main.adapter.sub.financial;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import ir.evsavan.app.R;
import ir.evsavan.app.TestServer;
import ir.evsavan.app.all.SignedInTest;

/** The wallet as the drawer's financial entry opens it (no extras): income and a checkout. */
public class financialActivityTest extends SignedInTest {

    @Test
    public void theWalletListsIncomeAndPaysTheBalanceOut() throws Exception {
        financialActivity activity = Robolectric.buildActivity(financialActivity.class).setup().get();
        // The page is the first fragment's root view. Its direct children hold the checkout button
        // searched below.
        ViewGroup page = (ViewGroup) activity.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = page.findViewById(R.id.mList);
        // Both the adapter count and the child count are awaited, so the rows are bound before
        // their texts are read.
        TestServer.await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals(activity.getString(R.string.your_wallet, "12000"),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_checkout)).getText().toString());
        assertEquals(activity.getString(R.string.financial_ads_title, "Advertisement prize"),
                ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        View checkout = null;
        // Row 0 also carries a tv_checkout view, so the button is searched only among the page's
        // direct children. If no child matches, checkout stays null and the click throws.
        for (int i = 0; i < page.getChildCount(); i++) if (page.getChildAt(i).getId() == R.id.tv_checkout) checkout = page.getChildAt(i);
        checkout.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.national_code)).setText("0011111119");
        sheet.findViewById(R.id.botdi_positive).performClick();

        // The sheet closes once the payout is sent. The server's balance is polled until it drops
        // from 12000 to 0.
        TestServer.await(() -> !sheet.isShowing() && api.getUserPrizeInfo().execute().body().data.balance == 0);
        // The newest transaction must carry the whole 12000 that was paid out.
        assertEquals(12000, api.getTransactions(1, false, 30, 1).execute().body().data.data.get(0).amount);
    }
}
