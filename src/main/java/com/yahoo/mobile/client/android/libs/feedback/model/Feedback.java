/*
 * Holds one feedback form submission: sender, comments, tags, a key, a log flag, an optional
 * screenshot and custom fields. Instances come only from Builder, which rejects an empty key,
 * defaults includeLogs to true and returns its single Feedback from build. toString gives a
 * readable summary.
 */
package com.yahoo.mobile.client.android.libs.feedback.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.Map;

/**
 * This class represents a class that holds data for a user form submission.
 */
public class Feedback {

    /**
     * Public and mutable, so code holding a Feedback can change it after build.
     */
    public String from, comments, tags, flurryKey;
    public boolean includeLogs;
    public Bitmap screenshot;
    public Map<String, Object> customFields;

    /**
     * Instances are created through the {@link Builder}.
     */
    private Feedback() {
    }

    public String toString() {
        // The screenshot is shown only as present or not, null custom fields print as blank, and
        // flurryKey is left out.
        StringBuffer buffer = new StringBuffer();
        buffer.append("\n");
        buffer.append("From").append(" : ").append(from).append("\n");
        buffer.append("Comments").append(" : ").append(comments).append("\n");
        buffer.append("Include Logs").append(" : ").append(includeLogs).append("\n");
        buffer.append("Include Screenshot").append(" : ").append((screenshot != null)).append("\n");
        buffer.append("Custom Fileds").append(" : ").append((customFields != null) ? customFields.toString() : "").append("\n");
        buffer.append("Tags").append(" : ").append(tags);
        return buffer.toString();
    }

    public final static class Builder {

        public Feedback feedback;

        public Builder(String flurryKey) {
            if (TextUtils.isEmpty(flurryKey)) {
                // TextUtils.isEmpty is true for null and for "", so both are rejected.
                throw new IllegalStateException("Cannot create Feedback object. Flurry key cannot be null.");
            }
            feedback = new Feedback();
            feedback.flurryKey = flurryKey;
            // Logs are included unless setIncludeLogs(false) is called.
            feedback.includeLogs = true;
        }

        public Builder setIncludeLogs(boolean includeLogs) {
            feedback.includeLogs = includeLogs;
            return this;
        }

        public Builder setComments(String comments) {
            feedback.comments = comments;
            return this;
        }

        public Builder setScreenshot(Bitmap screenshot) {
            feedback.screenshot = screenshot;
            return this;
        }

        public Builder setFrom(String from) {
            feedback.from = from;
            return this;
        }

        public Builder setTags(String tags) {
            feedback.tags = tags;
            return this;
        }

        public Builder setCustomFields(Map<String, Object> customFields) {
            feedback.customFields = customFields;
            return this;
        }

        /**
         * Returns the builder's own instance, so setter calls after build change the Feedback
         * already returned.
         */
        public Feedback build() {
            return feedback;
        }
    }
}
