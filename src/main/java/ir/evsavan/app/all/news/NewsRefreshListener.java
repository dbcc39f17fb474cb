/*
 * Lets a list adapter ask its fragment to reload posts.
 */
package ir.evsavan.app.all.news;

public interface NewsRefreshListener {

    public void reloadPosts(int pos);
}
