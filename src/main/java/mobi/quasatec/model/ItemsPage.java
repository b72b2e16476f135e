/*
 * One page of results from the server: a list of Movie items plus Pagination and Seo objects and a
 * heading string, all bound by Jackson with unknown keys ignored. Unlike Episodes, the items list
 * is not pre-filled, so it stays null when "items" is absent. toString joins the nested objects'
 * own toString output for logging.
 */
package mobi.quasatec.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ItemsPage {

    /**
     * Can be null, because there is no default value and the setter accepts null.
     */
    @JsonProperty("items")
    private List<Movie> mItems;

    @JsonProperty("pagination")
    private Pagination mPagination;

    @JsonProperty("seo")
    private Seo mSeo;

    @JsonProperty("title_h1")
    private String mTitleH1;

    public List<Movie> getItems() {
        return mItems;
    }

    public Pagination getPagination() {
        return mPagination;
    }

    public Seo getSeo() {
        return mSeo;
    }

    public String getTitleH1() {
        return mTitleH1;
    }

    public void setItems(List<Movie> items) {
        mItems = items;
    }

    public void setPagination(Pagination pagination) {
        mPagination = pagination;
    }

    public void setSeo(Seo seo) {
        mSeo = seo;
    }

    public void setTitleH1(String titleH1) {
        mTitleH1 = titleH1;
    }

    /**
     * Includes the whole item list, so the output grows with the page size.
     */
    @Override
    public String toString() {
        return "ItemsPage{"
                + "mItems="
                + mItems
                + ", mPagination="
                + mPagination
                + ", mSeo="
                + mSeo
                + ", mTitleH1='"
                + mTitleH1
                + '\''
                + '}';
    }
}
