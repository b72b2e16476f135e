/*
 * Groups six page-metadata strings read from JSON keys with the "seo_" prefix: description,
 * footer, two heading texts, keywords and title. Each has a plain getter and setter with no
 * checks, so any field missing from the JSON stays null, and unknown keys are skipped.
 */
package mobi.quasatec.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Seo {
    @JsonProperty( "seo_description" )
    private String mSeoDescription;

    @JsonProperty( "seo_footer" )
    private String mSeoFooter;

    @JsonProperty( "seo_h1" )
    private String mSeoH1;

    @JsonProperty( "seo_h2" )
    private String mSeoH2;

    @JsonProperty( "seo_keywords" )
    private String mSeoKeywords;

    @JsonProperty( "seo_title" )
    private String mSeoTitle;

    /**
     * The getters return the stored string as it is, which is null when its key was absent.
     */
    public String getSeoDescription() {
        return mSeoDescription;
    }

    public String getSeoFooter() {
        return mSeoFooter;
    }

    public String getSeoH1() {
        return mSeoH1;
    }

    public String getSeoH2() {
        return mSeoH2;
    }

    public String getSeoKeywords() {
        return mSeoKeywords;
    }

    public String getSeoTitle() {
        return mSeoTitle;
    }

    /**
     * The setters store the value unchanged, with no trimming and no null check.
     */
    public void setSeoDescription( final String seoDescription ) {
        mSeoDescription = seoDescription;
    }

    public void setSeoFooter( final String seoFooter ) {
        mSeoFooter = seoFooter;
    }

    public void setSeoH1( final String seoH1 ) {
        mSeoH1 = seoH1;
    }

    public void setSeoH2( final String seoH2 ) {
        mSeoH2 = seoH2;
    }

    public void setSeoKeywords( final String seoKeywords ) {
        mSeoKeywords = seoKeywords;
    }

    public void setSeoTitle( final String seoTitle ) {
        mSeoTitle = seoTitle;
    }
}
