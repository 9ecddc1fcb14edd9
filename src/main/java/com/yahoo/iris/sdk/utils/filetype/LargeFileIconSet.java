/*
 * Implements FileIconSet with one drawable id per category, each returned in a freshly allocated
 * one-element array. A resolver built on it therefore accepts only index 0. ImageLoaderHolder uses
 * it for its public largeIconResolver.
 */
package com.yahoo.iris.sdk.utils.filetype;

import com.yahoo.mobile.client.android.mischief.R;

final class LargeFileIconSet implements FileIconSet {

    @Override
    public final Integer[] audioIcons() {
        // Every method allocates a new array on each call. FileIconResolver calls each category
        // method once in its constructor, so the array sharing happens there, not here.
        return new Integer[]{R.drawable.mischief_filetype_audio_94};
    }

    @Override
    public final Integer[] zipIcons() {
        return new Integer[]{R.drawable.mischief_filetype_zip_94};
    }

    @Override
    public final Integer[] calendarIcons() {
        return new Integer[]{R.drawable.mischief_filetype_calendar_94};
    }

    @Override
    public final Integer[] imageIcons() {
        return new Integer[]{R.drawable.mischief_filetype_image_94};
    }

    @Override
    public final Integer[] textIcons() {
        return new Integer[]{R.drawable.mischief_filetype_text_94};
    }

    @Override
    public final Integer[] pdfIcons() {
        return new Integer[]{R.drawable.mischief_filetype_pdf_94};
    }

    @Override
    public final Integer[] presentationIcons() {
        return new Integer[]{R.drawable.mischief_filetype_presentation_94};
    }

    @Override
    public final Integer[] spreadsheetIcons() {
        return new Integer[]{R.drawable.mischief_filetype_spreadsheet_94};
    }

    @Override
    public final Integer[] driveDocIcons() {
        return new Integer[]{R.drawable.mischief_filetype_drive_doc_94};
    }

    @Override
    public final Integer[] videoIcons() {
        return new Integer[]{R.drawable.mischief_filetype_video_94};
    }

    @Override
    public final Integer[] wordIcons() {
        return new Integer[]{R.drawable.mischief_filetype_word_94};
    }

    @Override
    public final Integer[] excelIcons() {
        return new Integer[]{R.drawable.mischief_filetype_excel_94};
    }

    @Override
    public final Integer[] powerpointIcons() {
        return new Integer[]{R.drawable.mischief_filetype_powerpoint_94};
    }

    @Override
    public final Integer[] folderIcons() {
        return new Integer[]{R.drawable.mischief_filetype_folder_94};
    }

    @Override
    public final Integer[] plainIcons() {
        // FileIconResolver calls this again on every plain-icon fallback, so each fallback lookup
        // allocates a new one-element array.
        return new Integer[]{R.drawable.mischief_filetype_plain_94};
    }
}
