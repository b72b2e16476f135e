/*
 * Wraps a list of Review objects that Jackson reads from the result key. The list is null when
 * that key is missing, and it is returned as it is, not copied.
 */
package mobi.quasatec.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class Reviews {

    @JsonProperty("result")
    private List<Review> mResult;

    public Reviews() {
    }

    public List<Review> getResult() {
        return mResult;
    }

    public void setResult(List<Review> result) {
        mResult = result;
    }

}
