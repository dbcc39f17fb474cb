/*
 * Wraps a CheckoutRequest with a message string and an integer status.
 */
package ir.evsavan.app.Models.newModels.transactions.checkout;

public class Checkout {

   public CheckoutRequest checkoutRequest;
   public String message;
   public int status;
}
