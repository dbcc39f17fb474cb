/*
 * One transaction row: date-time and number as strings, subcategory and payment type titles, an
 * integer amount, a boolean status and a message.
 */
package ir.evsavan.app.Models.newModels.transactions;

public class DataTransactions {

    public String dateTime;
    public String transactionSubCategoryTitle;
    public int amount;
    public boolean status;
    public String message;
    public String number;
    public String paymentTypeTitle;
}
