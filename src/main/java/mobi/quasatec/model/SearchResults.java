/*
 * Holds one page of search results as Jackson reads it: a list of Movie items together with the
 * paging, query and title data sent with them. Fields are stored and returned as sent, with no
 * check that the count or pagination agree with the item list.
 */
package mobi.quasatec.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchResults {

    // The num key fills mCount, exposed as getCount, and it is kept apart from the size of the
    // items list.
    @JsonProperty("num")
    private int mCount;
    @JsonProperty("is_second")
    private boolean mIsSecond;
    // items is null when the key is absent, so callers should not assume an empty list.
    @JsonProperty("items")
    private List<Movie> mItems;
    @JsonProperty("pagination")
    private Pagination mPagination;
    @JsonProperty("query")
    private Query mQuery;
    @JsonProperty("search_title")
    private String mSearchTitle;
    @JsonProperty("seo")
    private Seo mSeo;

    public SearchResults() {
    }

    public int getCount() {
        return mCount;
    }

    public List<Movie> getItems() {
        return mItems;
    }

    public Pagination getPagination() {
        return mPagination;
    }

    public Query getQuery() {
        return mQuery;
    }

    public String getSearchTitle() {
        return mSearchTitle;
    }

    public Seo getSeo() {
        return mSeo;
    }

    public boolean isSecond() {
        return mIsSecond;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public void setIsSecond(boolean second) {
        mIsSecond = second;
    }

    public void setItems(List<Movie> items) {
        mItems = items;
    }

    public void setPagination(Pagination pagination) {
        mPagination = pagination;
    }

    public void setQuery(Query query) {
        mQuery = query;
    }

    public void setSearchTitle(String searchTitle) {
        mSearchTitle = searchTitle;
    }

    public void setSeo(Seo seo) {
        mSeo = seo;
    }

}
