package com.appx.core.model;

/**
 * A reply to post: the doubt, the text, its author and the attached image (Base64, or "" for none).
 */
public class AddDoubtCommentModel {
    /**
     * Every field is final and set only by the constructor, which checks none of its arguments.
     * Pass "" as the image when nothing is attached.
     */
    private final String doubtId;
    private final String comment;
    private final String userId;
    private final String userName;
    private final String image;

    public AddDoubtCommentModel(String doubtId, String comment, String userId, String userName, String image) {
        this.doubtId = doubtId;
        this.comment = comment;
        this.userId = userId;
        this.userName = userName;
        this.image = image;
    }

    public String getDoubtId() {
        return doubtId;
    }

    public String getComment() {
        return comment;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getImage() {
        return image;
    }
}
