/*
 * Carries a list of CaModel current-affairs items, null unless set.
 */
package com.appx.core.model;

import java.util.List;

public class CaResponse {
    private List<CaModel> data;

    public List<CaModel> getData() {
        return data;
    }
}
