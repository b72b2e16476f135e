/*
 * Wraps the JSON "items" array of Episode objects in a list that is never null: it starts as an
 * empty ArrayList and setItems ignores null, so count() is safe to call at any time.
 */
package mobi.quasatec.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Episodes {

    @JsonProperty("items")
    private List<Episode> mItems = new ArrayList<>();

    public int count() {
        return mItems.size();
    }

    /**
     * Returns the live list, so callers that change it change this object.
     */
    public List<Episode> getItems() {
        return mItems;
    }

    public void setItems(List<Episode> items) {
        if (items != null) {
            mItems = items;
        }
    }
}
