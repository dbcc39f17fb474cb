/*
 * Wraps TransactionsData with an integer status and a text field named massage.
 */
package ir.evsavan.app.Models.newModels.transactions;

public class Transactions {

    public int status;
    public String massage;
    public TransactionsData data;
}
