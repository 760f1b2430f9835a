package com.valrevan.photo.collage.creator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

public final class ShareDialog extends Dialog implements View.OnClickListener {
    public Activity activity;
    /**
     * Reassigned on every tap, so it holds only the last intent built.
     */
    Intent shareIntent;
    /**
     * Passed as-is into each intent and never checked for null here.
     */
    private Uri imageUri;

    /**
     * activity starts the share intents and shows the error toasts.
     */
    public ShareDialog(Activity activity, Uri imageUri) {
        super(activity);
        this.activity = activity;
        this.imageUri = imageUri;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features have to be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.share_btn_layout);
        // Each id must exist in share_btn_layout, or findViewById returns null and this line
        // throws.
        findViewById(R.id.share_facebook).setOnClickListener(this);
        findViewById(R.id.share_whatup).setOnClickListener(this);
        findViewById(R.id.share_twitter).setOnClickListener(this);
        findViewById(R.id.share_instagram).setOnClickListener(this);
        findViewById(R.id.share_flickr).setOnClickListener(this);
        findViewById(R.id.share_other).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_facebook:
                // Any exception thrown while building or starting the chooser is caught, and a
                // short toast then reports the app as not installed. The dialog is dismissed
                // either way.
                try {
                    shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, imageUri);
                    shareIntent.setPackage("com.facebook.katana");

                    // The chooser title is a fixed string, the same in all five package-restricted
                    // branches.
                    activity.startActivity(Intent.createChooser(shareIntent,
                            "Your Awesome Text and Pic..."));
                } catch (Exception e) {
                    Toast.makeText(activity, "facebook is not installed in your device !",
                            Toast.LENGTH_SHORT).show();

                }
                dismiss();

                break;
            case R.id.share_whatup:
                try {
                    shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    // Only this branch adds EXTRA_TEXT, a fixed string, alongside the image.
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Your text here");
                    shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, imageUri);
                    shareIntent.setPackage("com.whatsapp");

                    activity.startActivity(Intent.createChooser(shareIntent,
                            "Your Awesome Text and Pic..."));
                } catch (Exception e) {
                    Toast.makeText(activity, "whatsapp is not installed in your device !",
                            Toast.LENGTH_SHORT).show();
                }
                dismiss();

                break;
            case R.id.share_twitter:
                try {
                    shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, imageUri);
                    shareIntent.setPackage("com.twitter.android");

                    activity.startActivity(Intent.createChooser(shareIntent,
                            "Your Awesome Text and Pic..."));
                } catch (Exception e) {
                    Toast.makeText(activity, "twitter is not installed in your device !",
                            Toast.LENGTH_SHORT).show();

                }
                dismiss();

                break;
            case R.id.share_instagram:

                try {
                    shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, imageUri);
                    shareIntent.setPackage("com.instagram.android");

                    activity.startActivity(Intent.createChooser(shareIntent,
                            "Your Awesome Text and Pic..."));
                } catch (Exception e) {
                    Toast.makeText(activity, "instagram is not installed in your device !",
                            Toast.LENGTH_SHORT).show();

                }
                dismiss();

                break;
            // This button's intent targets the com.tumblr package, and its toast names tumblr.
            case R.id.share_flickr:

                try {
                    shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, imageUri);
                    shareIntent.setPackage("com.tumblr");

                    activity.startActivity(Intent.createChooser(shareIntent,
                            "Your Awesome Text and Pic..."));
                } catch (Exception e) {
                    Toast.makeText(activity, "tumblr is not installed in your device !",
                            Toast.LENGTH_SHORT).show();

                }
                dismiss();

                break;

            case R.id.share_other:

                // No package is set, so the chooser lists every app that handles an image send.
                // This branch has no try, so an exception here propagates out of onClick.
                shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, imageUri);

                activity.startActivity(Intent.createChooser(shareIntent,
                        "Share image using"));
                dismiss();

                break;

            default:
                break;
        }
        // Runs for every id, including unmatched ones, so any tap on the dialog's buttons closes
        // it.
        dismiss();
    }

}
