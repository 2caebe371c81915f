package com.appx.core.model;

import java.io.Serializable;

/**
 * A video to play in SimpleExoPlayerActivity, with its title.
 */
public class SimpleExoPlayerBundle implements Serializable {
    public final String videoUrl;
    public final String title;

    public SimpleExoPlayerBundle(String videoUrl, String title) {
        this.videoUrl = videoUrl;
        this.title = title;
    }
}
