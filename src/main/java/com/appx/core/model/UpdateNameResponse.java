package com.appx.core.model;

/**
 * The server's answer to a change of the user's details: the user as changed, or no data and the reason as message.
 */
public class UpdateNameResponse {
    /**
     * Null when the change fails; show the message instead.
     */
    private GeneralModel data;
    private String message;

    public GeneralModel getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
