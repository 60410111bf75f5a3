package com.garvivex.sharechatdaily.ImagePicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * Picks a picture for an activity, or for a fragment of it when one is given: asks for the
 * permissions it needs, opens a chooser of the gallery (and the camera when asked) for
 * REQUEST_CODE and hands the picked image's Uri to the listener. The caller routes its permission
 * and activity results here.
 */
public class ImagePicker {
    public static final int REQUEST_CODE = 200;

    public Activity activity;
    public Fragment fragment;
    public OnImagePickedListener listener;
    public boolean withCamera;
    public Uri cameraUri;

    public ImagePicker(Activity activity, Fragment fragment, OnImagePickedListener listener) {
        this.activity = activity;
        this.fragment = fragment;
        this.listener = listener;
    }

    public void choosePicture(boolean withCamera) {
        this.withCamera = withCamera;
        String[] permissions = withCamera
                ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                if (fragment != null) {
                    fragment.requestPermissions(permissions, REQUEST_CODE);
                } else {
                    ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                }
                return;
            }
        }
        startChooser();
    }

    /**
     * Opens the chooser once every asked permission was granted.
     */
    public void handlePermission(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        startChooser();
    }

    private void startChooser() {
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        Intent chooser = Intent.createChooser(gallery, "Select picture");
        if (withCamera) {
            // The camera writes into the cache images/ folder that the FileProvider shares.
            File folder = new File(activity.getCacheDir(), "images");
            folder.mkdirs();
            cameraUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                    new File(folder, "camera.jpg"));
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        if (fragment != null) {
            fragment.startActivityForResult(chooser, REQUEST_CODE);
        } else {
            activity.startActivityForResult(chooser, REQUEST_CODE);
        }
    }

    /**
     * A gallery pick returns its Uri in the data; a camera shot is in the file it was given.
     */
    public void handleActivityResult(int resultCode, int requestCode, Intent data) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri uri = data != null && data.getData() != null ? data.getData() : cameraUri;
        if (uri != null) {
            listener.onImagePicked(uri);
        }
    }
}
