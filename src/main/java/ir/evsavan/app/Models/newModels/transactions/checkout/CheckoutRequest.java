/*
 * Carries a single integer amount and nothing else.
 */
package ir.evsavan.app.Models.newModels.transactions.checkout;

public class CheckoutRequest {

   public int amount;

}
