/*
 * Jackson-bound country entry with a numeric id, an id list, a display name, a size count and a
 * transliterated name. Unknown JSON keys are ignored. toString returns only the name, so anything
 * that renders the object as a string shows the name, or "null" if it is missing.
 */
package mobi.quasatec.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Country {

    @JsonProperty("id")
    private int mId;

    /**
     * Stays null when "ids" is absent; the getter returns this same list object, not a copy.
     */
    @JsonProperty("ids")
    private List<Integer> mIds;

    @JsonProperty("name")
    private String mName;

    /**
     * A primitive int, so a missing "size" key reads as 0 rather than null.
     */
    @JsonProperty("size")
    private int mSize;

    @JsonProperty("translit")
    private String mTransliteration;

    public int getId() {
        return mId;
    }

    public List<Integer> getIds() {
        return mIds;
    }

    public String getName() {
        return mName;
    }

    public int getSize() {
        return mSize;
    }

    public String getTransliteration() {
        return mTransliteration;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setIds(List<Integer> ids) {
        mIds = ids;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setSize(int size) {
        mSize = size;
    }

    public void setTransliteration(String transliteration) {
        mTransliteration = transliteration;
    }

    /**
     * Returns the name alone, which can be null when "name" was missing from the JSON.
     */
    @Override
    public String toString() {
        return mName;
    }
}
