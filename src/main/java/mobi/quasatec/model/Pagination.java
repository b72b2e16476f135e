/*
 * Holds the paging block of a search response as Jackson reads it: current page, page size,
 * offset, totals and the URLs of the neighbouring pages. Values are stored as sent, and nothing
 * here checks that they agree with one another.
 */
package mobi.quasatec.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@SuppressWarnings({"unused", "WeakerAccess"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class Pagination {

    @JsonProperty("current_page")
    private int mCurrentPage;
    @JsonProperty("limit")
    private int mLimit;
    // The next and previous URLs are null when absent from the JSON, and the int fields fall back
    // to 0.
    @JsonProperty("next_url")
    private String mNextUrl;
    @JsonProperty("offset")
    private int mOffset;
    @JsonProperty("prev_url")
    private String mPrevUrl;
    @JsonProperty("total_items")
    private int mTotalItems;
    @JsonProperty("total_pages")
    private int mTotalPages;

    // Jackson creates the object through this constructor, then sets the fields by their annotated
    // keys.
    public Pagination() {
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public int getLimit() {
        return mLimit;
    }

    public String getNextUrl() {
        return mNextUrl;
    }

    public int getOffset() {
        return mOffset;
    }

    public String getPrevUrl() {
        return mPrevUrl;
    }

    public int getTotalItems() {
        return mTotalItems;
    }

    public int getTotalPages() {
        return mTotalPages;
    }

    public void setCurrentPage(int currentPage) {
        mCurrentPage = currentPage;
    }

    public void setLimit(int limit) {
        mLimit = limit;
    }

    public void setNextUrl(String nextUrl) {
        mNextUrl = nextUrl;
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }

    public void setPrevUrl(String prevUrl) {
        mPrevUrl = prevUrl;
    }

    public void setTotalItems(int totalItems) {
        mTotalItems = totalItems;
    }

    public void setTotalPages(int totalPages) {
        mTotalPages = totalPages;
    }

}
