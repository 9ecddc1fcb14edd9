package comms.yahoo.com.gifpicker.lib;

import com.yahoo.mobile.client.share.bootcamp.BootcampApi;
import com.yahoo.mobile.client.share.content.ContentCategory;

import java.util.List;

/**
 * handles loaded content and updates to the page
 */
public interface SearchCallback {
    /**
     * on content loaded handler
     * @param category content category
     * @param query search term
     * @param gifs gifs loaded by search
     */
    void onGifsLoaded(ContentCategory category, String query, List<GifItem> gifs);

    /**
     * handle a page change
     * @param requestUrl url for page load
     * @param pageNumber the current result page number
     */
    void onPageChanged(
            final String requestUrl, final int pageNumber);

    /**
     * handle the selection of a content category
     * @param category the category
     * @param errorCode error code for loading the category
     */
    void onCategorySelected(final String category, final BootcampApi.ErrorCode errorCode);
}
