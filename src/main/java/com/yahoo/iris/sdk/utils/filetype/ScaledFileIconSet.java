/*
 * Implements FileIconSet with three drawable ids per category, so a resolver built on it accepts
 * indexes 0 to 2. ImageLoaderHolder's private resolver uses it, and ImageLoaderHolder.getIcon
 * passes its size argument straight through as that index. Each method allocates a new array per
 * call.
 */
package com.yahoo.iris.sdk.utils.filetype;

import com.yahoo.mobile.client.android.mischief.R;

final class ScaledFileIconSet implements FileIconSet {

    @Override
    public final Integer[] audioIcons() {
        // Array position is the index callers pass: for an audio MIME type, index 0 gives the _30
        // drawable, 1 the _42 and 2 the _64. Any other index throws inside FileIconResolver.
        return new Integer[] {
                R.drawable.mischief_filetype_audio_30, R.drawable.mischief_filetype_audio_42, R.drawable.mischief_filetype_audio_64
        };
    }

    @Override
    public final Integer[] zipIcons() {
        return new Integer[] {
                R.drawable.mischief_filetype_zip_30, R.drawable.mischief_filetype_zip_42, R.drawable.mischief_filetype_zip_64
        };
    }

    @Override
    public final Integer[] calendarIcons() {
        return new Integer[] {
                R.drawable.mischief_filetype_calendar_30, R.drawable.mischief_filetype_calendar_42, R.drawable.mischief_filetype_calendar_64
        };
    }

    @Override
    public final Integer[] imageIcons() {
        // Also returned for several application drawing and image formats that the resolver
        // registers by their exact type.
        return new Integer[] {
                R.drawable.mischief_filetype_image_30, R.drawable.mischief_filetype_image_42, R.drawable.mischief_filetype_image_64
        };
    }

    @Override
    public final Integer[] textIcons() {
        // Serves any text type except the two calendar types, which have exact entries.
        return new Integer[] {
                R.drawable.mischief_filetype_text_30, R.drawable.mischief_filetype_text_42, R.drawable.mischief_filetype_text_64
        };
    }

    @Override
    public final Integer[] pdfIcons() {
        return new Integer[] {
                R.drawable.mischief_filetype_pdf_30, R.drawable.mischief_filetype_pdf_42, R.drawable.mischief_filetype_pdf_64
        };
    }

    @Override
    public final Integer[] presentationIcons() {
        return new Integer[] {
                R.drawable.mischief_filetype_presentation_30, R.drawable.mischief_filetype_presentation_42, R.drawable.mischief_filetype_presentation_64
        };
    }

    @Override
    public final Integer[] spreadsheetIcons() {
        return new Integer[] {
                R.drawable.mischief_filetype_spreadsheet_30, R.drawable.mischief_filetype_spreadsheet_42, R.drawable.mischief_filetype_spreadsheet_64
        };
    }

    @Override
    public final Integer[] driveDocIcons() {
        return new Integer[] {
                R.drawable.mischief_filetype_drive_doc_42, R.drawable.mischief_filetype_drive_doc_42, R.drawable.mischief_filetype_drive_doc_64
        };
    }

    @Override
    public final Integer[] videoIcons() {
        // Serves video types plus two application types registered to it.
        return new Integer[] {
                R.drawable.mischief_filetype_video_30, R.drawable.mischief_filetype_video_42, R.drawable.mischief_filetype_video_64
        };
    }

    @Override
    public final Integer[] wordIcons() {
        return new Integer[] {
                R.drawable.mischief_filetype_word_30, R.drawable.mischief_filetype_word_42, R.drawable.mischief_filetype_word_64
        };
    }

    @Override
    public final Integer[] excelIcons() {
        return new Integer[] {
                R.drawable.mischief_filetype_excel_30, R.drawable.mischief_filetype_excel_42, R.drawable.mischief_filetype_excel_64
        };
    }

    @Override
    public final Integer[] powerpointIcons() {
        return new Integer[] {
                R.drawable.mischief_filetype_powerpoint_30, R.drawable.mischief_filetype_powerpoint_42, R.drawable.mischief_filetype_powerpoint_64
        };
    }

    @Override
    public final Integer[] folderIcons() {
        // Reached only for the exact type vnd.android.document/directory.
        return new Integer[] {
                R.drawable.mischief_filetype_folder_30, R.drawable.mischief_filetype_folder_42, R.drawable.mischief_filetype_folder_64
        };
    }

    @Override
    public final Integer[] plainIcons() {
        // Used for null MIME types and for any type with neither an exact nor a top-level entry,
        // at the same index as the requested icon.
        return new Integer[] {
                R.drawable.mischief_filetype_plain_30, R.drawable.mischief_filetype_plain_42, R.drawable.mischief_filetype_plain_64
        };
    }
}
