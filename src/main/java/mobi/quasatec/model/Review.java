/*
 * Holds one review as Jackson reads it from JSON: its text, its creation time, and the ids of the
 * review, its movie, the user and the moderator, plus two int fields for rate and status. Values
 * are stored as sent with no checks, and missing keys leave null text and zero numbers.
 */
package mobi.quasatec.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@SuppressWarnings({"unused", "WeakerAccess"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class Review {

    @JsonProperty("content")
    private String mContent;
    // created_at stays a string as sent, and nothing here parses it into a date.
    @JsonProperty("created_at")
    private String mCreated;
    @JsonProperty("id")
    private long mId;
    @JsonProperty("moderator_id")
    private long mModeratorId;
    // movies_id, users_id and moderator_id are read as long into mMovieId, mUserId and
    // mModeratorId, and an absent key reads as 0.
    @JsonProperty("movies_id")
    private long mMovieId;
    @JsonProperty("reviewers_rate")
    private int mReviewersRate;
    @JsonProperty("status")
    private int mStatus;
    @JsonProperty("users_id")
    private long mUserId;

    public Review() {
    }

    public String getContent() {
        return mContent;
    }

    public String getCreated() {
        return mCreated;
    }

    public long getId() {
        return mId;
    }

    public long getModeratorId() {
        return mModeratorId;
    }

    public long getMovieId() {
        return mMovieId;
    }

    public int getReviewersRate() {
        return mReviewersRate;
    }

    public int getStatus() {
        return mStatus;
    }

    public long getUserId() {
        return mUserId;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setCreated(String created) {
        mCreated = created;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setModeratorId(long moderatorId) {
        mModeratorId = moderatorId;
    }

    public void setMovieId(long movieId) {
        mMovieId = movieId;
    }

    public void setReviewersRate(int reviewersRate) {
        mReviewersRate = reviewersRate;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public void setUserId(long userId) {
        mUserId = userId;
    }

}
