/*
 * Receives the index of the pager page the user selected.
 */
package ir.evsavan.app.all.Reservation;

public interface ReservationListener {
    void onPageSelected(int position);
}
