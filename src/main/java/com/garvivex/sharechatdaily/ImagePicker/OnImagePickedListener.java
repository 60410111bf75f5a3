/*
 * Receives from ImagePicker the Uri of a gallery pick or of a camera shot.
 */
package com.garvivex.sharechatdaily.ImagePicker;

import android.net.Uri;

public interface OnImagePickedListener {
    void onImagePicked(Uri imageUri);
}
