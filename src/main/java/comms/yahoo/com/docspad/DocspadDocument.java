/*
 * Plain mutable holder for one document's id, owner, title, thumbnail URL and MIME type; a null or
 * blank title becomes "Document", and the subtitle always starts as an empty string.
 */
package comms.yahoo.com.docspad;

import com.yahoo.mobile.client.share.util.Utils;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class DocspadDocument {

    public String id;
    public String subtitle;
    public String title;
    public String thumbnailUrl;
    public String ownerName;
    public String mimeType;

    public DocspadDocument(String id, String ownerName, String title, String thumbnailUrl, String mimeType) {
        this.id = id;
        this.subtitle = "";
        this.title = Utils.isNullOrBlankText(title) ? "Document" : title;
        this.thumbnailUrl = thumbnailUrl;
        this.ownerName = ownerName;
        this.mimeType = mimeType;
    }
}
