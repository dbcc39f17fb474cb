package ir.evsavan.sbox.listener;

/**
 * Receives a search sent from a SearchDialog: the text, the position of the kind the dialog
 * opened on, and the position of the kind chosen when it was sent.
 */
public interface SearchListener {
    void onSearch(String query, int position, int type);
}
