/*
 * Full-screen viewer that decodes the image at the index given in its intent from the path array
 * and shows it in a TouchImageView, with the matching name from the name array as the title. The
 * back arrow and the system back both end in finish.
 */
package com.example.msp.canvas_drawing_fun_demo.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.msp.canvas_drawing_fun_demo.utility.TouchImageView;
import com.techieapp.paint.R;

import paint.app.core.ui.listener.ShowAdListener;

public class ShowFullScreenImageActivity extends BaseActivity implements View.OnClickListener, ShowAdListener  {

    private TouchImageView fullImageView;
    private Context context;
    private TextView titleText;
    private ImageView backButton;

    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();

    PointF start = new PointF();
    PointF mid = new PointF();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);

        context = this;

        titleText = findViewById(R.id.txt_title);
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(ShowFullScreenImageActivity.this);

        // Get intent data
        final Intent i = getIntent();
        // Selected image position
        int position = i.getExtras().getInt("position");
        // Both arrays come from the gallery in the same order, so one index picks the path and the
        // name of the same file.
        String[] fileName = i.getStringArrayExtra("filename");
        String[] filePath = i.getStringArrayExtra("filepath");

        fullImageView = findViewById(R.id.full_image_view);

        // decodeFile returns null for a file it cannot decode, which leaves the view empty while
        // the title still shows the name.
        Bitmap bp = BitmapFactory.decodeFile(filePath[position]);

        fullImageView.setImageBitmap(bp);

        titleText.setText(fileName[position]);

    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.img_back:
                // Routes through onBackPressed so the arrow and the system back share one path.
                onBackPressed();
                break;
            default:
                break;

        }
    }

    @Override
    public void showAd() {
        Log.e(logTag, "showAd: ");
    }
}
