package com.theartofdev.edmodo.cropper;

/**
 * Stand-in for the image cropper library's crop view (see CropImage): only the guideline modes the app names.
 */
public class CropImageView {
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
