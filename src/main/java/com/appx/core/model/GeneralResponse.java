/*
 * A ListResponse whose items are GeneralModel users, adding nothing of its own.
 */
package com.appx.core.model;

public class GeneralResponse extends ListResponse<GeneralModel> {
}
