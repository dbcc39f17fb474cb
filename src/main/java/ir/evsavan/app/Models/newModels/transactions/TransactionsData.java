/*
 * Pairs a count with a list of DataTransactions rows, stored separately from the list size.
 */
package ir.evsavan.app.Models.newModels.transactions;

import java.util.List;

public class TransactionsData {

    public int count;
    public List<DataTransactions> data;
}
