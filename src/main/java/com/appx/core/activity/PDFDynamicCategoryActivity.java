package com.appx.core.activity;

/**
 * The PDF categories from the server; Show all reveals the rest.
 */
public class PDFDynamicCategoryActivity extends ItemsActivity {

    public PDFDynamicCategoryActivity() {
        // Sets the server list key; the button keeps Show all.
        list = "pdf_categories";
    }
}
