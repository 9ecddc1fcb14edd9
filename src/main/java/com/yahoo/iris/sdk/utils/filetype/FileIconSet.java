/*
 * Supplies one array of drawable resource ids per file category. FileIconResolver uses whatever
 * index it is given on the chosen array, including plainIcons.
 */
package com.yahoo.iris.sdk.utils.filetype;

interface FileIconSet {
    Integer[] audioIcons();

    Integer[] zipIcons();

    Integer[] calendarIcons();

    Integer[] imageIcons();

    Integer[] textIcons();

    Integer[] pdfIcons();

    Integer[] presentationIcons();

    Integer[] spreadsheetIcons();

    Integer[] driveDocIcons();

    Integer[] videoIcons();

    Integer[] wordIcons();

    Integer[] excelIcons();

    Integer[] powerpointIcons();

    Integer[] folderIcons();

    Integer[] plainIcons();
}
