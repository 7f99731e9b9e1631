/*
 * Supplies images for HTML text shown in a TextView. Each image gets an empty placeholder drawable
 * at once, and a background task fills it in later. Sources starting with "http" are downloaded,
 * and anything else is read as a local file path. When the bitmap arrives, the placeholder is
 * sized to it and the TextView's text is set again, so the layout measures the new bounds.
 */
package com.lorrerio.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Html image getter that loads each image in the background and then shows it in the TextView.
 */
public class URLImageParser implements Html.ImageGetter {
    private final TextView container;
    private final Context context;

    public URLImageParser(TextView container, Context context) {
        this.container = container;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        // A LevelListDrawable with no levels draws nothing and has empty bounds, so the text
        // renders at once, with no space yet for the image.
        LevelListDrawable placeholder = new LevelListDrawable();
        // Each source starts its own task, and the drawable returned is the same object that the
        // task later fills in.
        new ImageLoadTask(placeholder).execute(source);
        return placeholder;
    }

    /**
     * Loads one image, puts it into the placeholder, scaled down to the TextView's width if wider,
     * and sets the text again so the lines make room for it. A failed load leaves the placeholder
     * empty.
     */
    @SuppressLint("StaticFieldLeak")
    private class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
        private final LevelListDrawable placeholder;

        ImageLoadTask(LevelListDrawable placeholder) {
            this.placeholder = placeholder;
        }

        @Override
        protected Bitmap doInBackground(String... sources) {
            String source = sources[0];
            // Both http and https URLs start with "http", so only other strings are treated as
            // file paths, and decodeFile returns null for a file it cannot read.
            if (!source.startsWith("http")) {
                return BitmapFactory.decodeFile(source);
            }
            try {
                InputStream input = new URL(source).openStream();
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                input.close();
                return bitmap;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int maxWidth = container.getWidth();
            if (maxWidth > 0 && width > maxWidth) {
                // The aspect ratio is kept: a 1200x800 bitmap in a 600-pixel-wide view becomes
                // 600x400. A width of 0, as before layout, skips the scaling.
                height = height * maxWidth / width;
                width = maxWidth;
            }
            placeholder.addLevel(1, 1, new BitmapDrawable(context.getResources(), bitmap));
            placeholder.setBounds(0, 0, width, height);
            placeholder.setLevel(1);
            // Setting the same text again forces a new layout pass, so the lines make room for the
            // placeholder now that it has a size.
            container.setText(container.getText());
        }
    }
}
