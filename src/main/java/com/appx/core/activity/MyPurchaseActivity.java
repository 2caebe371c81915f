package com.appx.core.activity;

/**
 * The user's purchases from the server; Show all reveals the rest.
 */
public class MyPurchaseActivity extends ItemsActivity {

    public MyPurchaseActivity() {
        // Sets the server list key; the button keeps Show all.
        list = "my_purchases";
    }
}
