// Stand-in for the imagepicker library (com.lzy.imagepicker, not served here): only the crop
// frame shapes, which ImagePicker.setStyle takes.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
