package com.appx.core.activity;

/**
 * The PDF notes from the server; Show all reveals the rest.
 */
public class PDFNotesDynamicActivity extends ItemsActivity {

    public PDFNotesDynamicActivity() {
        // Sets the server list key; the button keeps Show all.
        list = "pdf_notes";
    }
}
